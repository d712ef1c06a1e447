/*
 * Fills the lock screen view's fields from its inflated layout and empties them on unbind. The
 * constructor resolves 22 ids, and every lookup is required, so a layout missing one of them, or
 * holding a view of the wrong class under it, throws during construction with the field's name in
 * the error. Twenty of the lookups check a class: ConstraintLayout, ImageView, KeyBoardPIN,
 * PatternLockView, RecyclerView, RelativeLayout, TextView or TextViewExt. unbind nulls every field
 * and can run only once.
 */
package com.ralrefen.openlauncher.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andrognito.patternlockview.PatternLockView;
import com.ralrefen.jacky.base.view.TextViewExt;
import com.ralrefen.openlauncher.core.customview.KeyBoardPIN;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class LockScreenNew_ViewBinding implements Unbinder {
    private LockScreenNew target;

    /**
     * source must hold every id below; the first lookup that fails stops the rest, leaving the
     * fields before it already assigned.
     */
    public LockScreenNew_ViewBinding(LockScreenNew target, View source) {
        this.target = target;

        target.constraintLayoutCode = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_code, "field 'constraintLayoutCode'", ConstraintLayout.class);
        target.ivBattery = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_new_status_bar_ivBattery, "field 'ivBattery'", ImageView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_new_ivBg, "field 'ivBg'", ImageView.class);
        target.ivBlur = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_new_ivBgBlur, "field 'ivBlur'", ImageView.class);
        target.ivCamera = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_ivCamera, "field 'ivCamera'", ImageView.class);
        target.ivFinger = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_code_ivFinger, "field 'ivFinger'", ImageView.class);
        target.ivFlashlight = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_ivFlashlight, "field 'ivFlashlight'", ImageView.class);
        target.ivLock = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_code_ivLock, "field 'ivLock'", ImageView.class);
        target.ivSignal = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_new_status_bar_ivSignal, "field 'ivSignal'", ImageView.class);
        target.ivTaiTho = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_new_ivTaiTho, "field 'ivTaiTho'", ImageView.class);
        target.ivWifi = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_new_status_bar_ivWifi, "field 'ivWifi'", ImageView.class);
        // keyboard and patternLockView must be exactly these view classes or subclasses of them; a
        // plain view under either id fails the type check.
        target.keyboard = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_code_keyboard, "field 'keyboard'", KeyBoardPIN.class);
        target.patternLockView = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_code_patternLockView, "field 'patternLockView'", PatternLockView.class);
        target.rcView = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_rcView, "field 'rcView'", RecyclerView.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main, "field 'rlMain'", RelativeLayout.class);
        target.tvBattery = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_new_status_bar_tvBattery, "field 'tvBattery'", TextViewExt.class);
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_new_tvBottom, "field 'tvBottom'", TextViewExt.class);
        target.tvMobileData = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_new_status_bar_tvMobileData, "field 'tvMobileData'", TextViewExt.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_code_tvMsg, "field 'tvMsg'", TextView.class);
        target.tvNetwork = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_new_tvNetwork, "field 'tvNetwork'", TextViewExt.class);
        // Only these two fields are bound without a type check, so any View class is accepted
        // under their ids.
        target.viewBlack = Utils.findRequiredView(source, R.id.view_lock_screen_new_viewBlack, "field 'viewBlack'");
        target.viewBottom = Utils.findRequiredView(source, R.id.view_lock_screen_new_viewBottom, "field 'viewBottom'");
    }

    @Override
    public void unbind() {
        LockScreenNew target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped first, so the binding keeps no reference to the lock screen after
        // this.
        this.target = null;

        // All 22 fields become null, so the lock screen must not touch them after unbind.
        target.constraintLayoutCode = null;
        target.ivBattery = null;
        target.ivBg = null;
        target.ivBlur = null;
        target.ivCamera = null;
        target.ivFinger = null;
        target.ivFlashlight = null;
        target.ivLock = null;
        target.ivSignal = null;
        target.ivTaiTho = null;
        target.ivWifi = null;
        target.keyboard = null;
        target.patternLockView = null;
        target.rcView = null;
        target.rlMain = null;
        target.tvBattery = null;
        target.tvBottom = null;
        target.tvMobileData = null;
        target.tvMsg = null;
        target.tvNetwork = null;
        target.viewBlack = null;
        target.viewBottom = null;
    }
}
