/*
 * Custom View that draws one line of text centered in its padded area and recolors part of it to
 * show progress. The text is drawn twice with clipping: a highlighted part whose width is progress
 * times the text width, and the rest in the normal color. direction 0 grows the highlight from the
 * start edge; any other value grows it from the end edge. The setters only store values or mark
 * the text dirty; refresh re-measures dirty text and requests layout and a redraw, and onMeasure
 * computes textX, which every draw method uses.
 */
package app.ui.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import app.util.RomUtils;

public class ProgressTextView extends View {

    public float progress;//当前进度
    public int direction = 0;//滚动的方向
    public String text = "";//需要显示的文字
    public int textColor = 0xff000000;//正常文字颜色
    public int progressColor = 0xffff0000;//高亮文字颜色
    public Paint textPaint;

    public float textX;//文字x轴起始点
    public float textWidth;//文字的宽度

    /**
     * Set by setText, setTextSize and setTextStyle; refresh clears it only when the view has a
     * parent, so a detached view is measured again on a later refresh.
     */
    public boolean textDirty = true;
    public Rect textBounds = new Rect();

    public ProgressTextView(Context context) {
        super(context);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public final void drawProgressStart(Canvas canvas) {
        // For example, textX 10, textWidth 100 and progress 0.3 clip the highlight to x 10 to 40.
        drawClipped(canvas, progressColor, textX, textX + progress * textWidth);
    }

    public final void drawProgressEnd(Canvas canvas) {
        // With the same numbers, the highlight is clipped to x 80 to 110.
        drawClipped(canvas, progressColor, (1 - progress) * textWidth + textX, textX + textWidth);
    }

    public final void drawTextStart(Canvas canvas) {
        // The rest of the text, x 40 to 110 in that example.
        drawClipped(canvas, textColor, textX + progress * textWidth, textX + textWidth);
    }

    public final void drawTextEnd(Canvas canvas) {
        drawClipped(canvas, textColor, textX, textX + (1 - progress) * textWidth);
    }

    public final void drawClipped(Canvas canvas, int color, float start, float end) {
        textPaint.setColor(color);
        canvas.save();
        canvas.clipRect(start, 0, end, getMeasuredHeight());

        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // Centers the font's top-to-bottom box vertically: height 100, top -30 and bottom 8 give
        // (100 - 8 - 30) / 2 + 30 = 61, so the box spans 31 to 69.
        int y = ((getMeasuredHeight() - fm.bottom) + fm.top) / 2 - fm.top;

        canvas.drawText(text, textX, y, textPaint);
        canvas.restore();
    }

    public final int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result;
        switch (mode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // Height comes from the ink bounds of the text, not from the font metrics used in
                // drawClipped, plus vertical padding; AT_MOST then caps it at the given size.
                result = textBounds.height() + getPaddingTop() + getPaddingBottom();
                break;
            case MeasureSpec.EXACTLY:
                result = size;
                break;
            default:
                result = 0;
        }
        if (mode == MeasureSpec.AT_MOST) {
            result = Math.min(result, size);
        }
        return result;
    }

    public final int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result;
        switch (mode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // Width uses the advance width from measureText, rounded, plus horizontal padding;
                // AT_MOST caps it at the given size.
                result = Math.round(textWidth) + getPaddingLeft() + getPaddingRight();
                break;
            case MeasureSpec.EXACTLY:
                result = size;
                break;
            default:
                result = 0;
        }
        if (mode == MeasureSpec.AT_MOST) {
            result = Math.min(result, size);
        }
        return result;
    }

    public final void measureText() {
        textWidth = textPaint.measureText(text);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
    }

    public String getText() {
        return null == text ? "" : text;
    }

    public float getTextWidth() {
        return textWidth;
    }

    public void refresh() {
        if (textDirty) {
            measureText();
            // Without a parent, nothing is laid out or drawn and the dirty flag stays set.
            if (null != this.getParent()) {
                requestLayout();
                invalidate();
                textDirty = false;
            }
        } else {
            if (null != this.getParent()) {
                invalidate();
            }
        }
    }

    public void setTextColors(int textColor, int progressColor) {
        this.textColor = textColor;
        this.progressColor = progressColor;
    }

    /**
     * Progress, direction and colors take effect only after a redraw, for example through
     * refresh.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (direction == 0) {
            drawProgressStart(canvas);
            drawTextStart(canvas);
        } else {
            drawTextEnd(canvas);
            drawProgressEnd(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Centers the text between the paddings; when the text is wider than that space, textX
        // falls to the left of the left padding.
        textX = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - textWidth) / 2 + getPaddingLeft();
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public final void setText(CharSequence text) {
        this.text = text.toString();
        textDirty = true;
    }

    public void setTextSize(float size) {
        if (size != textPaint.getTextSize()) {
            textPaint.setTextSize(size);
            textDirty = true;
        }
    }

    public void setTextStyle(int style) {
        if ((style & Typeface.BOLD) != 0) {
            // If DEFAULT_BOLD is null or the RomUtils check returns true, bold is simulated with
            // fake-bold on the default typeface.
            if (Typeface.DEFAULT_BOLD == null || RomUtils.isHuawei()) {
                textPaint.setTypeface(Typeface.DEFAULT);
                textPaint.setFakeBoldText(true);
            } else {
                textPaint.setTypeface(Typeface.DEFAULT_BOLD);
                textPaint.setFakeBoldText(false);
            }
        } else {
            textPaint.setTypeface(Typeface.DEFAULT);
            textPaint.setFakeBoldText(false);
        }
        // Italic is simulated by skewing glyphs by -0.25; other styles clear the skew.
        textPaint.setTextSkewX((style & Typeface.ITALIC) != 0 ? -0.25f : 0);
        textDirty = true;
    }
}
