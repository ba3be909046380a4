/*
 * Static helpers shared by the backup, restore and update code. getApkName and loadZapkIcon both
 * read a .zapk through folderName, which takes the package folder from the entry names, so both
 * depend on the layout BackupHelper writes. installApk and shareFile pass files to other apps as
 * file Uris. copy is the stream loop that the backup, install and download code all use.
 */
package com.melnorex.zbr.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads .zapk backups (a zip of one folder named after the package, holding its APKs and
 * icon.png) and hands files to the installer and the share sheet.
 */
public class FileUtils {

    /**
     * The package name of a .zapk: the name of the folder that holds its files, or null when the
     * file can't be read.
     */
    public static String getApkName(String zapkPath) {
        // try-with-resources closes the zip whether the lookup returns or throws.
        try (ZipFile zip = new ZipFile(zapkPath)) {
            return folderName(zip);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String folderName(ZipFile zip) {
        Enumeration<? extends ZipEntry> entries = zip.entries();
        while (entries.hasMoreElements()) {
            String name = entries.nextElement().getName();
            // Only a name with a slash after at least one character counts.
            // "com.example.app/base.apk" gives "com.example.app", while a top-level "icon.png" or
            // a name that starts with a slash is skipped.
            if (name.indexOf('/') > 0) {
                return name.substring(0, name.indexOf('/'));
            }
        }
        return null;
    }

    /**
     * The icon.png of a .zapk, or null when it has none.
     */
    public static Bitmap loadZapkIcon(String zapkPath) {
        try (ZipFile zip = new ZipFile(zapkPath)) {
            ZipEntry entry = zip.getEntry(folderName(zip) + "/icon.png");
            // decodeStream reads the whole entry before the try closes the zip, and it gives null
            // when the bytes aren't an image.
            return entry == null ? null : BitmapFactory.decodeStream(zip.getInputStream(entry));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Opens the system installer on an APK file.
     */
    public static void installApk(Activity activity, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Opens the share sheet on a file.
     */
    public static void shareFile(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/octet-stream");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned as is, so the caller gets the very object the
        // drawable draws.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without a size, such as plain colours, are drawn on a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds cover the whole canvas, so a 48x48 icon is drawn at full size onto a 48x48
        // bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // read returns -1 at the end of the stream, which ends the loop. Neither stream is closed
        // here, so callers close them.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
