/*
 * Connects a SlideMenu's view fields to the views inside a given root. The constructor finds each
 * view by resource id, checks its type, and stores it on the SlideMenu. unbind later sets every
 * one of those fields back to null. The target reference is the only state kept between the two
 * calls, and it also records whether unbind has already run. The constructor must run on a root
 * that already holds every listed id, and unbind may succeed only once.
 */
package com.ralrefen.openlauncher.customview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrefen.jacky.base.view.TextViewExt;
import com.launcher14.ioslauncher.launcherios.forandroids.R;
import com.calmeren.app.ads.AdsNativeView;

public class SlideMenu_ViewBinding implements Unbinder {
    /**
     * The SlideMenu being bound; it is non-null from construction until unbind clears it, so it
     * also serves as the already-unbound flag.
     */
    private SlideMenu target;

    /**
     * Each lookup throws if the id is missing under view or the found view is not the requested
     * class, and the quoted field description goes into the message. A layout lacking any one of
     * these views therefore fails here rather than later through a null field.
     */
    public SlideMenu_ViewBinding(SlideMenu slideMenu, View view) {
        this.target = slideMenu;
        // Results are written directly onto the SlideMenu's fields, so all of them hold views as
        // soon as the constructor returns.
        slideMenu.btRequestDefault = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_default_bt, "field 'btRequestDefault'", TextViewExt.class);
        slideMenu.cvApps = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_search_cvApps, "field 'cvApps'", CardView.class);
        slideMenu.cvContacts = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_search_cvContacts, "field 'cvContacts'", CardView.class);
        slideMenu.cvExt = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_search_cvExt, "field 'cvExt'", CardView.class);
        slideMenu.cvPermissionContacts = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_search_cvPermission, "field 'cvPermissionContacts'", CardView.class);
        // Unlike the CardView lookups above, the requested class here is FrameLayout, so the view
        // with this id must be a FrameLayout or a subclass of it.
        slideMenu.cvSuggestion = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_cvSuggestion, "field 'cvSuggestion'", FrameLayout.class);
        slideMenu.etSearch = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_actionbar_etSearch, "field 'etSearch'", AppCompatEditText.class);
        slideMenu.ivClose = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_app_lock_ivClose, "field 'ivClose'", ImageView.class);
        slideMenu.ivGoogle = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_actionbar_ivGoogle, "field 'ivGoogle'", ImageView.class);
        slideMenu.ivMap = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_search_ext_map_iv, "field 'ivMap'", ImageView.class);
        slideMenu.ivPermissionContactsClose = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_search_permission_ivClose, "field 'ivPermissionContactsClose'", ImageView.class);
        slideMenu.ivSearch = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_actionbar_ivSearch, "field 'ivSearch'", ImageView.class);
        slideMenu.ivStore = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_search_ext_store_iv, "field 'ivStore'", ImageView.class);
        slideMenu.ivWeb = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_search_ext_web_iv, "field 'ivWeb'", ImageView.class);
        slideMenu.llContent = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_content, "field 'llContent'", LinearLayout.class);
        slideMenu.rcApps = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_search_rcApps, "field 'rcApps'", RecyclerView.class);
        slideMenu.rcContacts = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_search_contacts_rc, "field 'rcContacts'", RecyclerView.class);
        slideMenu.rcSuggestions = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_suggestion_rc, "field 'rcSuggestions'", RecyclerView.class);
        slideMenu.rlAppLock = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_rlAppLock, "field 'rlAppLock'", RelativeLayout.class);
        slideMenu.rlMap = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_search_ext_rlMap, "field 'rlMap'", RelativeLayout.class);
        slideMenu.rlMore = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_suggestion_rlMore, "field 'rlMore'", RelativeLayout.class);
        slideMenu.rlRequestDefault = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_rlDefault, "field 'rlRequestDefault'", RelativeLayout.class);
        slideMenu.rlStore = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_search_ext_rlStore, "field 'rlStore'", RelativeLayout.class);
        slideMenu.rlWeb = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_search_ext_rlWeb, "field 'rlWeb'", RelativeLayout.class);
        slideMenu.svSearch = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_svSearch, "field 'svSearch'", NestedScrollView.class);
        slideMenu.tvRequestDefault = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_default_tv, "field 'tvRequestDefault'", TextViewExt.class);
        slideMenu.tvShowMore = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_suggestion_more_tv, "field 'tvShowMore'", TextViewExt.class);
        // The ad view is looked up under native_one and must be an AdsNativeView, so the layout
        // has to contain that custom view.
        slideMenu.adsNativeView = Utils.findRequiredViewAsType(view, R.id.native_one, "field 'adsNativeView'", AdsNativeView.class);
    }

    /**
     * Only the references held by the SlideMenu are nulled; the views themselves are not detached
     * or changed.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        SlideMenu slideMenu = this.target;
        if (slideMenu != null) {
            // Clearing target before the fields means any later unbind finds null and takes the
            // throwing path.
            this.target = null;
            slideMenu.btRequestDefault = null;
            slideMenu.cvApps = null;
            slideMenu.cvContacts = null;
            slideMenu.cvExt = null;
            slideMenu.cvPermissionContacts = null;
            slideMenu.cvSuggestion = null;
            slideMenu.etSearch = null;
            slideMenu.ivClose = null;
            slideMenu.ivGoogle = null;
            slideMenu.ivMap = null;
            slideMenu.ivPermissionContactsClose = null;
            slideMenu.ivSearch = null;
            slideMenu.ivStore = null;
            slideMenu.ivWeb = null;
            slideMenu.llContent = null;
            slideMenu.rcApps = null;
            slideMenu.rcContacts = null;
            slideMenu.rcSuggestions = null;
            slideMenu.rlAppLock = null;
            slideMenu.rlMap = null;
            slideMenu.rlMore = null;
            slideMenu.rlRequestDefault = null;
            slideMenu.rlStore = null;
            slideMenu.rlWeb = null;
            slideMenu.svSearch = null;
            slideMenu.tvRequestDefault = null;
            slideMenu.tvShowMore = null;
            slideMenu.adsNativeView = null;
            return;
        }
        // Reached only when target is already null. After a successful constructor that happens
        // only after an earlier unbind, because a null SlideMenu fails at the first field write.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
