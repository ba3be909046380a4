/*
 * A dialog button that opens the owning DownloadDialog's playStoreLink in an app that handles
 * ACTION_VIEW, reaching the activity through owner.helper.
 */
package com.melnorex.zbr.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class PlayStoreClickListener implements DialogInterface.OnClickListener {

    final DownloadDialog owner;

    PlayStoreClickListener(DownloadDialog inOwner) {
        owner = inOwner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.helper.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(owner.playStoreLink)));
    }
}
