/*
 * Assigns SelectMusicPlayer's back icon and list from the given root by id. It fails with
 * IllegalStateException if either is missing or of another type, and nulls both on unbind().
 */
package com.ralrefen.openlauncher.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class SelectMusicPlayer_ViewBinding implements Unbinder {
  private SelectMusicPlayer target;

  public SelectMusicPlayer_ViewBinding(SelectMusicPlayer target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectMusicPlayer target = this.target;
    // A second unbind() throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recyclerView = null;
  }
}
