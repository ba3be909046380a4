/*
 * Acts on one backup file when a row of the restore dialog is tapped, choosing the action by the
 * row's position. path is the backup file the dialog was opened for, and label is its display name
 * for the delete toast. The helper supplies the activity, the package name for the store links and
 * the install step.
 */
package com.melnorex.zbr.Utils;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.melnorex.zbr.ui.AppManagerActivity;

import java.io.File;

/**
 * Handles the rows of the restore dialog by index: Install, ApkPure, Play Store, Share, Delete.
 * The store rows open the page of helper.apkName, the backup's package name.
 */
class ApkItemClickListener implements AdapterView.OnItemClickListener {
    final RestoreHelper helper;
    final String path;
    final String label;

    ApkItemClickListener(RestoreHelper helper, String path, String label) {
        this.helper = helper;
        this.path = path;
        this.label = label;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The positions must match the order of the dialog's rows; any other position does
        // nothing.
        switch (position) {
            case 0:
                helper.startInstall(path);
                break;
            case 1:
                openLink("https://apkpure.com/store/apps/details?id=" + helper.apkName);
                break;
            case 2:
                openLink("https://play.google.com/store/apps/details?id=" + helper.apkName);
                break;
            case 3:
                FileUtils.shareFile(helper.activity, path);
                break;
            case 4:
                // When delete fails, for example because the file is already gone, no toast shows
                // and the list is left as it is.
                if (new File(path).delete()) {
                    Toast.makeText(helper.activity, label + " deleted", Toast.LENGTH_SHORT).show();
                    // The list drops the deleted backup, which it could no longer read.
                    ((AppManagerActivity) helper.activity).showBackups();
                }
                break;
        }
    }

    private void openLink(String url) {
        // Any app that handles ACTION_VIEW for the link may open it.
        helper.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
