/*
 * Starts the AppInfoClass activity for a tapped card, passing the package name of the AppInfo at
 * the captured position under the "packagename" extra.
 */
package com.melnorex.zbr.ui;

import android.content.Intent;
import android.view.View;

import com.melnorex.restore.AppInfoClass;

class AppInfoClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    final int position;

    AppInfoClickListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The intent names AppInfoClass through the application context, but startActivity is
        // called on the adapter's own context.
        Intent intent = new Intent(adapter.context.getApplicationContext(), AppInfoClass.class);
        intent.putExtra("packagename", adapter.items.get(position).getPackageName());
        adapter.context.startActivity(intent);
    }
}
