/*
 * The main screen swaps its RecyclerView's adapter between the user app list, the system app list
 * and the backup files. onCreate first publishes this instance through the static context and
 * AppInfoClass.mainActivity, since the detail screen reaches the activity through context. It then
 * starts the ad managers, the update check and the first user app load. Backups start here through
 * backupApp, and the package-level helpers pass their lookups to the AppLoader created in
 * onCreate.
 */
package com.melnorex.zbr.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.melnorex.restore.AppInfoClass;
import com.melnorex.restore.R;
import com.melnorex.zbr.Utils.FileUtils;
import com.melnorex.zbr.ads.AdBannerManager;
import com.melnorex.zbr.ads.InterstitialAdManager;
import com.melnorex.zbr.ads.VideoAdManager;
import com.melnorex.zbr.model.AppInfo;
import com.melnorex.zbr.update.UpdateHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The launcher: lists the user apps, and from its menu the system apps or the backups. Backups run
 * on it, so their dialogs and toasts show here.
 */
public class AppManagerActivity extends Activity {

    /**
     * A static reference to the last created instance; AppInfoClass casts it back to
     * AppManagerActivity to start a backup.
     */
    public static Context context;
    AppLoader.AppsLoadedListener listener;
    BackupCallback backupCallback = path -> FileUtils.shareFile(this, path);
    private AppLoader appLoader;
    private RecyclerView recyclerView;

    interface BackupCallback {
        void onBackupCreated(String path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);
        context = this;
        AppInfoClass.mainActivity = this;
        appLoader = new AppLoader(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Callback that shows a loaded user app list in a UserAppAdapter.
        listener = apps -> recyclerView.setAdapter(new UserAppAdapter(this, apps));
        // The interstitial's listener calls VideoAdManager, so the video ad comes first.
        new VideoAdManager(this);
        new InterstitialAdManager(this);
        new AdBannerManager(this, (LinearLayout) findViewById(R.id.adContainer), AdSize.BANNER);
        new UpdateHelper(this).checkForUpdate();
        new UserAppsTask(this).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item ids 0, 1 and 2 are the cases handled in onOptionsItemSelected.
        menu.add(0, 0, 0, "User apps");
        menu.add(0, 1, 0, "System apps");
        menu.add(0, 2, 0, "Backups");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                new UserAppsTask(this).execute();
                return true;
            case 1:
                // The system list sets the loader's listener each time, so the loader's next
                // result goes to an AppListAdapter.
                appLoader.setListener(apps -> recyclerView.setAdapter(new AppListAdapter(this, apps)));
                appLoader.loadApps();
                return true;
            case 2:
                showBackups();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lists the backup folder's .apk and .zapk files.
     */
    public void showBackups() {
        ArrayList<String> paths = new ArrayList<>();
        // listFiles gives null when the folder doesn't exist yet, which leaves the list empty.
        File[] files = BackupHelper.getFolder().listFiles();
        if (files != null) {
            // Files sort by their path names, so the backups appear in the order of their file
            // names.
            Arrays.sort(files);
            for (File file : files) {
                // The two suffixes never overlap: "x.zapk" doesn't end with ".apk", because its
                // last four characters are "zapk".
                if (file.getName().endsWith(".apk") || file.getName().endsWith(".zapk")) {
                    paths.add(file.getPath());
                }
            }
        }
        recyclerView.setAdapter(new ApkAdapter(this, paths));
    }

    /**
     * Backs up an installed app behind a progress dialog. With saveToFile the new file goes to
     * backupCallback, else a toast tells the result.
     */
    public void backupApp(String packageName, ApplicationInfo appInfo, boolean saveToFile) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Backing up...");
        // Each backup gets a new BackupHelper; the dialog is only configured here and then handed
        // to BackupTask.
        new BackupTask(this, dialog, new BackupHelper(this), packageName, appInfo, saveToFile).execute();
    }

    String getAppLabel(String packageName) {
        return appLoader.getAppLabel(packageName);
    }

    Drawable getAppIcon(String packageName) {
        return appLoader.getAppIcon(packageName);
    }

    boolean isSystemApp(ResolveInfo info) {
        return appLoader.isSystemApp(info);
    }

    void addAppItem(String packageName, String appLabel, Drawable appIcon, ArrayList<AppInfo> apps) {
        appLoader.addAppItem(packageName, appLabel, appIcon, apps);
    }
}
