/*
 * Draws a rectangle the size of the view in one color, with a rounded-rectangle hole, so only the
 * corner areas are painted. The color and corner radius come from layout attributes at
 * construction. onSizeChanged sets the bounds and clamps the radii, and onDraw combines the two
 * shapes in an offscreen layer.
 */
package com.taldatec.mars24.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.taldatec.mars24.R;

public class MyShapeView extends View {

    public RectF bounds = new RectF();
    public Paint fillPaint, clearPaint;
    public float cornerRadius, radiusX, radiusY;

    public MyShapeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Reads the color from styleable index 1 and the radius from index 0. The color falls back to
     * white and the radius to zero when there are no attributes. setWillNotDraw(false) is needed
     * so that onDraw runs.
     */
    public final void initAttributes(Context context, @Nullable AttributeSet attrs) {
        int color = Color.WHITE;
        if (context != null && attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyShapeView);
            color = typedArray.getColor(1, Color.WHITE);
            cornerRadius = typedArray.getDimensionPixelSize(0, 0);
            typedArray.recycle();
        }
        setWillNotDraw(false);
        // Software layer so the SRC_OUT xfermode works on the saved layer
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);

        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setColor(color);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // SRC_OUT keeps the source only where the destination is empty. The rect drawn over the
        // rounded shape therefore clears its interior and paints only the corners, and the layer
        // keeps this from erasing what lies beneath the view.
        int saveCount = canvas.saveLayer(bounds, null);
        canvas.drawRoundRect(bounds, radiusX, radiusY, fillPaint);
        canvas.drawRect(bounds, clearPaint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        bounds.right = w;
        bounds.bottom = h;
        // Each radius is capped at half the matching side so the corners fit. For example,
        // cornerRadius 40 on a 60x200 view gives radiusX 30 and radiusY 40. The bounds keep left
        // and top at 0.
        radiusX = Math.min(cornerRadius, w / 2f);
        radiusY = Math.min(cornerRadius, h / 2f);
    }
}
