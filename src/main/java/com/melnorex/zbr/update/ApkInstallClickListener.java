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
        // The permission request is not awaited, so installApk runs right after whether or not
        // permission was granted.
        if (helper.permissionNeeded) {
            helper.requestPermission();
        }
        helper.installApk(apkPath);
    }
}
