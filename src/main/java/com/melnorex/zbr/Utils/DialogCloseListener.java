/*
 * The button's click only calls helper.showAd; closing the dialog is the default behaviour of an
 * AlertDialog button, and which is ignored.
 */
package com.melnorex.zbr.Utils;

import android.content.DialogInterface;

/**
 * The restore dialog's Done button: the dialog closes and an ad shows.
 */
class DialogCloseListener implements DialogInterface.OnClickListener {
    final RestoreHelper helper;

    DialogCloseListener(RestoreHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        helper.showAd();
    }
}
