/*
 * Restores a split-APK backup. onPreExecute shows the helper's progress dialog on the main thread,
 * and doInBackground streams every .apk entry of the zip into one PackageInstaller session and
 * commits it. onPostExecute hides the dialog and shows a toast on failure. The Boolean only tells
 * whether the session was committed; the outcome of the install itself goes to the broadcast built
 * below.
 */
package com.melnorex.zbr.Utils;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Installs the APKs of a .zapk together, in one PackageInstaller session, behind the helper's
 * progress dialog.
 */
class InstallApkTask extends AsyncTask<Void, Void, Boolean> {
    final RestoreHelper helper;
    final String zapkPath;

    InstallApkTask(RestoreHelper helper, String zapkPath) {
        this.helper = helper;
        this.zapkPath = zapkPath;
    }

    @Override
    protected void onPreExecute() {
        helper.progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        PackageInstaller installer = helper.activity.getPackageManager().getPackageInstaller();
        try (ZipFile zip = new ZipFile(zapkPath)) {
            int sessionId = installer.createSession(
                    new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
            PackageInstaller.Session session = installer.openSession(sessionId);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // icon.png and folder entries are skipped, so only base.apk and the splits reach
                // the session.
                if (entry.getName().endsWith(".apk")) {
                    try (InputStream in = zip.getInputStream(entry);
                         OutputStream out = session.openWrite(new File(entry.getName()).getName(), 0, entry.getSize())) {
                        FileUtils.copy(in, out);
                        // fsync makes sure the bytes are on disk before commit reads them.
                        session.fsync(out);
                    }
                }
            }
            Intent result = new Intent("com.melnorex.restore.INSTALL_RESULT");
            // Using the session id as the request code gives each commit its own PendingIntent.
            session.commit(PendingIntent.getBroadcast(helper.activity, sessionId, result, 0).getIntentSender());
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean installed) {
        helper.progressDialog.dismiss();
        if (!installed) {
            Toast.makeText(helper.activity, "Install Failed", Toast.LENGTH_SHORT).show();
        }
    }
}
