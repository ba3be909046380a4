/*
 * Opens the restore dialog for the path at the captured adapter position when a card is tapped,
 * using the adapter's shared RestoreHelper.
 */
package com.melnorex.zbr.ui;

import android.view.View;

class ApkClickListener implements View.OnClickListener {
    final ApkAdapter adapter;
    final int position;

    ApkClickListener(ApkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.helper.showRestoreDialog(adapter.paths.get(position));
    }
}
