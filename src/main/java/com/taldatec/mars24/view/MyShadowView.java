/*
 * Draws a rounded shadow around its content area by building a bitmap background whenever its size
 * changes. initFromAttributes prepares two paints from the styled attributes: one fills a rounded
 * rectangle with a shadow layer, and the other erases the same shape. onSizeChanged draws both
 * into a view-sized bitmap, so that only the shadow outside the content rectangle remains, and
 * sets that bitmap as the background.
 */
package com.taldatec.mars24.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.taldatec.mars24.R;

public class MyShadowView extends FrameLayout {

    //<editor-fold desc="实现细节">

    public float shadowDx, shadowDy, shadowRadius, cornerRadius;
    public int shadowColor, fillColor;
    public Paint shadowPaint, clearPaint;
    public RectF contentRect = new RectF();
    /**
     * The last size a background was built for; its left and top stay 0.
     */
    public RectF viewRect = new RectF();

    @Override
    public int getSuggestedMinimumHeight() {
        // Returns only the minimum height, so the size of the bitmap background does not raise the
        // measured minimum.
        return getMinimumHeight();
    }

    @Override
    public int getSuggestedMinimumWidth() {
        return getMinimumWidth();
    }

    /**
     * The attribute indices are 0 shadow color (default opaque black), 1 corner radius, 2 and 3
     * shadow offsets, 4 fill color (default opaque white) and 5 shadow blur radius. Dimensions
     * default to 0.
     */
    public final void initFromAttributes(Context context, @Nullable AttributeSet attrs) {
        if (context != null && attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyShadowView);
            shadowDx = ta.getDimensionPixelSize(2, 0);
            shadowDy = ta.getDimensionPixelSize(3, 0);
            shadowRadius = ta.getDimensionPixelSize(5, 0);
            shadowColor = ta.getColor(0, 0xff000000);
            fillColor = ta.getColor(4, 0xffffffff);
            cornerRadius = ta.getDimensionPixelSize(1, 0);
            ta.recycle();
        }
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(fillColor);
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setColor(fillColor);
        // DST_OUT removes the destination by the source's alpha, so an opaque fill color erases
        // the shape completely and a translucent one erases it only in part.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    //</editor-fold>

    // 尺寸变化时重新生成阴影背景, 并挖掉内容区域
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // The background is rebuilt only when the size actually changes, and zero sizes skip
            // it.
            if (viewRect.right != w || viewRect.bottom != h) {
                viewRect.right = w;
                viewRect.bottom = h;
                // The content rectangle is the view minus its padding, so the padding must leave
                // room for the blur and the offsets, or the shadow is cut off at the bitmap edges.
                contentRect.left = getPaddingLeft();
                contentRect.right = w - getPaddingRight();
                contentRect.top = getPaddingTop();
                contentRect.bottom = h - getPaddingBottom();
                Bitmap bitmap;
                // Below API 28 a 4444 bitmap is used, which stores 4 bits per channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    bitmap = Bitmap.createBitmap((int) viewRect.right, (int) viewRect.bottom, Bitmap.Config.ARGB_8888);
                } else {
                    bitmap = Bitmap.createBitmap((int) viewRect.right, (int) viewRect.bottom, Bitmap.Config.ARGB_4444);
                }
                Canvas canvas = new Canvas(bitmap);
                canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, shadowPaint);
                // Erasing the filled shape leaves the shadow only where it extends past the
                // content rectangle.
                canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, clearPaint);

                setBackground(new BitmapDrawable(getResources(), bitmap));
            }
        }
    }

    //<editor-fold desc="生命周期">

    public MyShadowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    //</editor-fold>

}
