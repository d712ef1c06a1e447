/*
 * Shows one entry of a list of other apps as a row with an icon and a title, and opens that app on
 * tap. init inflates and binds the row. setItem stores the item, loads the icon through Glide with
 * a default placeholder, sets the title and sets the click listener. A tap launches the package
 * when it has a launchable activity; otherwise it hands the package name to
 * AndroidUtils.openAppStore.
 */
package com.ralrefen.openlauncher.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.jacky.base.dao.BaseConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import app.base.util.AndroidUtils;

public class SettingsMoreAppsItem extends RelativeLayout {
    @BindView(R.id.view_more_apps_item_iv)
    ImageView iv;
    @BindView(R.id.view_more_apps_item_all)
    LinearLayout llAll;
    @BindView(R.id.view_more_apps_item_tv)
    TextView tv;

    /**
     * Last value passed to setItem, null included.
     */
    public BaseConfig.more_apps item;

    public SettingsMoreAppsItem(Context context) {
        super(context);
        init();
    }

    public SettingsMoreAppsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SettingsMoreAppsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View v = RelativeLayout.inflate(getContext(), R.layout.view_more_apps_item, null);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, v);
    }

    public void setItem(BaseConfig.more_apps item) {
        this.item = item;
        // The view checks skip filling a row whose views were never bound or were unbound.
        if (item == null || iv == null || tv == null || llAll == null) {
            return;
        }
        // ic_android_default shows until the icon from item.getIcon() is loaded.
        Glide.with(getContext()).load(item.getIcon()).apply(new RequestOptions().placeholder(R.drawable.ic_android_default)).into(iv);
        tv.setText(item.getTitle());
        llAll.setOnClickListener(new OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // Opens the item this listener was set with, the one the row shows; a later valid
                // setItem sets a new listener, and setItem(null) leaves the row as it is.
                Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage(item.getPackageName());
                // The launch intent is used only when it resolves to an activity; if the package
                // is not installed, or has no launchable activity, its store page opens instead.
                if (launchIntent != null && launchIntent.resolveActivity(getContext().getPackageManager()) != null) {
                    // NEW_TASK lets the start work from a context that is not an activity.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(launchIntent);
                } else {
                    AndroidUtils.openAppStore(SettingsMoreAppsItem.this.getContext(), item.getPackageName());
                }
            }
        });
    }
}
