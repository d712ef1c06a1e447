/*
 * Binds the swipe-settings screen's checkboxes, row layouts, labels and back icon onto a
 * SettingsSwipe's fields, and clears them again. The constructor looks up each view by resource id
 * inside the given source view and casts it to the field's type. unbind nulls the same fields so
 * the target stops holding its views. unbind works only once: a second call throws, because the
 * stored target is already null.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class SettingsSwipe_ViewBinding implements Unbinder {
  private SettingsSwipe target;

  /**
   * Every lookup is required: findRequiredViewAsType throws if the id is absent from source or the
   * view has another type, and the quoted field name goes into that error message.
   */
  public SettingsSwipe_ViewBinding(SettingsSwipe target, View source) {
    this.target = target;

    // Each of the three swipe options (control center, notification center, search bar) has a
    // checkbox, a row layout, a title TextView and an Ext TextView; they are bound grouped by view
    // kind rather than by option.
    target.cbControlCenter = Utils.findRequiredViewAsType(source, R.id.activity_settings_swipe_control_center_cb, "field 'cbControlCenter'", AppCompatCheckBox.class);
    target.cbNotificationCenter = Utils.findRequiredViewAsType(source, R.id.activity_settings_swipe_notification_center_cb, "field 'cbNotificationCenter'", AppCompatCheckBox.class);
    target.cbSearchBar = Utils.findRequiredViewAsType(source, R.id.activity_settings_swipe_search_bar_cb, "field 'cbSearchBar'", AppCompatCheckBox.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_settings_swipe_ivBack, "field 'ivBack'", ImageView.class);
    target.rlControlCenter = Utils.findRequiredViewAsType(source, R.id.activity_settings_swipe_control_center, "field 'rlControlCenter'", RelativeLayout.class);
    target.rlNotificationCenter = Utils.findRequiredViewAsType(source, R.id.activity_settings_swipe_notification_center, "field 'rlNotificationCenter'", RelativeLayout.class);
    target.rlSearchBar = Utils.findRequiredViewAsType(source, R.id.activity_settings_swipe_search_bar, "field 'rlSearchBar'", RelativeLayout.class);
    target.tvControlCenter = Utils.findRequiredViewAsType(source, R.id.activity_settings_swipe_control_center_tv, "field 'tvControlCenter'", TextView.class);
    target.tvControlCenterExt = Utils.findRequiredViewAsType(source, R.id.activity_settings_swipe_control_center_tvExt, "field 'tvControlCenterExt'", TextView.class);
    target.tvNotificationCenter = Utils.findRequiredViewAsType(source, R.id.activity_settings_swipe_notification_center_tv, "field 'tvNotificationCenter'", TextView.class);
    target.tvNotificationCenterExt = Utils.findRequiredViewAsType(source, R.id.activity_settings_swipe_notification_center_tvExt, "field 'tvNotificationCenterExt'", TextView.class);
    target.tvSearchBar = Utils.findRequiredViewAsType(source, R.id.activity_settings_swipe_search_bar_tv, "field 'tvSearchBar'", TextView.class);
    target.tvSearchBarExt = Utils.findRequiredViewAsType(source, R.id.activity_settings_swipe_search_bar_tvExt, "field 'tvSearchBarExt'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsSwipe target = this.target;
    // The target field doubles as the bound/unbound marker, so a repeated unbind fails loudly
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means this binding no longer points at the activity, even
    // before the view fields are cleared.
    this.target = null;

    // This list has to mirror the constructor's assignments exactly; a field added there but not
    // here would keep its view alive after unbind.
    target.cbControlCenter = null;
    target.cbNotificationCenter = null;
    target.cbSearchBar = null;
    target.ivBack = null;
    target.rlControlCenter = null;
    target.rlNotificationCenter = null;
    target.rlSearchBar = null;
    target.tvControlCenter = null;
    target.tvControlCenterExt = null;
    target.tvNotificationCenter = null;
    target.tvNotificationCenterExt = null;
    target.tvSearchBar = null;
    target.tvSearchBarExt = null;
  }
}
