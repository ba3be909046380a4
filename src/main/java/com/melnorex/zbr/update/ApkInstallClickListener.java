/*
 * Dialog button handler that installs the apk at the stored path through the download task's
 * UpdateHelper, but only when hasPermission() returns true.
 */
package com.melnorex.zbr.update;

import android.content.DialogInterface;

class ApkInstallClickListener implements DialogInterface.OnClickListener {

    final String apkPath;
    final ApkDownloadTask task;

    ApkInstallClickListener(ApkDownloadTask inTask, String inApkPath) {
        apkPath = inApkPath;
        task = inTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final UpdateHelper helper = task.helper;
        // Without permission it is asked for and nothing is installed.
        if (helper.hasPermission()) {
            helper.installApk(apkPath);
        }
    }
}
