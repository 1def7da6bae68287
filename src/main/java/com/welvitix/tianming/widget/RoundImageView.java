/*
 * Image view that clips its drawing to a rectangle with rounded top corners and square bottom
 * corners. The constructor reads one radius from the round_top_radius attribute, onSizeChanged
 * records the view bounds, and onDraw builds the clip path from both before letting ImageView
 * draw.
 */
package com.welvitix.tianming.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.welvitix.tianming.R;

public class RoundImageView extends ImageView {
    /**
     * Radii as x/y pairs for top-left, top-right, bottom-right and bottom-left, the order
     * Path.addRoundRect uses.
     */
    private float[] radii = new float[8];
    private RectF mRectF;
    private Path mPath;
    private PaintFlagsDrawFilter paintFlagsDrawFilter;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // getDimension falls back to 10 pixels when round_top_radius is not set.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);

        // Only the top corners are rounded
        float radius = ta.getDimension(R.styleable.RoundImageView_round_top_radius, 10);
        radii[0] = radius;
        radii[1] = radius;
        radii[2] = radius;
        radii[3] = radius;
        radii[4] = 0;
        radii[5] = 0;
        radii[6] = 0;
        radii[7] = 0;

        ta.recycle();

        mPath = new Path();
        // Turns on anti-aliasing and bitmap filtering for the canvas while this view draws.
        paintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw from mRectF, which onSizeChanged sets from the current
        // width and height.
        mPath.reset();
        mPath.addRoundRect(mRectF, radii, Path.Direction.CW);

        canvas.setDrawFilter(paintFlagsDrawFilter);
        // save and restore keep the clip from applying to anything drawn after this view's
        // content.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rectangle covers the whole view; padding is not subtracted.
        mRectF = new RectF(0, 0, w, h);
    }
}
