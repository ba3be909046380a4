/*
 * Runs an app backup off the main thread while a progress dialog is shown, then reports the
 * outcome. When saveToFile is set, the result string from backupHelper.backup goes to the host's
 * backupCallback; otherwise a toast is shown. A null result, including one caused by any exception
 * during the backup, leads to a dialog offering a root retry through BackupConfirmListener, which
 * reads this task's fields.
 */
package com.melnorex.zbr.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import com.melnorex.restore.R;

class BackupTask extends AsyncTask<Void, Void, String> {
    final ApplicationInfo appInfo;
    final BackupHelper backupHelper;
    final ProgressDialog dialog;
    final String packageName;
    final boolean saveToFile;
    final AppManagerActivity host;

    BackupTask(AppManagerActivity appManagerActivity, ProgressDialog progressDialog, BackupHelper backupHelper, String packageName, ApplicationInfo appInfo, boolean saveToFile) {
        super();
        this.host=appManagerActivity;
        this.dialog=progressDialog;
        this.backupHelper=backupHelper;
        this.packageName=packageName;
        this.appInfo=appInfo;
        this.saveToFile=saveToFile;
    }

    /**
     * Called from onPostExecute, so it runs on the main thread and may show toasts and dialogs.
     */
    private void showResult(String result){
        if (result != null) {
            if (this.saveToFile){
                host.backupCallback.onBackupCreated(result);
            }
            else{
                Toast.makeText(AppManagerActivity.context, "App Backup Successfully", Toast.LENGTH_SHORT).show();
            }
        } else {
            // The plain backup failed; offer to retry with root
            new AlertDialog.Builder(AppManagerActivity.context)
                    .setTitle(AppManagerActivity.context.getString(R.string.app_name))
                    .setMessage("Root Permission Required!")
                    .setPositiveButton("Ok", new BackupConfirmListener(this))
                    .setNegativeButton("Cancel", null)
                    .show();
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            // The label and icon are fetched from the host on the background thread, before the
            // backup call.
            return backupHelper.backup(host.getAppLabel(packageName), host.getAppIcon(packageName), appInfo);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // The progress dialog is dismissed before the result is shown, so it does not stay on
        // screen behind the root-retry dialog.
        dialog.dismiss();
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        dialog.show();
        super.onPreExecute();
    }
}
