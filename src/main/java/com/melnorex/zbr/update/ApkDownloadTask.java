/*
 * Runs the update download. doInBackground copies the URL's stream into the given file off the
 * main thread and returns the file's path, or null on failure. onPostExecute runs on the main
 * thread and either shows a failure toast or opens a dialog whose Install button receives the
 * path.
 */
package com.melnorex.zbr.update;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.melnorex.zbr.Utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the new version's APK into a file, then offers to install it.
 */
class ApkDownloadTask extends AsyncTask<String, Void, String> {
    final UpdateHelper helper;
    final File file;

    ApkDownloadTask(UpdateHelper helper, File file) {
        this.helper = helper;
        this.file = file;
    }

    @Override
    protected String doInBackground(String... urls) {
        // Creates the downloads folder when it is missing; an existing file with the same name is
        // overwritten.
        file.getParentFile().mkdirs();
        // Only the first URL is read; UpdateHelper passes the one from the update post.
        try (InputStream in = new URL(urls[0]).openStream(); OutputStream out = new FileOutputStream(file)) {
            FileUtils.copy(in, out);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (path == null) {
            Toast.makeText(helper.activity, "Download Failed", Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(helper.activity)
                .setTitle(helper.appName)
                .setMessage("Download complete")
                .setPositiveButton("Install", new ApkInstallClickListener(this, path))
                .show();
    }
}
