/*
 * Close button handler for the update dialog; it finishes the helper's activity whatever button
 * index is passed.
 */
package com.melnorex.zbr.update;

import android.content.DialogInterface;

class CloseClickListener implements DialogInterface.OnClickListener {

    final DownloadDialog owner;

    CloseClickListener(DownloadDialog inOwner) {
        owner = inOwner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.helper.activity.finish();
    }
}
