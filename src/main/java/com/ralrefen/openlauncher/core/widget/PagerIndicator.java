/*
 * Draws one dot per page of an attached SmoothViewPager, with the selected page's dot opaque white
 * and the rest translucent white. setViewPager moves the page listener from any previous pager to
 * the new one, takes its current page, and observes its adapter so a change in page count redraws.
 * The listener updates current and redraws on each page selection. Until a pager with an adapter
 * is set, the count is 0 and nothing is drawn.
 */
package com.ralrefen.openlauncher.core.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of the pager it follows; the current page's dot is opaque.
 */
public class PagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SmoothViewPager pager;
    private int current;
    /**
     * Shared listener object so setViewPager can detach it from the previous pager before
     * attaching it to a new one.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            current = position;
            invalidate();
        }
    };

    public PagerIndicator(Context context) {
        super(context);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(SmoothViewPager pager) {
        if (this.pager != null) this.pager.removeOnPageChangeListener(pageListener);
        this.pager = pager;
        current = pager.getCurrentItem();
        pager.addOnPageChangeListener(pageListener);
        // Only an adapter already set at this call is observed; its onChanged redraws so a new
        // page count shows.
        if (pager.getAdapter() != null) {
            pager.getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    invalidate();
                }
            });
        }
        invalidate();
    }

    public int getPageCount() {
        // Zero when there is no pager or no adapter, which makes onDraw draw nothing.
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int count = getPageCount();
        if (count == 0) return;
        // The dot diameter is a third of the view height and dot centres are four radii apart, so
        // the row is centred horizontally.
        float radius = getHeight() / 6f;
        float gap = radius * 4;
        // Example: width 300, height 30, three pages: radius 5, gap 20, start (300 - 40) / 2 =
        // 130, so centres at x 130, 150 and 170, y 15.
        float start = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            // Alpha 100 of 255 for the other pages' dots.
            paint.setColor(i == current ? Color.WHITE : Color.argb(100, 255, 255, 255));
            canvas.drawCircle(start + i * gap, getHeight() / 2f, radius, paint);
        }
    }
}
