/*
 * Shows the entries of WallpaperUtils.wallpapers as thumbnails and opens a preview screen for the
 * one tapped. Both the item count and the image sources come from that array. Each bind uses
 * Glide, tied to the activity, to load the entry at that position into the row's image. A tap
 * starts WallpaperActivityPreview with the tapped position as the "position" extra, so the preview
 * indexes the same array.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.activity.settings.WallpaperActivity;
import com.ralrefen.openlauncher.activity.settings.WallpaperActivityPreview;
import com.ralrefen.openlauncher.application.LauncherApplication;
import com.ralrefen.openlauncher.util.WallpaperUtils;
import com.bumptech.glide.Glide;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder> {

    public LauncherApplication app;
    public WallpaperActivity activity;

    public WallpaperAdapter(WallpaperActivity activity) {
        this.activity = activity;
        app = (LauncherApplication) activity.getApplication();
    }

    @Override
    public WallpaperViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WallpaperViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallpaper_activity_item, null));
    }

    @Override
    public void onBindViewHolder(WallpaperViewHolder holder, int position) {

        Glide.with(activity).load(WallpaperUtils.wallpapers[position]).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return WallpaperUtils.wallpapers.length;
    }

    class WallpaperViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public WallpaperViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only positions inside the wallpapers array start the preview.
                    if (WallpaperUtils.wallpapers.length > getAdapterPosition()) {
                        Intent intent = new Intent(activity, WallpaperActivityPreview.class);
                        intent.putExtra("position", getAdapterPosition());
                        activity.startActivity(intent);
                    }
                }
            });
            image = itemView.findViewById(R.id.ivWallpaperNew);
            // Thumbnails are half the screen width with a 9:16 portrait ratio
            image.getLayoutParams().width = app.getScreenWidth() / 2;
            image.getLayoutParams().height = (app.getScreenWidth() * 16 / 9) / 2;
        }
    }
}
