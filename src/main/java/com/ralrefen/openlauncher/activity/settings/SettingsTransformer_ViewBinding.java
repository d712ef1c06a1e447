/*
 * Binds SettingsTransformer's back icon, transformer list and preview pager by resource id,
 * throwing if any is missing or of the wrong type, and nulls them again on unbind. A second unbind
 * throws, because the stored target is already cleared.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrefen.openlauncher.core.widget.SmoothViewPager;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class SettingsTransformer_ViewBinding implements Unbinder {
  private SettingsTransformer target;

  public SettingsTransformer_ViewBinding(SettingsTransformer target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_settings_transformer_ivBack, "field 'ivBack'", ImageView.class);
    target.rcView = Utils.findRequiredViewAsType(source, R.id.activity_settings_transformer_rcView, "field 'rcView'", RecyclerView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.activity_settings_transformer_vp, "field 'vp'", SmoothViewPager.class);
  }

  @Override
  public void unbind() {
    SettingsTransformer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first marks this binding as spent before the fields are cleared.
    this.target = null;

    target.ivBack = null;
    target.rcView = null;
    target.vp = null;
  }
}
