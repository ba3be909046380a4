/*
 * Base class for the Robolectric tests. Before each test, every AsyncTask is routed to a paused
 * executor, so background work runs only when runTasks asks for it; after each test, pending work
 * is discarded. installApp adds a fake launchable app to the shadow package manager. startApp
 * creates the main activity and drains its tasks, and rows and text read list rows and their
 * labels.
 */
package com.melnorex.zbr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melnorex.zbr.ui.AppManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does, and runs its AsyncTasks on demand.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected PausedExecutorService background;

    @Before
    public void takeOverAsyncTasks() {
        background = new PausedExecutorService();
        // This covers every AsyncTask the code starts, including those that onCreate starts inside
        // startApp.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void stopBackground() {
        // Tasks still queued are dropped so that they can't run during the next test.
        background.shutdownNow();
    }

    /** Runs every pending background task, then what they post to the main looper. */
    protected void runTasks() {
        do {
            // Idling first runs what is already posted. Each round of background work may then
            // post results that start more tasks, so the loop stops only when a round finds none.
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.runAll() > 0);
    }

    /**
     * Installs a launchable app whose APK is a copy of this app's own resource APK, with the
     * INTERNET permission granted and CAMERA denied.
     */
    protected ApplicationInfo installApp(String packageName, CharSequence label, int flags) throws IOException {
        File apk = File.createTempFile(packageName, ".apk");
        // The built resource APK gives sourceDir a real, readable file for the backup code to
        // copy.
        Files.copy(Paths.get("target/resources.ap_"), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.nonLocalizedLabel = label;
        app.flags = flags;
        app.sourceDir = apk.getPath();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // versionCode stays 0, so the detail screen shows 1.0 (0).
        info.versionName = "1.0";
        info.applicationInfo = app;
        info.requestedPermissions = new String[]{Manifest.permission.INTERNET, Manifest.permission.CAMERA};
        info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED, 0};
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        launcher.activityInfo.applicationInfo = app;
        // Registering the ResolveInfo for MAIN and LAUNCHER makes the app appear in launcher
        // queries.
        shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
        return app;
    }

    /** The rows that a list of the activity shows. */
    protected static List<View> rows(Activity activity, int listId) {
        ListView list = (ListView) activity.findViewById(listId);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView builds each row from scratch, so the rows can be
            // read without the ListView being laid out.
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected AppManagerActivity startApp() {
        // setup runs the lifecycle through create, start and resume until the activity is visible.
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        runTasks();
        return activity;
    }
}
