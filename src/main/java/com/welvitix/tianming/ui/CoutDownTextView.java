/*
 * Counts down in whole seconds on the view's own message queue. A secondsLeft of 0 means idle, and
 * both the click listener and onRequest read it.
 */
package com.welvitix.tianming.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * SMS code button: a tap calls OnClick; onRequest starts a 60 s countdown during which taps are ignored.
 */
public class CoutDownTextView extends TextView {

    private OnClick onClick;
    private int secondsLeft;
    private CharSequence idleText;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // From 60 the text goes 59秒 down to 1秒; at 0 the saved idle text returns and no
            // further tick is posted.
            secondsLeft--;
            if (secondsLeft > 0) {
                setText(secondsLeft + "秒");
                postDelayed(this, 1000);
            } else {
                setText(idleText);
            }
        }
    };

    public CoutDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (secondsLeft == 0 && onClick != null) {
                onClick.onClick();
            }
        });
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public void onRequest() {
        if (secondsLeft == 0) {
            // The label is saved only when idle, so a restart during a count keeps the original
            // label and not "N秒".
            idleText = getText();
        }
        // Drops a pending tick so a restart cannot run two chains and count down twice as fast.
        removeCallbacks(tick);
        secondsLeft = 60;
        setText(secondsLeft + "秒");
        postDelayed(tick, 1000);
    }

    public interface OnClick {
        void onClick();
    }
}
