/*
 * Writes backups for backupApp. backup and backupWithRoot both go through save, which picks the
 * single-file or .zapk layout from splitSourceDirs and returns the new file's path. The .zapk is
 * built in a cache folder that save wipes before and after zipping, so no file from an earlier run
 * ends up in the archive. A label already used by an earlier backup overwrites that file.
 */
package com.melnorex.zbr.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.melnorex.zbr.Utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.zip.ZipUtils;

/**
 * Copies an installed app into the backup folder: a single APK as "<label>.apk"; an app with
 * splits as "<label>.zapk", the zip of a folder named after the package holding base.apk, the
 * splits under their own names, and icon.png.
 */
class BackupHelper {
    final Context context;

    BackupHelper(Context context) {
        this.context = context;
    }

    /**
     * The one folder that backups are written to and listed from.
     */
    static File getFolder() {
        return new File(Environment.getExternalStorageDirectory(), "AppBackups");
    }

    /**
     * @return the path of the backup; throws when an APK can't be read.
     */
    String backup(String label, Drawable icon, ApplicationInfo appInfo) throws Exception {
        return save(label, icon, appInfo, false);
    }

    /**
     * The same backup, with each APK copied through su.
     */
    String backupWithRoot(String label, Drawable icon, ApplicationInfo appInfo) throws Exception {
        return save(label, icon, appInfo, true);
    }

    private String save(String label, Drawable icon, ApplicationInfo appInfo, boolean root) throws Exception {
        File folder = getFolder();
        folder.mkdirs();
        // splitSourceDirs is null for an app installed as a single APK.
        if (appInfo.splitSourceDirs == null) {
            File target = new File(folder, label + ".apk");
            copy(appInfo.sourceDir, target, root);
            return target.getPath();
        }
        File work = new File(context.getCacheDir(), "zapk");
        delete(work);
        File appFolder = new File(work, appInfo.packageName);
        appFolder.mkdirs();
        // The base APK is always renamed base.apk, while the splits keep their installed file
        // names.
        copy(appInfo.sourceDir, new File(appFolder, "base.apk"), root);
        for (String split : appInfo.splitSourceDirs) {
            copy(split, new File(appFolder, new File(split).getName()), root);
        }
        try (OutputStream out = new FileOutputStream(new File(appFolder, "icon.png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            FileUtils.drawableToBitmap(icon).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File target = new File(folder, label + ".zapk");
        boolean zipped = ZipUtils.Companion.zipDirectory(work.getPath(), target.getPath());
        // The work folder is removed before the result is checked, so a failed zip also leaves no
        // copies in the cache.
        delete(work);
        if (!zipped) {
            throw new IOException("Could not zip " + target);
        }
        return target.getPath();
    }

    private static void copy(String source, File target, boolean root) throws Exception {
        if (root) {
            // Both paths are quoted because su runs the command through a shell, which would split
            // a path at its spaces.
            String command = "cp " + quote(source) + " " + quote(target.getPath());
            if (Runtime.getRuntime().exec(new String[]{"su", "-c", command}).waitFor() != 0) {
                throw new IOException("su could not copy " + source);
            }
            return;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            FileUtils.copy(in, out);
        }
    }

    private static String quote(String path) {
        // Each quote closes the quoted text, adds an escaped quote and reopens it, so the path a'b
        // becomes 'a'\''b'.
        return "'" + path.replace("'", "'\\''") + "'";
    }

    private static void delete(File file) {
        // Children go first because File.delete fails on a non-empty directory. A missing file
        // yields null here, and its delete just returns false.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
