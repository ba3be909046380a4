package com.melnorex.zbr.ui;

import android.content.DialogInterface;
import android.os.AsyncTask;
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
    public void onClick(DialogInterface dialog, int which) {
        // Dialog clicks are delivered on the main thread, so the root backup runs in the
        // background, like the plain one, and its result is shown back on the main thread.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    return task.backupHelper.backupWithRoot(task.host.getAppLabel(task.packageName), task.host.getAppIcon(task.packageName), task.appInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String backupApp) {
                if (backupApp == null) {
                    // Any exception from the root backup ends here as "Save Failed".
                    Toast.makeText(AppManagerActivity.context, "Save Failed", Toast.LENGTH_SHORT).show();
                }
                else if (task.saveToFile){
                    task.host.backupCallback.onBackupCreated(backupApp);
                }
                else{
                    Toast.makeText(AppManagerActivity.context, "Saved Successfully", Toast.LENGTH_SHORT).show();                                        }
            }
        }.execute();
    }
}
