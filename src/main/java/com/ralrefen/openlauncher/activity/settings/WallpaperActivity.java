package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.adapter.WallpaperAdapter;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import app.base.activity.BaseActivity;

/**
 * Grid of the bundled wallpapers, two per row (WallpaperAdapter sizes each thumbnail to half the
 * screen width). A thumbnail opens WallpaperActivityPreview; the add button opens the system
 * wallpaper chooser for a picture of the user's own.
 */
public class WallpaperActivity extends BaseActivity {
    @BindView(R.id.wallpaper_activity_ivAdd)
    ImageView ivAdd;
    @BindView(R.id.wallpaper_activity_ivBack)
    ImageView ivBack;
    @BindView(R.id.wallpaper_activity_rcView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_activity);
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new WallpaperAdapter(this));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SET_WALLPAPER);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(intent, null));
                }
            }
        });
    }
}
