/*
 * Draws a bar of three touch zones, each with a content view and a shadow view, and turns an
 * upward drag on a zone into a system action. initView inflates the layout, applies the shadow and
 * style settings, and makes this view the touch listener of either the middle zone alone or all
 * three zones. onTouch keeps the gesture in dragging, touchStartX/Y, draggedView and shadowView:
 * ACTION_DOWN picks the views, ACTION_MOVE moves them with the finger and fires an action once the
 * drag passes the threshold, and the swipe or release animates them back. hide and show only
 * change alpha, so a hidden bar still takes touches.
 */
package com.ralrefen.openlauncher.customview;

import android.accessibilityservice.AccessibilityService;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.application.lock.LauncherActivity;
import com.ralrefen.openlauncher.service.AccessibilityServiceExt;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import app.base.util.AndroidUtils;

public class HomeBarNew extends RelativeLayout implements View.OnTouchListener {
    /**
     * Content views of the three zones; the one under the finger is the view that moves during a
     * drag, and its id decides which action fires.
     */
    @BindView(R.id.view_home_bar_rl0_ivContent)
    View ivContent0;
    @BindView(R.id.view_home_bar_rl1_ivContent)
    View ivContent1;
    @BindView(R.id.view_home_bar_rl2_ivContent)
    View ivContent2;
    /**
     * Shadow views for the zones; when the shadow setting is off they are set GONE, and
     * ACTION_DOWN never picks one as shadowView.
     */
    @BindView(R.id.view_home_bar_rl0_ivShadow)
    View ivShadow0;
    @BindView(R.id.view_home_bar_rl1_ivShadow)
    View ivShadow1;
    @BindView(R.id.view_home_bar_rl2_ivShadow)
    View ivShadow2;
    /**
     * Touch zones; onTouch tells them apart by view id, and any view that is neither rl0 nor rl1
     * is treated as rl2.
     */
    @BindView(R.id.view_home_bar_rl0)
    RelativeLayout rl0;
    @BindView(R.id.view_home_bar_rl1)
    RelativeLayout rl1;
    @BindView(R.id.view_home_bar_rl2)
    RelativeLayout rl2;
    /**
     * True from ACTION_DOWN until a swipe fires; while it is false, moves and releases are
     * ignored.
     */
    private boolean dragging = false;
    /**
     * Finger position at ACTION_DOWN in the touched zone's own coordinates; each move translates
     * the views by the offset from this point.
     */
    private float touchStartX = 0;
    private float touchStartY = 0;

    /**
     * Public, and nulled when their snap-back animation ends, unless a new touch came down first.
     * ACTION_MOVE does nothing while draggedView is null.
     */
    public View draggedView;
    /**
     * Stays null when the shadow setting is off, so every shadow step below is skipped.
     */
    public View shadowView;

    /**
     * Each constructor runs initView, so the bar is built the same way from code or from XML.
     */
    public HomeBarNew(Context context) {
        super(context);
        initView();
    }

    public HomeBarNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeBarNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates view_home_bar at full width and binds the fields from it; ButterKnife.bind must run
     * before any field below is read, or they are still null.
     */
    @SuppressLint("WrongConstant")
    private void initView() {
        View v = RelativeLayout.inflate(getContext(), R.layout.view_home_bar, null);
        addView(v, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ButterKnife.bind(this, v);

        // With shadows off, the shadow views are taken out of layout rather than only hidden.
        if (!AppSettings.getInstance().isHomeBarShadow()) {
            ivShadow0.setVisibility(GONE);
            ivShadow1.setVisibility(GONE);
            ivShadow2.setVisibility(GONE);
        }

        // Style 2 shows only the middle zone: the side views turn INVISIBLE so they keep their
        // space, only rl1 gets the listener, and rl1's LinearLayout weight is set to 4 to widen it
        // against its siblings; the cast requires rl1's parent to be a LinearLayout.
        if (AppSettings.getInstance().getStyleHomeBar() == 2) {
            ivContent0.setVisibility(INVISIBLE);
            ivContent2.setVisibility(INVISIBLE);
            ivShadow0.setVisibility(INVISIBLE);
            ivShadow2.setVisibility(INVISIBLE);
            rl1.setOnTouchListener(this);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl1.getLayoutParams();
            params.weight = 4f;
            rl1.setLayoutParams(params);
        } else {
            rl0.setOnTouchListener(this);
            rl1.setOnTouchListener(this);
            rl2.setOnTouchListener(this);
        }
    }


    /**
     * Changes alpha only; the bar stays laid out and keeps receiving touches.
     */
    public void hide() {
        setAlpha(0);
    }

    public void show() {
        setAlpha(1);
    }

    /**
     * Returns true to report the event as handled; the swipe branch and the early exits return
     * false.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                // A snap-back still running from the last gesture must not clear the views that
                // this gesture drags when it ends.
                if (draggedView != null) {
                    draggedView.animate().setListener(null);
                }
                if (shadowView != null) {
                    shadowView.animate().setListener(null);
                }
                // Start point for the offsets computed on each move.
                touchStartX = event.getX();
                touchStartY = event.getY();

                // Maps the touched zone to its content view, and to its shadow only when shadows
                // are on.
                if (view.getId() == rl0.getId()) {
                    draggedView = ivContent0;
                    if (AppSettings.getInstance().isHomeBarShadow()) {
                        shadowView = ivShadow0;
                    }
                } else if (view.getId() == rl1.getId()) {
                    draggedView = ivContent1;
                    if (AppSettings.getInstance().isHomeBarShadow()) {
                        shadowView = ivShadow1;
                    }
                } else {
                    draggedView = ivContent2;
                    if (AppSettings.getInstance().isHomeBarShadow()) {
                        shadowView = ivShadow2;
                    }
                }
                // Consuming the down event keeps the moves and the release of this gesture coming
                // to this listener.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                if (draggedView == null) {
                    return false;
                }

                // Both views follow the finger on both axes; a down at y 80 and a move to y 20
                // gives translationY -60.
                draggedView.setTranslationX(event.getX() - touchStartX);
                draggedView.setTranslationY(event.getY() - touchStartY);
                if (shadowView != null) {
                    shadowView.setTranslationX(event.getX() - touchStartX);
                    shadowView.setTranslationY(event.getY() - touchStartY);
                }

                // Fires once the content is pulled up past seven times the
                // home_bar_margin_bottom_top dimension, truncated to int first: a 10.5px dimension
                // becomes 10, giving -70, so translationY -71 fires and -70 does not. Sideways or
                // downward drags never fire and only snap back on release.
                if (draggedView.getTranslationY() < -(int) getResources().getDimension(R.dimen.home_bar_margin_bottom_top) * 7) {
                    // The home screen is notified first, only when a launcher activity instance
                    // exists; the cast requires that instance to be a Home.
                    if (LauncherActivity.instance != null) {
                        ((Home) LauncherActivity.instance).onHomeBarSwipe();
                    }
                    // Haptic feedback only when the vibrate setting is on.
                    if (AppSettings.getInstance().isHomeBarVibrate()) {
                        AndroidUtils.vibrate(getContext(), 100);
                    }

                    // Left zone: style 0 opens recents and any other style goes back; the right
                    // zone uses the opposite mapping. In style 2 neither side zone has a listener,
                    // so only the middle branch can run.
                    if (draggedView.getId() == ivContent0.getId()) {
                        // Global actions go through the accessibility service instance; after one
                        // runs, the control center and notification center, when present, are
                        // animated hidden.
                        if (AccessibilityServiceExt.instance != null) {
                            if (AppSettings.getInstance().getStyleHomeBar() == 0) {
                                AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                            } else {
                                AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                            }

                            if (OverlayService.sInstance != null) {
                                if (OverlayService.sInstance.controlCenter != null) {
                                    OverlayService.sInstance.controlCenter.animateVisibility(false);
                                }
                                if (OverlayService.sInstance.notificationCenter != null) {
                                    OverlayService.sInstance.notificationCenter.animateVisibility(false);
                                }
                            }
                        } else {
                            // Without the service, OverlayService is started with
                            // actionRequestWriteSystemPermission and extras title, msg (the
                            // accessibility permission text with its xxxxxx placeholder replaced)
                            // and style 2.
                            Intent intentAccessibility = new Intent(getContext(), OverlayService.class);
                            intentAccessibility.setAction(OverlayService.actionRequestWriteSystemPermission);
                            intentAccessibility.putExtra("title", getContext().getString(R.string.request_permission_title));
                            intentAccessibility.putExtra("msg", getContext().getString(R.string.accessibility_permission_msg)
                                    .replace("xxxxxx", "X Home Bar"));
                            intentAccessibility.putExtra("style", 2);
                            getContext().startService(intentAccessibility);
                        }
                    } else if (draggedView.getId() == ivContent1.getId()) {
                        // The middle zone always goes home and needs no accessibility service.
                        AndroidUtils.goHome(getContext());
                    } else {
                        // Right zone: same steps and fallback as the left zone, with back and
                        // recents swapped.
                        if (AccessibilityServiceExt.instance != null) {
                            if (AppSettings.getInstance().getStyleHomeBar() == 0) {
                                AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                            } else {
                                AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                            }

                            if (OverlayService.sInstance != null) {
                                if (OverlayService.sInstance.controlCenter != null) {
                                    OverlayService.sInstance.controlCenter.animateVisibility(false);
                                }
                                if (OverlayService.sInstance.notificationCenter != null) {
                                    OverlayService.sInstance.notificationCenter.animateVisibility(false);
                                }
                            }
                        } else {
                            Intent intentAccessibility = new Intent(getContext(), OverlayService.class);
                            intentAccessibility.setAction(OverlayService.actionRequestWriteSystemPermission);
                            intentAccessibility.putExtra("title", getContext().getString(R.string.request_permission_title));
                            intentAccessibility.putExtra("msg", getContext().getString(R.string.accessibility_permission_msg)
                                    .replace("xxxxxx", "X Home Bar"));
                            intentAccessibility.putExtra("style", 2);
                            getContext().startService(intentAccessibility);
                        }
                    }

                    // Cleared before the snap-back, so later moves and the release of this gesture
                    // return early without doing anything.
                    dragging = false;

                    // The end listener writes the field, so it clears whatever draggedView holds
                    // when the animation ends.
                    draggedView.animate().translationX(0).translationY(0).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            draggedView = null;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).start();
                    // The shadow snaps back alongside the content.
                    if (shadowView != null) {
                        shadowView.animate().translationX(0).translationY(0).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                shadowView = null;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        }).start();
                    }
                    // Returning false here ends the gesture, so a fired swipe is not also handled
                    // as a release.
                    return false;
                }
                // Below the threshold the drag goes on with the next move.
                break;
            // UP, CANCEL and every other action handled here end the drag the same way, animating
            // both views back to zero translation.
            case MotionEvent.ACTION_UP:
            default:
                // After a fired swipe, dragging is already false, so the release starts no second
                // snap-back.
                if (!dragging) {
                    return false;
                }

                if (draggedView != null) {
                    draggedView.animate().translationX(0).translationY(0).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            draggedView = null;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).start();
                }

                if (shadowView != null) {
                    shadowView.animate().translationX(0).translationY(0).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            shadowView = null;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).start();
                }
                break;
        }

        // Moves below the threshold and releases during a drag are reported as handled.
        return true;
    }
}
