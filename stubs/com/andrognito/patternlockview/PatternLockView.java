// Stand-in for the PatternLockView widget library: a small 3x3 pattern-drawing view.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots that the user joins with one drag. Touching down starts a pattern, each dot
 * the finger passes is added once (a dot jumped over in a straight line is added on the way),
 * and lifting the finger completes it. The joined dots and the path between them are drawn in
 * the colour of the view mode: white while drawing or correct, red when set to WRONG.
 */
public class PatternLockView extends View {

    private static final int GRID = 3;
    private static final int DEFAULT_SIZE_DP = 240;
    private static final int COLOR_NORMAL = Color.WHITE;
    private static final int COLOR_IDLE_DOT = 0x99FFFFFF;
    private static final int COLOR_WRONG = 0xFFF44336;

    private static final Dot[][] DOTS = new Dot[GRID][GRID];

    static {
        for (int row = 0; row < GRID; row++) {
            for (int column = 0; column < GRID; column++) {
                DOTS[row][column] = new Dot(row, column);
            }
        }
    }

    private final List<Dot> pattern = new ArrayList<>();
    private final boolean[][] selected = new boolean[GRID][GRID];
    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private int viewMode = PatternViewMode.CORRECT;
    private boolean inProgress;
    private float fingerX;
    private float fingerY;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        dotPaint.setStyle(Paint.Style.FILL);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(3 * density);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * One dot of the grid. Its id is row * 3 + column, 0 to 8.
     */
    public static final class Dot {
        private final int row;
        private final int column;

        private Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getId() {
            return row * GRID + column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "Dot(row=" + row + ", column=" + column + ")";
        }
    }

    /**
     * The values setViewMode takes.
     */
    public static final class PatternViewMode {
        /** The pattern is shown as drawn or accepted (white). */
        public static final int CORRECT = 0;
        /** The pattern is shown as set by the app rather than drawn (white). */
        public static final int AUTO_DRAW = 1;
        /** The pattern is shown as rejected (red). */
        public static final int WRONG = 2;

        private PatternViewMode() {
        }
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removes every joined dot and tells the listeners onCleared. The view mode goes back to
     * CORRECT, so the next pattern starts white.
     */
    public void clearPattern() {
        resetPattern();
        viewMode = PatternViewMode.CORRECT;
        invalidate();
        notifyCleared();
    }

    /**
     * Colours the pattern on screen: PatternViewMode.CORRECT, AUTO_DRAW or WRONG. The next touch
     * puts it back to CORRECT.
     */
    public void setViewMode(int patternViewMode) {
        if (patternViewMode != PatternViewMode.CORRECT && patternViewMode != PatternViewMode.AUTO_DRAW
                && patternViewMode != PatternViewMode.WRONG) {
            throw new IllegalArgumentException("Unknown view mode " + patternViewMode);
        }
        viewMode = patternViewMode;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) (DEFAULT_SIZE_DP * density);
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                resetPattern();
                viewMode = PatternViewMode.CORRECT;
                inProgress = true;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                notifyStarted();
                trackTo(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!inProgress) {
                    return false;
                }
                for (int i = 0; i < event.getHistorySize(); i++) {
                    trackTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                trackTo(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!inProgress) {
                    return false;
                }
                trackTo(event.getX(), event.getY());
                inProgress = false;
                invalidate();
                if (pattern.isEmpty()) {
                    notifyCleared();
                } else {
                    notifyComplete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    inProgress = false;
                    resetPattern();
                    invalidate();
                    notifyCleared();
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int color = viewMode == PatternViewMode.WRONG ? COLOR_WRONG : COLOR_NORMAL;

        pathPaint.setColor(color);
        for (int i = 1; i < pattern.size(); i++) {
            Dot from = pattern.get(i - 1);
            Dot to = pattern.get(i);
            canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), pathPaint);
        }
        if (inProgress && !pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), fingerX, fingerY, pathPaint);
        }

        float radius = dotRadius();
        for (int row = 0; row < GRID; row++) {
            for (int column = 0; column < GRID; column++) {
                if (selected[row][column]) {
                    dotPaint.setColor(color);
                    canvas.drawCircle(centerX(column), centerY(row), radius * 1.6f, dotPaint);
                } else {
                    dotPaint.setColor(COLOR_IDLE_DOT);
                    canvas.drawCircle(centerX(column), centerY(row), radius, dotPaint);
                }
            }
        }
    }

    /**
     * Moves the finger to (x, y), joining the dot under it if it is not yet in the pattern.
     */
    private void trackTo(float x, float y) {
        fingerX = x;
        fingerY = y;
        Dot hit = dotAt(x, y);
        if (hit == null || selected[hit.row][hit.column]) {
            return;
        }
        if (!pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            int rowSum = last.row + hit.row;
            int columnSum = last.column + hit.column;
            // A straight jump over one dot (e.g. 0 to 2, or 0 to 8) passes through the middle one.
            if (rowSum % 2 == 0 && columnSum % 2 == 0) {
                Dot middle = DOTS[rowSum / 2][columnSum / 2];
                if (!selected[middle.row][middle.column]) {
                    addDot(middle);
                }
            }
        }
        addDot(hit);
    }

    private void addDot(Dot dot) {
        selected[dot.row][dot.column] = true;
        pattern.add(dot);
        List<Dot> progress = new ArrayList<>(pattern);
        for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
            listener.onProgress(progress);
        }
    }

    /**
     * The dot whose touch circle holds (x, y), or null.
     */
    private Dot dotAt(float x, float y) {
        float hitRadius = Math.min(cellWidth(), cellHeight()) * 0.35f;
        for (int row = 0; row < GRID; row++) {
            for (int column = 0; column < GRID; column++) {
                float dx = x - centerX(column);
                float dy = y - centerY(row);
                if (dx * dx + dy * dy <= hitRadius * hitRadius) {
                    return DOTS[row][column];
                }
            }
        }
        return null;
    }

    private void resetPattern() {
        pattern.clear();
        for (int row = 0; row < GRID; row++) {
            for (int column = 0; column < GRID; column++) {
                selected[row][column] = false;
            }
        }
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) GRID;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) GRID;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    private float dotRadius() {
        return Math.min(Math.min(cellWidth(), cellHeight()) * 0.08f, 6 * density);
    }

    private void notifyStarted() {
        for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
            listener.onStarted();
        }
    }

    private void notifyComplete() {
        List<Dot> complete = new ArrayList<>(pattern);
        for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
            listener.onComplete(complete);
        }
    }

    private void notifyCleared() {
        for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
            listener.onCleared();
        }
    }
}
