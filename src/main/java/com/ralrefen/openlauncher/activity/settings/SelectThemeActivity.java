/*
 * Lets the user pick a launcher theme from a swipeable pager and choose full-screen desktop mode,
 * then applies the choice. The isSettings extra in fromSettings sets the mode: from settings, the
 * button is relabelled, the pager opens on the saved layout type, and applying marks the change
 * pending and deletes cached icons. Otherwise applying shows the progress bar and restarts the
 * launcher through restartLauncher. Both paths save the theme index, icon size and full-screen
 * flag to AppSettings first.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseApplication;
import app.base.util.AndroidUtils;
import app.base.activity.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.jacky.base.view.TextViewExt;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.adapter.ThemePagerAdapter;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.FirstRunUtil;
import com.launcher14.ioslauncher.launcherios.forandroids.R;
import com.calmeren.app.ads.FullAdsController;

import java.io.File;

public class SelectThemeActivity extends BaseActivity {
    @BindView(R.id.activity_select_theme_cbFullscreen)
    AppCompatCheckBox cbFullscreen;
    @BindView(R.id.activity_select_theme_pb)
     ProgressBar pb;
    @BindView(R.id.select_theme_tvMsg)
     TextViewExt tvMsg;
    @BindView(R.id.tvStart)
     TextViewExt tvStart;
    @BindView(R.id.vp)
     ViewPager vp;
    /**
     * Set once in onCreate; it decides the button label, the first page shown and what applying
     * does.
     */
    public boolean fromSettings = false;
    public ThemePagerAdapter themeAdapter;
    public BaseApplication app;

    /**
     * Marks the first run finished, then restarts the app; if the restart throws, it starts Home
     * in a new task with no animation instead. The slide transition and the full-screen ad request
     * follow in both cases.
     */
    @SuppressLint("WrongConstant")
    public void restartLauncher() {
        FirstRunUtil.onFirstRunFinished();
        try {
            AndroidUtils.restartApp(this);
        } catch (Exception ex) {
            Intent intent = new Intent(this, Home.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        FullAdsController.getInstance().showIfAllowed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_theme);
        ButterKnife.bind(this);
        app = (BaseApplication) getApplication();

        // getExtras returns null when the intent has no extras, so getBoolean throws and is
        // caught; fromSettings then stays false.
        try {
            Bundle extra = getIntent().getExtras();
            fromSettings = extra.getBoolean("isSettings",false);
        }catch (Exception e){

        }

        if (fromSettings){
            tvStart.setText(getString(R.string.select_theme_apply));
        }

        themeAdapter = new ThemePagerAdapter(getSupportFragmentManager());
        vp.setAdapter(themeAdapter);
        // Left padding 150 and right padding 180, with clipping off, let parts of the neighbouring
        // pages show at the edges; the margin puts 30 pixels between pages.
        vp.setClipToPadding(false);
        vp.setPadding(150, 0, 180, 0);
        vp.setPageMargin(30);
        // One page is kept alive on each side of the current one.
        vp.setOffscreenPageLimit(1);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Runs on every page change and passes the new index to the adapter.
                themeAdapter.showThemeFragment(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        if (fromSettings){
            // The page index is used as the layout type, the same number that applying stores with
            // setTheme.
            vp.setCurrentItem(AppSettings.getInstance().getLayoutType());
        }

        tvStart.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                // The theme is stored as the page index.
                AppSettings.getInstance().setTheme(vp.getCurrentItem());
                // Which page means iOS depends on the default theme name: with "ios", page 0 gets
                // icon size 118 and the iOS event and page 1 gets 123 and the Android event; with
                // any other name the pages are swapped.
                if (app.getConfig().getDefaultTheme().getName().equals("ios")) {
                    if (vp.getCurrentItem() == 0) {
                        AppSettings.getInstance().setPercentIconSize(118);
                        app.consumeFlag("custom_events_select_theme_ios");
                    } else {
                        AppSettings.getInstance().setPercentIconSize(123);
                        app.consumeFlag("custom_events_select_theme_android");
                    }
                } else {
                    if (vp.getCurrentItem() == 0) {
                        AppSettings.getInstance().setPercentIconSize(123);
                        app.consumeFlag("custom_events_select_theme_android");
                    } else {
                        AppSettings.getInstance().setPercentIconSize(118);
                        app.consumeFlag("custom_events_select_theme_ios");
                    }
                }
                AppSettings.getInstance().setDesktopFullscreen(cbFullscreen.isChecked());
                // From settings the change is only marked pending; there is no restart here.
                if (fromSettings){
                    //xoa icon
                    AppSettings.getInstance().setApplyPending(true);

                    // The cached icons are deleted now, so none drawn for the old theme stays in
                    // use.
                    File fileIconFolder = new File(getFilesDir() + "/icons/");
                    if(fileIconFolder.exists() && fileIconFolder.isDirectory()){
                        // Every file directly inside the icons folder is deleted; subfolders are
                        // not entered.
                        for (File file: fileIconFolder.listFiles()){
                            file.delete();
                        }
                    }
                }else {
                    // The progress bar stays up while the launcher restarts.
                    pb.setVisibility(View.VISIBLE);
                    restartLauncher();
                }
                // Both paths finish this activity after applying.
                finish();
            }
        });

        // The initial state comes from isFullscreen, the value applying writes through
        // setDesktopFullscreen.
        cbFullscreen.setChecked(AppSettings.getInstance().isFullscreen());
        // A toggle only refreshes the previews for the current page; nothing is saved until the
        // start button is tapped.
        cbFullscreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                themeAdapter.updateThemeFragments(vp.getCurrentItem(), isChecked);
            }
        });

    }
}
