/*
 * Plays a short exit sequence and then closes the task. A sticky FinishEvent, delivered once
 * onStart registers with EventBus, places the text a quarter of the screen height down and fades
 * it in. The end of each animation starts the next one: the text moves to the vertical center,
 * fades out, and then the activity finishes. The text height used for centering is measured once,
 * after the first layout.
 */
package com.calmeren.app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.calmeren.app.ads.FullAdsController;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.core.base.model.FinishEvent;
import app.core.base.utils.AnimatorUtils;
import app.core.base.utils.ScreenUtils;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FinishActivity extends AppCompatActivity {

    private LinearLayout textLayout;
    /**
     * Stays 0 until the first global layout measures textLayout, so centering before then ignores
     * the text's height.
     */
    private int textHeight;

    private void fadeInText(){
        textLayout.setVisibility(View.VISIBLE);
        final ObjectAnimator fadeTitle = ObjectAnimator.ofFloat(textLayout, "alpha", 0f, 1f);
        fadeTitle.setDuration(800);

        final AnimatorSet mAnimationSet = new AnimatorSet();

        mAnimationSet.play(fadeTitle);
        // Chains to moveTextToCenter only after the 800 ms fade-in ends.
        mAnimationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                moveTextToCenter();
            }
        });
        mAnimationSet.start();
    }

    private void fadeOutView(View view){
        final ObjectAnimator fadeTitle = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        fadeTitle.setDuration(800);

        final AnimatorSet mAnimationSet = new AnimatorSet();

        mAnimationSet.play(fadeTitle);
        mAnimationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Skips finishing if the activity is already closing, for example when the user
                // left during the fade.
                if(!isFinishing()){
                    // From Lollipop on, finishAndRemoveTask also removes the task from recents; on
                    // older versions the activity only finishes.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        finishAndRemoveTask();
                    }
                    else{
                        finish();
                    }
                    overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
                }
            }
        });
        mAnimationSet.start();
    }

    private void playIntroAnimation() {
        fadeInText();
    }

    private void moveTextToCenter() {

        final AnimatorSet mAnimationSet = new AnimatorSet();
        // Passes AnimatorUtils.translateY a start of H/2 - H/4 and an end of H/2 - textHeight/2.
        // With H = 1920 and textHeight = 200, that is 960 - 480 = 480 and 960 - 100 = 860, which
        // puts the text's middle at the screen's middle.
        mAnimationSet.play(AnimatorUtils.translateY(textLayout, (ScreenUtils.getHeight(FinishActivity.this)/2 - ScreenUtils.getHeight(FinishActivity.this)/4),
                (ScreenUtils.getHeight(FinishActivity.this)/2 - textHeight/2)));
        mAnimationSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    fadeOutView(textLayout);
                }
            });
        mAnimationSet.start();
    }

    /**
     * Because the subscription is sticky, an event posted before registration is still delivered
     * on the main thread when onStart registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventFinish(FinishEvent event) {
        System.out.println("DKMM33333");
        // Hidden and moved to H/2 - H/4, the start point of the later move, before the fade-in
        // makes it visible again.
        textLayout.setVisibility(View.INVISIBLE);
        textLayout.setY(ScreenUtils.getHeight(FinishActivity.this)/2
                - ScreenUtils.getHeight(FinishActivity.this)/4);
        textLayout.invalidate();
        playIntroAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_finish);
        ShimmerFrameLayout shimmerLayout = findViewById(R.id.shimmer_text);
        shimmerLayout.startShimmer();

        textLayout = findViewById(R.id.llTxtView);
        textLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the height is read only on the first layout pass.
                textLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                textHeight = textLayout.getMeasuredHeight();
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().removeAllStickyEvents();
        FullAdsController.getInstance().destroy();
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        EventBus.getDefault().removeAllStickyEvents();
        FullAdsController.getInstance().destroy();
        super.onDetachedFromWindow();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Pairs with the registration in onStart; a sticky event still held is delivered again the
        // next time onStart registers.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
