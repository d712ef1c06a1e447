/*
 * Lays out child views on a grid of equal cells and answers whether a cell is taken. Each child
 * carries a CellLayoutParams with its cell and span. onMeasure and onLayout both divide the
 * container's size by the column and row counts set through setGridSize, so a child gets exactly
 * cellW * xSpan by cellH * ySpan pixels.
 */
package com.ralrefen.openlauncher.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the grid: columns x rows equal cells, each child placed at a cell (x, y) with a span.
 */
public class CellContainer extends ViewGroup {
    private int columns = 1;
    private int rows = 1;

    public CellContainer(Context context) {
        super(context);
    }

    public CellContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGridSize(int columns, int rows) {
        // Both counts stay at 1 or more, because onMeasure and onLayout divide the size by them.
        this.columns = Math.max(1, columns);
        this.rows = Math.max(1, rows);
        requestLayout();
    }

    public int getColumns() {
        return columns;
    }

    public int getRows() {
        return rows;
    }

    public void addViewToGrid(View view, int x, int y, int xSpan, int ySpan) {
        addView(view, new CellLayoutParams(x, y, xSpan, ySpan));
    }

    public List<View> getAllCells() {
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            cells.add(getChildAt(i));
        }
        return cells;
    }

    /**
     * Whether a child already covers cell (x, y), or the cell lies outside the grid.
     */
    public boolean isOccupied(int x, int y) {
        // Cells outside the grid count as taken, so a caller looking for a free cell never places
        // a view there.
        if (x < 0 || y < 0 || x >= columns || y >= rows) return true;
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = getChildAt(i).getLayoutParams();
            if (lp instanceof CellLayoutParams) {
                CellLayoutParams c = (CellLayoutParams) lp;
                // A child covers every cell from its (x, y) up to, but not including, x + xSpan
                // and y + ySpan. One at (1, 2) with span 2 x 1 makes (1, 2) and (2, 2) occupied
                // but leaves (3, 2) free. Children without CellLayoutParams are not counted.
                if (x >= c.x && x < c.x + c.xSpan && y >= c.y && y < c.y + c.ySpan) return true;
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // This is integer division: a width of 1080 over 4 columns gives cells of 270, and any
        // remainder stays empty at the right or bottom edge.
        int cellW = width / columns;
        int cellH = height / rows;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayoutParams c = cellParams(child);
            child.measure(MeasureSpec.makeMeasureSpec(cellW * c.xSpan, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellH * c.ySpan, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellW = (r - l) / columns;
        int cellH = (b - t) / rows;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayoutParams c = cellParams(child);
            // A child in column 2 with cells of 270 starts at left 540.
            int left = c.x * cellW;
            int top = c.y * cellH;
            child.layout(left, top, left + cellW * c.xSpan, top + cellH * c.ySpan);
        }
    }

    private CellLayoutParams cellParams(View child) {
        LayoutParams lp = child.getLayoutParams();
        // A child without cell parameters is measured and laid out as a 1 x 1 item at (0, 0).
        return lp instanceof CellLayoutParams ? (CellLayoutParams) lp : new CellLayoutParams(0, 0, 1, 1);
    }

    public static class CellLayoutParams extends LayoutParams {
        public final int x;
        public final int y;
        public final int xSpan;
        public final int ySpan;

        public CellLayoutParams(int x, int y, int xSpan, int ySpan) {
            super(MATCH_PARENT, MATCH_PARENT);
            this.x = x;
            this.y = y;
            // Spans below 1 become 1. The MATCH_PARENT size passed to the base class plays no part
            // in placement, which comes only from the cell fields.
            this.xSpan = Math.max(1, xSpan);
            this.ySpan = Math.max(1, ySpan);
        }
    }
}
