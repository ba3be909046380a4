/*
 * Binds a list of file paths to RecyclerView cards, each showing a label, a package name and an
 * icon. Paths ending in .zapk are read through FileUtils, and every other path goes through a
 * RestoreHelper built from the activity. Tapping a card hands its position to ApkClickListener,
 * which reads the path back from paths and asks the same helper to show its restore dialog.
 */
package com.melnorex.zbr.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorex.restore.R;
import com.melnorex.zbr.Utils.FileUtils;
import com.melnorex.zbr.Utils.RestoreHelper;

import java.io.File;
import java.util.List;

public class ApkAdapter extends RecyclerView.Adapter<ApkAdapter.ApkViewHolder> {

    private Activity activity;
    /**
     * Package-private so ApkClickListener can look up the tapped path; getItemCount reads its size
     * on each call, so the adapter works on the caller's list itself.
     */
    List<String> paths;
    /**
     * Shared with ApkClickListener, which calls showRestoreDialog on it.
     */
    RestoreHelper helper;

    public ApkAdapter(Activity activity, List<String> paths) {
        this.activity = activity;
        this.paths = paths;
        helper = new RestoreHelper(this.activity);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }


    @Override
    public void onBindViewHolder(ApkViewHolder holder, int position) {

        String label;
        String packagename;
        Bitmap icon;
        // Only the file extension picks the source: .zapk files are read by FileUtils, and
        // anything else, a plain .apk for instance, by the RestoreHelper.
        if (paths.get(position).endsWith(".zapk")) {
            packagename = FileUtils.getApkName(paths.get(position));
            icon = FileUtils.loadZapkIcon(paths.get(position));
            // The label is the file name with every ".zapk" substring removed; inside this branch
            // the condition is always true, so "/sdcard/Foo.zapk" gives "Foo".
            label = new File(paths.get(position)).getName().replace((paths.get(position).endsWith(".zapk") ? ".zapk" : ".apk"), "");
        } else {
            packagename = helper.getPackageName(paths.get(position));
            icon = helper.getAppIcon(paths.get(position));
            label = helper.getAppLabel(paths.get(position));
        }

        holder.labelView.setText(label);
        holder.packageView.setText(packagename);
        holder.iconView.setImageBitmap(icon);
        // A new listener is built on every bind and captures the position at bind time.
        holder.cardView.setOnClickListener(new ApkClickListener(this, position));

    }


    @Override
    public ApkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_view, parent, false);
        return new ApkViewHolder(view);
    }

    class ApkViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public TextView labelView;
        public TextView packageView;
        public ImageView iconView;
        public ImageView openInAppView;

        public ApkViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            labelView = (TextView) itemView.findViewById(R.id.app_label);
            packageView = (TextView) itemView.findViewById(R.id.app_package);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            openInAppView = (ImageView) itemView.findViewById(R.id.openinapp);
        }
    }

}
