/*
 * Connects the Home screen's view fields to views found in a given root, and clears them again
 * later. The constructor looks up each view by its resource id and stores it directly in a field
 * of the Home instance, so those fields must be reachable from this package. Every lookup is
 * required. Butter Knife's Utils.findRequiredViewAsType throws an IllegalStateException naming the
 * field when the id is absent or the view has a different class. So the layout must already be
 * inflated into source before construction. unbind() nulls the same fields, and it can run only
 * once per binding.
 */
package com.ralrefen.openlauncher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrefen.jacky.base.view.TextViewExt;
import com.ralrefen.openlauncher.customview.SlideMenu;
import com.ralrefen.openlauncher.customview.StatusBar;
import com.ralrefen.openlauncher.viewutil.DrawerLayoutExt;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

/**
 * Implements Unbinder so the caller can release every view reference this binding set with a
 * single unbind() call.
 */
public class Home_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); the null value is how a second unbind() is
   * detected.
   */
  private Home target;

  /**
   * source is the root searched for every id. If its layout lacks one of these ids, construction
   * fails at that lookup, and the fields assigned before it stay assigned.
   */
  public Home_ViewBinding(Home target, View source) {
    this.target = target;

    // The quoted text is only the description used in the exception message, so it should name the
    // field being assigned. The last argument is the class the found view is checked and cast
    // against.
    target.slideMenu = Utils.findRequiredViewAsType(source, R.id.activity_home_slideMenu, "field 'slideMenu'", SlideMenu.class);
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", StatusBar.class);
    target.clHelpCenter = Utils.findRequiredViewAsType(source, R.id.activity_home_rlSwipe_llCenter, "field 'clHelpCenter'", ConstraintLayout.class);
    // drawerLayout and slideMenu are typed as the app's own view classes, so the layout must use
    // exactly those classes at these ids or the type check fails.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.activity_home_drawerLayout, "field 'drawerLayout'", DrawerLayoutExt.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.activity_home_search_actionbar_et, "field 'etSearch'", AppCompatEditText.class);
    target.ivCloseDefault = Utils.findRequiredViewAsType(source, R.id.activity_home_request_default_ivClose, "field 'ivCloseDefault'", ImageView.class);
    target.ivClosePermissionContacts = Utils.findRequiredViewAsType(source, R.id.activity_home_search_permission_contact_ivClose, "field 'ivClosePermissionContacts'", ImageView.class);
    target.ivHelpCenter = Utils.findRequiredViewAsType(source, R.id.activity_home_swipe_help_ivCenter, "field 'ivHelpCenter'", ImageView.class);
    target.ivSearchGoogle = Utils.findRequiredViewAsType(source, R.id.activity_home_search_actionbar_tvGoogle, "field 'ivSearchGoogle'", ImageView.class);
    target.ivSwipeIcSearch = Utils.findRequiredViewAsType(source, R.id.ivSwipeIcSearch, "field 'ivSwipeIcSearch'", ImageView.class);
    target.llHomeBar = Utils.findRequiredViewAsType(source, R.id.activity_home_rlSwipe_llHomeBar, "field 'llHomeBar'", LinearLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.activity_home_loading, "field 'llLoading'", LinearLayout.class);
    target.llPermissionContact = Utils.findRequiredViewAsType(source, R.id.activity_home_search_permission_contact, "field 'llPermissionContact'", LinearLayout.class);
    target.llSearchExt = Utils.findRequiredViewAsType(source, R.id.activity_home_search_llExt, "field 'llSearchExt'", LinearLayout.class);
    target.rcContacts = Utils.findRequiredViewAsType(source, R.id.activity_home_search_rcContacts, "field 'rcContacts'", RecyclerView.class);
    target.rcSearch = Utils.findRequiredViewAsType(source, R.id.activity_home_search_rc, "field 'rcSearch'", RecyclerView.class);
    target.rlHelpSwipe = Utils.findRequiredViewAsType(source, R.id.rlHelpSwipe, "field 'rlHelpSwipe'", RelativeLayout.class);
    target.rlRequestDefault = Utils.findRequiredViewAsType(source, R.id.activity_home_request_default, "field 'rlRequestDefault'", RelativeLayout.class);
    target.rlSearchExtMaps = Utils.findRequiredViewAsType(source, R.id.activity_home_search_ext_map, "field 'rlSearchExtMaps'", RelativeLayout.class);
    target.rlSearchExtStore = Utils.findRequiredViewAsType(source, R.id.activity_home_search_ext_store, "field 'rlSearchExtStore'", RelativeLayout.class);
    target.rlSearchExtWeb = Utils.findRequiredViewAsType(source, R.id.activity_home_search_ext_web, "field 'rlSearchExtWeb'", RelativeLayout.class);
    target.searchExtMapiv = Utils.findRequiredViewAsType(source, R.id.activity_home_search_ext_map_iv, "field 'searchExtMapiv'", ImageView.class);
    target.searchExtStoreiv = Utils.findRequiredViewAsType(source, R.id.activity_home_search_ext_store_iv, "field 'searchExtStoreiv'", ImageView.class);
    target.searchExtWebiv = Utils.findRequiredViewAsType(source, R.id.activity_home_search_ext_web_iv, "field 'searchExtWebiv'", ImageView.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.activity_home_search_ll, "field 'searchLl'", LinearLayout.class);
    target.svSearchAll = Utils.findRequiredViewAsType(source, R.id.activity_home_search, "field 'svSearchAll'", NestedScrollView.class);
    target.tvApplications = Utils.findRequiredViewAsType(source, R.id.activity_home_search_tvApplications, "field 'tvApplications'", TextViewExt.class);
    target.tvContacts = Utils.findRequiredViewAsType(source, R.id.activity_home_search_tvContacts, "field 'tvContacts'", TextViewExt.class);
    target.tvHelpCenter = Utils.findRequiredViewAsType(source, R.id.activity_home_swipe_help_tvCenter, "field 'tvHelpCenter'", TextViewExt.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.activity_home_loading_tv, "field 'tvLoading'", TextViewExt.class);
    target.tvRequestDefaultMsg = Utils.findRequiredViewAsType(source, R.id.activity_home_request_default_tvMsg, "field 'tvRequestDefaultMsg'", TextViewExt.class);
    target.tvRequestDefaultOk = Utils.findRequiredViewAsType(source, R.id.activity_home_request_default_tvOk, "field 'tvRequestDefaultOk'", TextViewExt.class);
    target.tvSearchCancel = Utils.findRequiredViewAsType(source, R.id.activity_home_actionbar_tvCancel, "field 'tvSearchCancel'", TextViewExt.class);
  }

  /**
   * Clears only the references this binding created; fields of Home not assigned in the
   * constructor are left untouched.
   */
  @Override
  public void unbind() {
    Home target = this.target;
    // A second call throws instead of silently doing nothing, because target was nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its hold on Home first; the local copy is what the field resets below use.
    this.target = null;

    // These resets mirror the constructor's assignments one for one; a field added there needs a
    // matching null here.
    target.slideMenu = null;
    target.statusBar = null;
    target.clHelpCenter = null;
    target.drawerLayout = null;
    target.etSearch = null;
    target.ivCloseDefault = null;
    target.ivClosePermissionContacts = null;
    target.ivHelpCenter = null;
    target.ivSearchGoogle = null;
    target.ivSwipeIcSearch = null;
    target.llHomeBar = null;
    target.llLoading = null;
    target.llPermissionContact = null;
    target.llSearchExt = null;
    target.rcContacts = null;
    target.rcSearch = null;
    target.rlHelpSwipe = null;
    target.rlRequestDefault = null;
    target.rlSearchExtMaps = null;
    target.rlSearchExtStore = null;
    target.rlSearchExtWeb = null;
    target.searchExtMapiv = null;
    target.searchExtStoreiv = null;
    target.searchExtWebiv = null;
    target.searchLl = null;
    target.svSearchAll = null;
    target.tvApplications = null;
    target.tvContacts = null;
    target.tvHelpCenter = null;
    target.tvLoading = null;
    target.tvRequestDefaultMsg = null;
    target.tvRequestDefaultOk = null;
    target.tvSearchCancel = null;
  }
}
