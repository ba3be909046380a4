package com.melnorex.zbr.ui;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Handles the OK button of the root prompt by retrying with backupWithRoot, using the fields of
 * the task whose plain backup failed.
 */
class BackupConfirmListener implements DialogInterface.OnClickListener {
    final BackupTask task;

    BackupConfirmListener(BackupTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            // Runs on the main thread, where dialog clicks are delivered, so the root backup
            // blocks the UI until it returns.
            String backupApp = task.backupHelper.backupWithRoot(task.host.getAppLabel(task.packageName), task.host.getAppIcon(task.packageName), task.appInfo);

            if (task.saveToFile){
                task.host.backupCallback.onBackupCreated(backupApp);
            }
            else{
                Toast.makeText(AppManagerActivity.context, "Saved Successfully", Toast.LENGTH_SHORT).show();                                        }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the root backup or the callback ends here as "Save Failed".
            Toast.makeText(AppManagerActivity.context, "Save Failed", Toast.LENGTH_SHORT).show();
        }
    }
}
