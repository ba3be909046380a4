/*
 * Shows AppInfo records as RecyclerView cards and opens the app-info screen on tap through
 * UserAppClickListener, which reads items and context from this adapter. Rows use the custom_view
 * layout, and each holder looks up a card's child views once, when its row is inflated.
 */
package com.melnorex.zbr.ui;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorex.restore.R;
import com.melnorex.zbr.model.AppInfo;

import java.util.ArrayList;

public class UserAppAdapter extends RecyclerView.Adapter<UserAppAdapter.UserAppViewHolder> {

    /**
     * Package-private so UserAppClickListener can index it directly with the bound position.
     */
    ArrayList<AppInfo> items;
    Context context;

    public UserAppAdapter(Context context, ArrayList<AppInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public void onBindViewHolder(final UserAppViewHolder holder, int position) {
        holder.labelView.setText(items.get(position).getLabel());
        holder.packageView.setText(items.get(position).getPackageName());
        holder.iconView.setImageDrawable(items.get(position).getIcon());
        // A new listener per bind captures this position.
        holder.cardView.setOnClickListener(new UserAppClickListener(this,position));
    }

    @Override
    public UserAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_view, parent, false);
        return new UserAppViewHolder(view);
    }

    /**
     * Caches the child views of one custom_view row; it is created only in onCreateViewHolder and
     * reused across binds.
     */
    class UserAppViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public TextView labelView;
        public TextView packageView;
        public ImageView iconView;
        public ImageView openInAppView;

        public UserAppViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            labelView = (TextView) itemView.findViewById(R.id.app_label);
            packageView = (TextView) itemView.findViewById(R.id.app_package);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            openInAppView = (ImageView) itemView.findViewById(R.id.openinapp);
        }
    }

}
