/*
 * Lists the apps that declare a broadcast receiver for the media button intent and stores the one
 * the user taps as the music player in AppSettings. The receivers are queried once in the
 * constructor through the activity's package manager. Each bind loads the icon and label from that
 * receiver's activityInfo. A tap saves the receiver's package name and closes the hosting
 * activity, which ends the selection.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.activity.SelectMusicPlayer;
import com.ralrefen.openlauncher.util.AppSettings;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayerAdapter extends RecyclerView.Adapter<MusicPlayerAdapter.MusicPlayerViewHolder> {

    private PackageManager packageManager;
    public SelectMusicPlayer activity;
    public List<ResolveInfo> resolveInfos = new ArrayList<>();

    public MusicPlayerAdapter(SelectMusicPlayer activity) {
        this.activity = activity;
        packageManager = activity.getPackageManager();
        // Apps that can receive media button broadcasts are the candidate players. The query runs
        // only here, so a player installed later shows up only when a new adapter is built.
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        resolveInfos = packageManager.queryBroadcastReceivers(mediaButtonIntent, 0);
    }

    @Override
    public MusicPlayerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MusicPlayerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.select_music_player_item, null));
    }

    @Override
    public void onBindViewHolder(MusicPlayerViewHolder holder, int position) {
        holder.icon.setImageDrawable(resolveInfos.get(position).activityInfo.loadIcon(packageManager));
        holder.label.setText(resolveInfos.get(position).activityInfo.loadLabel(packageManager));
    }

    @Override
    public int getItemCount() {
        return resolveInfos.size();
    }

    class MusicPlayerViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView label;

        public MusicPlayerViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no AppSettings instance the tap does nothing and the picker stays open.
                    if (AppSettings.getInstance() != null) {
                        AppSettings.getInstance().setMusicPlayer(getOuter().resolveInfos.get(getAdapterPosition()).activityInfo.packageName);
                        activity.finish();
                    }
                }
            });
            icon = itemView.findViewById(R.id.select_music_player_item_ivIcon);
            label = itemView.findViewById(R.id.tvLabel);
        }

        final MusicPlayerAdapter getOuter() {
            return MusicPlayerAdapter.this;
        }
    }
}
