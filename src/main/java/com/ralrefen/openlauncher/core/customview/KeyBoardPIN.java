/*
 * Draws a four-digit PIN keypad: it inflates a layout of ten digit keys and four dots, and routes
 * every key tap through onClick, which appends the key's digit to the shared input string and
 * fills one dot per digit. Once four digits are in, a callback posted 240 ms later hands the first
 * four characters to the registered OnPinCompleteListener. Callers clear the entry with
 * reset(false), which empties the dots at once, or reset(true), which shakes the dot row first. A
 * posted task also sets top margins on three key rows from the screen width.
 */
package com.ralrefen.openlauncher.core.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.application.LauncherApplication;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class KeyBoardPIN extends RelativeLayout implements View.OnClickListener {

    public LauncherApplication app;
    private ConstraintLayout keyboardContainer;
    /**
     * Each dot stands for one position of input, dot0 for the first digit through dot3 for the
     * fourth.
     */
    private ImageView dot0, dot1, dot2, dot3;
    private LinearLayout key1Row, key2Row, key3Row, key4Row, key6Row, key7Row, key9Row, dotContainer;
    public LinearLayout key5Row, key8Row;
    public RelativeLayout key0Row;
    private Animation shakeAnimation;

    public OnPinCompleteListener listener;
    /**
     * Digits typed so far, one character per tap. Only reset clears it, and it can grow past four
     * characters because taps are still accepted after the fourth digit.
     */
    public String input = "";

    /**
     * Maps a key view's id to its digit. An id that matches no key gives an empty string, so
     * concatenating it leaves input unchanged.
     */
    private String keyValue(View view) {
        int id = view.getId();
        String value = "";
        if (id == R.id.ll0) {
            value = "0";
        } else if (id == R.id.ll1) {
            value = "1";
        } else if (id == R.id.ll2) {
            value = "2";
        } else if (id == R.id.ll3) {
            value = "3";
        } else if (id == R.id.ll4) {
            value = "4";
        } else if (id == R.id.ll5) {
            value = "5";
        } else if (id == R.id.ll6) {
            value = "6";
        } else if (id == R.id.ll7) {
            value = "7";
        } else if (id == R.id.ll8) {
            value = "8";
        } else if (id == R.id.ll9) {
            value = "9";
        }
        return value;
    }

    /**
     * Only ever fills dots, one per character up to four, and never empties one; emptying happens
     * in reset(false). With input "27", dot0 and dot1 are filled and dot2 and dot3 are left as
     * they were.
     */
    private void updateDots() {
        if (input.length() > 0) {
            dot0.setImageResource(R.drawable.keyboard_passcode_bg_iv_dot_small_fill);
            if (input.length() > 1) {
                dot1.setImageResource(R.drawable.keyboard_passcode_bg_iv_dot_small_fill);
                if (input.length() > 2) {
                    dot2.setImageResource(R.drawable.keyboard_passcode_bg_iv_dot_small_fill);
                    if (input.length() > 3) {
                        dot3.setImageResource(R.drawable.keyboard_passcode_bg_iv_dot_small_fill);
                        // Posted on every call where input has four or more characters, so a fifth
                        // tap posts a second callback; each one still sends only the first four
                        // characters.
                        this.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The length is checked again because a reset during the 240 ms
                                // delay empties input, and then no PIN is sent.
                                if (listener != null && input.length() >= 4) {
                                    listener.onPinComplete(input.substring(0, 4));
                                }
                            }
                        }, 240);
                    }
                }
            }

        }
    }

    public KeyBoardPIN(Context context) {
        super(context);
        initViews();
    }

    public KeyBoardPIN(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
        initViews();
    }

    public KeyBoardPIN(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttributes(attrs);
        initViews();
    }

    private void initViews() {
        app = (LauncherApplication) getContext().getApplicationContext();
        // With a null root the inflated view gets no layout params from its parent, so the next
        // lines supply full width, wrapped height and centring.
        View view = RelativeLayout.inflate(getContext(), R.layout.view_keyboard_pin, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(view, layoutParams);
        keyboardContainer = view.findViewById(R.id.view_keyboard_pin_all);
        view.findViewById(R.id.ll0).setOnClickListener(this);
        view.findViewById(R.id.ll1).setOnClickListener(this);
        view.findViewById(R.id.ll2).setOnClickListener(this);
        view.findViewById(R.id.ll3).setOnClickListener(this);
        view.findViewById(R.id.ll4).setOnClickListener(this);
        view.findViewById(R.id.ll5).setOnClickListener(this);
        view.findViewById(R.id.ll6).setOnClickListener(this);
        view.findViewById(R.id.ll7).setOnClickListener(this);
        view.findViewById(R.id.ll8).setOnClickListener(this);
        view.findViewById(R.id.ll9).setOnClickListener(this);
        key1Row = view.findViewById(R.id.ll1);
        key2Row = view.findViewById(R.id.ll2);
        key3Row = view.findViewById(R.id.ll3);
        key4Row = view.findViewById(R.id.ll4);
        key5Row = view.findViewById(R.id.ll5);
        key6Row = view.findViewById(R.id.ll6);
        key7Row = view.findViewById(R.id.ll7);
        key8Row = view.findViewById(R.id.ll8);
        key9Row = view.findViewById(R.id.ll9);
        key0Row = view.findViewById(R.id.ll0);
        dot0 = view.findViewById(R.id.ivDot0);
        dot1 = view.findViewById(R.id.ivDot1);
        dot2 = view.findViewById(R.id.ivDot2);
        dot3 = view.findViewById(R.id.ivDot3);
        dotContainer = view.findViewById(R.id.view_keyboard_pin_llDot);
        shakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.shake_new);
        // When the shake ends, the dots are emptied, which completes reset(true). Digits typed
        // during the shake are kept and fill their dots again.
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                String typed = input;
                reset(false);
                input = typed;
                updateDots();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Spread the key rows vertically using the horizontal gap between three buttons
        post(new Runnable() {
            @Override
            public void run() {
                // The cast requires key5Row, key8Row and key0Row to sit directly inside a
                // ConstraintLayout in the inflated layout.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) key5Row.getLayoutParams();
                // Leftover width after three buttons, divided by eight. With a 1080 px screen and
                // 240 px buttons: (1080 - 720) / 8 = 45 px for each of the three margins.
                int topMargin = (int) ((app.getScreenWidth() - getContext().getResources().getDimension(R.dimen.size_circle_btn) * 3) / 8);
                layoutParams.topMargin = topMargin;
                key5Row.setLayoutParams(layoutParams);
                layoutParams = (ConstraintLayout.LayoutParams) key8Row.getLayoutParams();
                layoutParams.topMargin = topMargin;
                key8Row.setLayoutParams(layoutParams);
                layoutParams = (ConstraintLayout.LayoutParams) key0Row.getLayoutParams();
                layoutParams.topMargin = topMargin;
                key0Row.setLayoutParams(layoutParams);
            }
        });
    }

    private void setAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.KeyBoardPIN);
            if (typedArray.hasValue(0)) {
                typedArray.getColor(0, ContextCompat.getColor(getContext(), R.color.app_lock_blue));
            }

            // The TypedArray is released once reading is done, as the framework requires.
            typedArray.recycle();
        }
    }

    /**
     * input is cleared at once in both branches, but with shake the dots stay filled until the
     * animation ends and its listener empties them.
     */
    public void reset(boolean shake) {
        if (shake) {
            dotContainer.startAnimation(shakeAnimation);
        } else {
            dot0.setImageResource(R.drawable.keyboard_passcode_bg_iv_dot_small);
            dot1.setImageResource(R.drawable.keyboard_passcode_bg_iv_dot_small);
            dot2.setImageResource(R.drawable.keyboard_passcode_bg_iv_dot_small);
            dot3.setImageResource(R.drawable.keyboard_passcode_bg_iv_dot_small);
        }
        input = "";
    }

    @Override
    public void onClick(View view) {
        // Each tap adds at most one digit, and redrawing the dots after it may trigger the
        // completion callback.
        String value = keyValue(view);
        input = input.concat(value);
        updateDots();
    }


    /**
     * Replaces any previous listener; passing null stops completion callbacks.
     */
    public void setKeyBoardPINListener(OnPinCompleteListener listener) {
        this.listener = listener;
    }
}
