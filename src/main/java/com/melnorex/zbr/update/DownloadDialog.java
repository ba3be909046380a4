/*
 * Builds and shows the update alert when run. Download goes to InstallClickListener, Close
 * finishes the activity, and a Play Store button is added only for a link that is neither null nor
 * empty.
 */
package com.melnorex.zbr.update;

import android.support.v7.app.AlertDialog;

class DownloadDialog implements Runnable {
    final String title, message, playStoreLink;
    final UpdateHelper helper;

    DownloadDialog(UpdateHelper inHelper, String inTitle, String inMessage, String inPlayStoreLink) {
        this.helper = inHelper;
        this.title = inTitle;
        this.message = inMessage;
        this.playStoreLink = inPlayStoreLink;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(helper.activity);
        builder.setTitle(title);
        // A locked helper makes the dialog non-cancelable, so the user has to choose a button.
        builder.setCancelable(!helper.locked);
        builder.setMessage(message);
        builder.setPositiveButton("Download", new InstallClickListener(this));
        builder.setNegativeButton("Close", new CloseClickListener(this));
        if (playStoreLink!=null && !playStoreLink.isEmpty()) {
            builder.setNeutralButton("Play Store", new PlayStoreClickListener(this));
            }
            builder.show();
    }
}
