/*
 * Shows the details of one installed app and starts its backup from there. onCreate fills a
 * DeviceInfoAdapter with rows read from the package manager, then wires the two buttons to backup.
 * backup hands the work to the list screen held in AppManagerActivity.context and closes this
 * screen. That static field must already point at an AppManagerActivity, which that activity's
 * onCreate sets.
 */
package com.melnorex.restore;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ListView;

import com.melnorex.zbr.ui.AppManagerActivity;
import com.melnorex.zbr.ui.DeviceInfo;
import com.melnorex.zbr.ui.DeviceInfoAdapter;

/**
 * Shows the package name, version and requested permissions of the app named by the extra
 * "packagename", with buttons to back it up or to share a new backup.
 */
public class AppInfoClass extends Activity {

    /**
     * The launcher activity. An interstitial built from it shows as soon as one has loaded.
     */
    public static Activity mainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_info);
        // Null when the starting intent carries no such extra.
        String packageName = getIntent().getStringExtra("packagename");
        DeviceInfoAdapter adapter = new DeviceInfoAdapter(this, R.layout.deviceinfolayout);
        adapter.addItem(new DeviceInfo("Package name", packageName));
        try {
            // GET_PERMISSIONS fills requestedPermissions and requestedPermissionsFlags. When the
            // package isn't installed, the catch leaves the list with only the package name row
            // and the buttons without listeners.
            final PackageInfo info = getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            setTitle(info.applicationInfo.loadLabel(getPackageManager()));
            // For versionName 1.0 and versionCode 3 the row reads 1.0 (3).
            adapter.addItem(new DeviceInfo("Version", info.versionName + " (" + info.versionCode + ")"));
            // requestedPermissions is null for an app that requests no permissions, so no
            // permission rows are added.
            if (info.requestedPermissions != null) {
                for (int i = 0; i < info.requestedPermissions.length; i++) {
                    // The flag at the same index as the permission carries its GRANTED bit, so a
                    // flag of 0 shows Denied.
                    boolean granted = (info.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0;
                    adapter.addItem(new DeviceInfo(info.requestedPermissions[i], granted ? "Allowed" : "Denied"));
                }
            }
            // Both buttons use the ApplicationInfo of the package looked up here and differ only
            // in the saveToFile flag.
            findViewById(R.id.backup).setOnClickListener(v -> backup(info.applicationInfo, false));
            findViewById(R.id.share).setOnClickListener(v -> backup(info.applicationInfo, true));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((ListView) findViewById(R.id.infoList)).setAdapter(adapter);
    }

    /**
     * Runs the backup on the list screen and closes this one, so the progress dialog, toast or
     * root prompt show on the list.
     */
    private void backup(ApplicationInfo appInfo, boolean saveToFile) {
        ((AppManagerActivity) AppManagerActivity.context).backupApp(appInfo.packageName, appInfo, saveToFile);
        finish();
    }
}
