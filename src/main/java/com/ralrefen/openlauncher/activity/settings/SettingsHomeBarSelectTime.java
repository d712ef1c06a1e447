/*
 * Lets the user pick how long the home bar is shown, stored in AppSettings as an index from 0 to 4
 * (0 s, 5 s, 10 s, 15 s, never). On open it makes the tick beside the stored choice visible.
 * Tapping a row writes that row's index and finishes at once; the caller then reads the new value
 * from AppSettings. The back arrow leaves without saving anything.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.util.AppSettings;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class SettingsHomeBarSelectTime extends AppCompatActivity {

    @BindView(R.id.select_time_0s_ivTick)
    ImageView iv0s;

    @BindView(R.id.select_time_10s_ivTick)
    ImageView iv10s;

    @BindView(R.id.select_time_15s_ivTick)
    ImageView iv15s;

    @BindView(R.id.select_time_5s_ivTick)
    ImageView iv5s;

    @BindView(R.id.activity_settings_home_bar_select_time_ivBack)
    ImageView ivBack;

    @BindView(R.id.select_time_never_ivTick)
    ImageView ivNever;

    /**
     * No result intent is set, so a caller must re-read AppSettings after this screen closes to
     * learn the choice.
     */
    private void setListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.select_time_0s).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSettings.getInstance().setHomeBarTimeShow(0);
                finish();
            }
        });
        findViewById(R.id.select_time_5s).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSettings.getInstance().setHomeBarTimeShow(1);
                finish();
            }
        });
        findViewById(R.id.select_time_10s).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSettings.getInstance().setHomeBarTimeShow(2);
                finish();
            }
        });
        findViewById(R.id.select_time_15s).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSettings.getInstance().setHomeBarTimeShow(3);
                finish();
            }
        });
        findViewById(R.id.select_time_never).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSettings.getInstance().setHomeBarTimeShow(4);
                finish();
            }
        });
    }

    /**
     * Only the tick for the stored index is made visible. For a value outside 0 to 4 this method
     * makes no tick visible.
     */
    @SuppressLint("WrongConstant")
    private void setupViews() {
        int time = AppSettings.getInstance().getHomeBarTimeShow();
        if (time == 0) {
            iv0s.setVisibility(View.VISIBLE);
        } else if (time == 1) {
            iv5s.setVisibility(View.VISIBLE);
        } else if (time == 2) {
            iv10s.setVisibility(View.VISIBLE);
        } else if (time == 3) {
            iv15s.setVisibility(View.VISIBLE);
        } else if (time == 4) {
            ivNever.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_home_bar_select_time);
        ButterKnife.bind(this);
        setupViews();
        setListeners();
    }
}
