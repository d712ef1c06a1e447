/*
 * Shows a vertical list backed by MusicPlayerAdapter, which is built with this activity as its
 * context. A back icon behaves like the system back action.
 */
package com.ralrefen.openlauncher.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.activity.BaseActivity;
import com.ralrefen.openlauncher.adapter.MusicPlayerAdapter;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class SelectMusicPlayer extends BaseActivity {
    /**
     * Created only in onCreate and kept for the activity's lifetime.
     */
    private MusicPlayerAdapter adapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_music_player);
        // Binding must follow setContentView, since the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        adapter = new MusicPlayerAdapter(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the icon through onBackPressed so it follows the same path as the device
                // back key.
                SelectMusicPlayer.this.onBackPressed();
            }
        });
    }    
}
