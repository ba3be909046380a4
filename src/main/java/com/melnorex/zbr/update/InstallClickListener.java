/*
 * Download button handler: when permission is held it starts the helper's download, naming the
 * file app_name + appName + ".apk", so "Foo" and "Bar" give "FooBar.apk".
 */
package com.melnorex.zbr.update;

import android.content.DialogInterface;

import com.melnorex.restore.R;

class InstallClickListener implements DialogInterface.OnClickListener {

    final DownloadDialog owner;

    InstallClickListener(DownloadDialog inOwner) {
        owner = inOwner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.helper.hasPermission()) {
            UpdateHelper helper=owner.helper;
            helper.startDownload(helper.requestCode, helper.activity.getString(R.string.app_name)+helper.appName +".apk");
        }
    }
}
