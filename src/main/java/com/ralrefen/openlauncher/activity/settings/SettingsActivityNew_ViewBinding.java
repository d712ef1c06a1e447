/*
 * Connects SettingsActivityNew's view fields to the inflated layout. The constructor, reached
 * through ButterKnife.bind(this) in the activity's onCreate, looks up each view by id in source
 * and assigns it to the matching field, and unbind sets them all back to null. The fields are
 * package-private in the activity, which is why this class sits in the same package. Binding must
 * finish before any listener or onAttachedToWindow uses a field, and unbind may be called only
 * once.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.launcher14.ioslauncher.launcherios.forandroids.R;
import com.calmeren.app.ads.AdsNativeView;

/**
 * Holds the activity from construction until unbind; a null target marks the binding as already
 * cleared.
 */
public class SettingsActivityNew_ViewBinding implements Unbinder {
  private SettingsActivityNew target;

  public SettingsActivityNew_ViewBinding(SettingsActivityNew target, View source) {
    this.target = target;

    target.cardViewMoreAppsNew = Utils.findRequiredViewAsType(source, R.id.activity_settings_new_more_apps_new, "field 'cardViewMoreAppsNew'", CardView.class);
    target.cbAnnoying = Utils.findRequiredViewAsType(source, R.id.activity_settings_new_annoying_cb, "field 'cbAnnoying'", AppCompatCheckBox.class);
    target.cvApply = Utils.findRequiredViewAsType(source, R.id.activity_settings_new_cvApply, "field 'cvApply'", CardView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_settings_new_ivBack, "field 'ivBack'", ImageView.class);
    target.llAppLock = Utils.findRequiredViewAsType(source, R.id.activity_settings_app_lock, "field 'llAppLock'", LinearLayout.class);
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.activity_settings_default_launcher, "field 'llDefault'", LinearLayout.class);
    target.llDesktop = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop, "field 'llDesktop'", LinearLayout.class);
    target.llDock = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock, "field 'llDock'", LinearLayout.class);
    target.llFAQ = Utils.findRequiredViewAsType(source, R.id.activity_settings_faq, "field 'llFAQ'", LinearLayout.class);
    target.llGuide = Utils.findRequiredViewAsType(source, R.id.activity_settings_guide, "field 'llGuide'", LinearLayout.class);
    target.llIcon = Utils.findRequiredViewAsType(source, R.id.activity_settings_icon, "field 'llIcon'", LinearLayout.class);
    target.llLockScreen = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen, "field 'llLockScreen'", LinearLayout.class);
    target.llMoreAppsNew = Utils.findRequiredViewAsType(source, R.id.activity_settings_new_more_apps_new_ll, "field 'llMoreAppsNew'", LinearLayout.class);
    target.llPurchase = Utils.findRequiredViewAsType(source, R.id.activity_settings_purchase, "field 'llPurchase'", LinearLayout.class);
    target.llRateFeedback = Utils.findRequiredViewAsType(source, R.id.activity_settings_rate_feed_back, "field 'llRateFeedback'", LinearLayout.class);
    target.llReset = Utils.findRequiredViewAsType(source, R.id.activity_settings_reset, "field 'llReset'", LinearLayout.class);
    target.llSelectDefault = Utils.findRequiredViewAsType(source, R.id.activity_settings_default_select, "field 'llSelectDefault'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.activity_settings_share, "field 'llShare'", LinearLayout.class);
    target.llSwipe = Utils.findRequiredViewAsType(source, R.id.activity_settings_swipe, "field 'llSwipe'", LinearLayout.class);
    target.llSystemLock = Utils.findRequiredViewAsType(source, R.id.activity_settings_system_lock, "field 'llSystemLock'", LinearLayout.class);
    target.llTransformer = Utils.findRequiredViewAsType(source, R.id.activity_settings_transformer, "field 'llTransformer'", LinearLayout.class);
    target.llWallpaper = Utils.findRequiredViewAsType(source, R.id.activity_settings_wallpaper, "field 'llWallpaper'", LinearLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.activity_settings_new_pb, "field 'pb'", ProgressBar.class);
    target.rlAnnoying = Utils.findRequiredViewAsType(source, R.id.activity_settings_new_annoying, "field 'rlAnnoying'", RelativeLayout.class);
    // The two native ad views must be non-null here because onAttachedToWindow calls loadAds on
    // both.
    target.adsNativeView = Utils.findRequiredViewAsType(source, R.id.native_one, "field 'adsNativeView'", AdsNativeView.class);
    target.adsNativeViewTwo = Utils.findRequiredViewAsType(source, R.id.native_two, "field 'adsNativeViewTwo'", AdsNativeView.class);
  }

  @Override
  public void unbind() {
    SettingsActivityNew target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binder no longer holds the
    // activity.
    this.target = null;

    // Once cleared, the activity's onResume skips its cvApply step because cvApply is null.
    target.cardViewMoreAppsNew = null;
    target.cbAnnoying = null;
    target.cvApply = null;
    target.ivBack = null;
    target.llAppLock = null;
    target.llDefault = null;
    target.llDesktop = null;
    target.llDock = null;
    target.llFAQ = null;
    target.llGuide = null;
    target.llIcon = null;
    target.llLockScreen = null;
    target.llMoreAppsNew = null;
    target.llPurchase = null;
    target.llRateFeedback = null;
    target.llReset = null;
    target.llSelectDefault = null;
    target.llShare = null;
    target.llSwipe = null;
    target.llSystemLock = null;
    target.llTransformer = null;
    target.llWallpaper = null;
    target.pb = null;
    target.rlAnnoying = null;
    target.adsNativeView = null;
    target.adsNativeViewTwo = null;
  }
}
