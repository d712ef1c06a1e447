/*
 * Binds WallpaperActivityPreview's preview image, progress bar and apply label by resource id,
 * throwing if any view is missing or mistyped. unbind clears the target reference first and then
 * nulls these three fields. A second unbind throws, because the target is already gone.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class WallpaperActivityPreview_ViewBinding implements Unbinder {
  private WallpaperActivityPreview target;

  public WallpaperActivityPreview_ViewBinding(WallpaperActivityPreview target, View source) {
    this.target = target;

    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.wallpaper_activity_preview_iv, "field 'ivPreview'", ImageView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.wallpaper_activity_preview_pb, "field 'pb'", ProgressBar.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.wallpaper_activity_preview_tvApply, "field 'tvApply'", TextView.class);
  }

  @Override
  public void unbind() {
    WallpaperActivityPreview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes a repeated unbind fail on the check above.
    this.target = null;

    target.ivPreview = null;
    target.pb = null;
    target.tvApply = null;
  }
}
