/*
 * Builds the system-app list for AppLoader in the background and delivers it on the main thread.
 * It queries every activity that answers a launcher intent and keeps those that loader.isSystemApp
 * accepts. Each new package becomes an AppInfo through the loader's label, icon and add helpers.
 */
package com.melnorex.zbr.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.melnorex.zbr.model.AppInfo;

import java.util.ArrayList;
import java.util.HashSet;

class SystemAppsTask extends AsyncTask<Void, Void, ArrayList<AppInfo>> {
    final AppLoader loader;

    SystemAppsTask(AppLoader appLoader) {
        super();
        this.loader = appLoader;
    }

    @Override
    protected ArrayList<AppInfo> doInBackground(Void... voids) {
        ArrayList<AppInfo> apps = new ArrayList<>();
        HashSet<String> added = new HashSet<>();
        Intent main = new Intent(Intent.ACTION_MAIN, null);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // There is one ResolveInfo per launcher activity; an app with two launcher activities is
        // added once.
        for (ResolveInfo info : loader.context.getPackageManager().queryIntentActivities(main, 0)) {
            ActivityInfo activity = info.activityInfo;
            // The HashSet add comes last in the condition, so a package is recorded only after it
            // passes the system check; add returns false for a repeat, such as a second launcher
            // activity of the same package.
            if (loader.isSystemApp(info) && added.add(activity.applicationInfo.packageName)) {
                String packageName = activity.applicationInfo.packageName;
                String appLabel = loader.getAppLabel(packageName);
                Drawable appIcon = loader.getAppIcon(packageName);
                loader.addAppItem(packageName, appLabel, appIcon, apps);
            }

        }
        return apps;
    }

    @Override
    protected void onPostExecute(ArrayList<AppInfo> apps) {
        super.onPostExecute(apps);
        // The listener is read here, on the main thread; if it was never set, this call throws.
        loader.listener.onAppsLoaded(apps);
    }
}
