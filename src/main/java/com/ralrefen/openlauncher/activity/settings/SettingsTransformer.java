/*
 * Shows a list of page transformers next to a preview pager and animates the pager to demonstrate
 * the chosen effect. onCreate binds the views, then wires the list, the pager adapter and the
 * saved transformer, and finally the back button. Selecting a list entry resets both demo pages,
 * installs the transformer and calls restartScroll, which cancels any running preview and
 * fake-drags the pager with a fresh ValueAnimator. animatedOffset is shared between restartScroll
 * and the animator's listeners and holds the last animated value, so each frame drags only by the
 * difference.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.adapter.AdapterSettingsTransformer;
import com.ralrefen.openlauncher.adapter.SettingsPageListener;
import com.ralrefen.openlauncher.adapter.SettingsPagerAdapter;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.core.widget.SmoothViewPager;
import com.ralrefen.openlauncher.util.AppSettings;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import app.base.activity.BaseActivity;

public class SettingsTransformer extends BaseActivity {
    @BindView(R.id.activity_settings_transformer_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_transformer_rcView)
    RecyclerView rcView;
    @BindView(R.id.activity_settings_transformer_vp)
    SmoothViewPager vp;
    public SettingsPagerAdapter adapter;
    /**
     * Last value seen from the running animator; reset to 0 at every start and every repeat so
     * deltas are measured within one pass.
     */
    public int animatedOffset = 0;
    /**
     * Holds the current preview animator so a new selection can cancel it before starting another.
     */
    private Animator animator = null;

    // Fake-drags the pager across one page width to preview the selected transformer
    private Animator createAnimator(boolean reverse, int repeat) {
        // The values sum to width−1 pixels of drag per pass; for a 1080 px pager, one pass drags
        // 1079 px.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, vp.getWidth() - 1);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Ending the drag on end or cancel lets the pager settle on a page; the
                // isFakeDragging check skips ending a drag that is not running.
                if (vp.isFakeDragging()) {
                    vp.endFakeDrag();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (vp.isFakeDragging()) {
                    vp.endFakeDrag();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (vp.isFakeDragging()) {
                    vp.endFakeDrag();
                }
                // Each repeat ends the previous drag and starts a new one from offset 0, so
                // repeat=1 plays the page sweep twice.
                animatedOffset = 0;
                vp.beginFakeDrag();
            }
        });
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Turns the absolute animated value into a per-frame step: values 0, 120, 300 give
                // drags of 0, 120 and 180 pixels, each negated when reverse is set.
                int value = (int) animation.getAnimatedValue();
                int offset = value - animatedOffset;
                animatedOffset = value;
                vp.fakeDragBy(offset * (reverse ? -1 : 1));
            }
        });
        // One pass lasts 600 ms; setRepeatCount adds that many extra passes after the first.
        valueAnimator.setDuration(600);
        valueAnimator.setRepeatCount(repeat);
        return valueAnimator;
    }

    private void setupBackButton() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setupPlaceholder() {

    }

    private void setupRecyclerView() {
        rcView.setLayoutManager(new LinearLayoutManager(this));
        rcView.setAdapter(new AdapterSettingsTransformer(this, new SettingsPageListener() {
            @Override
            public void onPageSelected(SmoothViewPager.PageTransformer transform) {
                // Both demo pages go back to identity transforms so properties left by the
                // previous transformer don't distort the new preview.
                resetView(adapter.getDemo0());
                resetView(adapter.getDemo1());
                vp.setPageTransformer(true, transform);
                // The drag's sign depends on the current page: on page 0 it is inverted, on any
                // other page it is not.
                if (vp.getCurrentItem() == 0) {
                    restartScroll(true, 1);
                } else {
                    restartScroll(false, 1);
                }
            }
        }));
        // The selection listener reads adapter only when an entry is picked, so assigning it after
        // the list adapter is set is enough.
        adapter = new SettingsPagerAdapter(this);
        vp.setAdapter(adapter);
        // The saved default page setting is used as an index into Definitions.transformers.
        vp.setPageTransformer(true, Definitions.transformers[AppSettings.getInstance().getDesktopEffect()].getTransformer());
        setupPlaceholder();
    }

    /**
     * Cancelling the old animator runs its cancel listener, which ends its fake drag; only then
     * can beginFakeDrag below succeed.
     */
    public void restartScroll(boolean reverse, int repeat) {
        Animator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }
        this.animator = createAnimator(reverse, repeat);
        // The new run's first step is measured from 0, not from where the old run stopped.
        animatedOffset = 0;
        // The animation starts only when beginFakeDrag reports success; otherwise the new animator
        // is stored but never started.
        if (vp.beginFakeDrag()) {
            this.animator.start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_transformer);
        // Binding must come before setupRecyclerView, which uses rcView and vp.
        ButterKnife.bind(this);
        setupRecyclerView();
        setupBackButton();
    }

    /**
     * Restores every view property a page transformer may change to its default: opaque,
     * untranslated, unscaled, unrotated, visible, with the pivot at the centre.
     */
    public void resetView(View view) {
        view.setAlpha(1.0f);
        view.setTranslationX(0);
        view.setTranslationY(0);
        // Integer division: a 301 px wide view gets pivot 150.
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        view.setRotation(0);
        view.setRotationX(0);
        view.setRotationY(0);
        view.setVisibility(View.VISIBLE);
    }
}
