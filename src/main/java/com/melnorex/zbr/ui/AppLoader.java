/*
 * Collects launcher apps whose application has FLAG_SYSTEM set into AppInfo records, off the main
 * thread. loadApps starts a SystemAppsTask, which calls back into isSystemApp, getAppLabel,
 * getAppIcon and addAppItem for each launcher entry. The task then hands the finished list to the
 * listener. The listener field is read when the task completes, so setListener has to be called
 * before then.
 */
package com.melnorex.zbr.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.melnorex.restore.R;
import com.melnorex.zbr.model.AppInfo;

import java.util.ArrayList;

public class AppLoader {

    AppsLoadedListener listener;
    Context context;

    public AppLoader(Context context) {
        this.context = context;
    }


    /**
     * Appends to the caller's list rather than returning a record, so the task builds its whole
     * result in one list.
     */
    final void addAppItem(String packagename, String appLabel, Drawable appIcon, ArrayList<AppInfo> apps) {
        AppInfo item = new AppInfo();
        item.setIcon(appIcon);
        item.setLabel(appLabel);
        item.setPackageName(packagename);
        apps.add(item);
    }

    public Drawable getAppIcon(String packageName) {
        Drawable appIcon;
        try {
            appIcon = context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An unknown package falls back to the app's own launcher icon instead of passing the
            // exception on.
            appIcon = ContextCompat.getDrawable(context, R.mipmap.ic_launcher);
        }
        return appIcon;
    }

    /**
     * Each call starts a new task; results arrive later on the main thread through the listener.
     */
    public void loadApps() {
        new SystemAppsTask(this).execute();
    }

    public void setListener(AppsLoadedListener listener) {
        this.listener = listener;
    }

    public interface AppsLoadedListener {
        void onAppsLoaded(ArrayList<AppInfo> appInfos);
    }

    /**
     * Tests the FLAG_SYSTEM bit of the owning application: for example, flags 0x81 gives true
     * because bit 0x1 is set.
     */
    public boolean isSystemApp(ResolveInfo info) {
        return (info.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;

    }

    public String getAppLabel(String packageName) {
        PackageManager pm = context.getPackageManager();
        String appLabel;
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            ai = null;
        }
        // A package that cannot be found yields the label "Unknown" instead of an exception.
        appLabel = "Unknown";
        if (ai != null) {
            appLabel = pm.getApplicationLabel(ai).toString();
        }
        return appLabel;
    }

}
