/*
 * Starts the AppInfoClass activity for a tapped card, passing the package name of the AppInfo at
 * the captured position under the "packagename" extra.
 */
package com.melnorex.zbr.ui;

import android.content.Intent;
import android.view.View;

import com.melnorex.restore.AppInfoClass;

class UserAppClickListener implements View.OnClickListener {
    final UserAppAdapter adapter;
    final int position;

    UserAppClickListener(UserAppAdapter userAppAdapter, int position) {
        this.adapter = userAppAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The intent names AppInfoClass through the application context, while startActivity runs
        // on the adapter's own context.
        Intent intent = new Intent(adapter.context.getApplicationContext(), AppInfoClass.class);
        intent.putExtra("packagename", adapter.items.get(position).getPackageName());
        adapter.context.startActivity(intent);
    }
}
