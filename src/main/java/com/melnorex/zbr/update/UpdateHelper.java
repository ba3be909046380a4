/*
 * Drives the self-update. checkForUpdate starts UpdateCheckTask, and showUpdateDialog takes the
 * page text, stores appName, url and locked, and shows DownloadDialog on the main thread. The
 * dialog side then relies on hasPermission, startDownload and installApk, and ApkDownloadTask
 * reads appName back for its title.
 */
package com.melnorex.zbr.update;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import com.melnorex.zbr.Utils.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Checks the update page and offers a newer version. The page's post is one JSON object:
 * versionCode, name, title, message, url (the APK), playStore (may be empty) and locked.
 */
public class UpdateHelper {
    final Activity activity;
    /**
     * The request code for the permission request; the activity's onRequestPermissionsResult gets
     * it back.
     */
    final int requestCode = 1;
    // Permissions are asked for at run time from Android 6 on.
    final boolean permissionNeeded = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    boolean locked;
    String appName;
    String url;

    public UpdateHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts the check off the main thread.
     */
    public void checkForUpdate() {
        new UpdateCheckTask(this).execute();
    }

    /**
     * Shows DownloadDialog when the post's versionCode is above the installed one.
     */
    void showUpdateDialog(String text) {
        try {
            JSONObject post = new JSONObject(text);
            int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            // A post with versionCode 5 shows nothing when the installed versionCode is 5, and
            // shows the dialog when it is 4.
            if (post.getInt("versionCode") <= installed) {
                return;
            }
            // A missing name, url, title or message throws a JSONException, which is caught, so no
            // dialog shows; locked is false when absent.
            appName = post.getString("name");
            url = post.getString("url");
            locked = post.optBoolean("locked");
            // runOnUiThread lets this method run on a background thread; DownloadDialog is posted
            // as the Runnable.
            activity.runOnUiThread(new DownloadDialog(this, post.getString("title"), post.getString("message"),
                    post.optString("playStore")));
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the download may be saved; else the permission is asked for and it is false.
     */
    boolean hasPermission() {
        if (!permissionNeeded || ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The caller gets false at once, and the user's answer arrives later through the
        // activity's permission callback.
        requestPermission();
        return false;
    }

    void requestPermission() {
        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES}, requestCode);
    }

    /**
     * Downloads the post's APK into the downloads folder under the file name.
     */
    void startDownload(int requestCode, String fileName) {
        // A file with the same name in Downloads is overwritten by the download.
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        new ApkDownloadTask(this, new File(folder, fileName)).execute(url);
    }

    void installApk(String apkPath) {
        FileUtils.installApk(activity, apkPath);
    }
}
