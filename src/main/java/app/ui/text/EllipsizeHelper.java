/*
 * Fits a string into a TextView's line limit by cutting it and appending an ellipsis prefix and a
 * suffix. setText first shows the whole string behind an extra line that holds the prefix and
 * suffix, lifts the line limit and registers a listener on the parent container. When that
 * listener runs, applyEllipsis takes a first cut point from findBreakIndex and then tries cuts
 * built by buildEllipsizedText, remeasuring the container after each, to find the longest text
 * that still fits. The cut is either applied to the view or passed to an EllipsizeCallback.
 */
package app.ui.text;

import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taldatec.mars24.view.text.TextContainer;

import app.text.link.ClickLinkMovement;
import app.text.link.SpannedTextBuilder;
import app.util.EmptyUtils;

public class EllipsizeHelper {
    public View.OnClickListener clickListener;
    public EllipsizeCallback callback;
    public int spanMode;

    public String ellipsisPrefix = "... ";//展开提示的前缀
    public String suffix = "";
    public TextView textView;
    public TextContainer container;//TextView的container
    public int maxLines;//TextView的maxLines

    public interface EllipsizeCallback {

        /**
         * 行数计算完成后回调，代替直接替换文本；未超出行数限制时为 Integer.MAX_VALUE。
         * @param breakIndex 断句位置
         */
        void onLinesLimited(int breakIndex);
    }

    /**
     * The TextView's parent must be a TextContainer, or the cast throws ClassCastException; a
     * max-lines value below 1 is treated as no limit.
     */
    public EllipsizeHelper(TextView textView) {
        this.textView = textView;
        this.container = (TextContainer) textView.getParent();
        this.maxLines = textView.getMaxLines() < 1 ? Integer.MAX_VALUE : textView.getMaxLines();
    }

    private void applyEllipsis(String s, int max, int line) {
        // 行数未超出限制
        if (textView.getLineCount() - 1 <= maxLines) {
            if (null != callback) {
                callback.onLinesLimited(Integer.MAX_VALUE);
                container.remeasure(max, line);
            } else {
                textView.setText(s);
                container.remeasure(max, line);
            }
            return;
        }
        // 范围扩大最大值
        int start, end;
        // First pass: keep adding one code point at a time while the ellipsized text stays within
        // maxLines; end is left at the last cut that fit.
        start = end = findBreakIndex(s);
        while (end < s.length()) {
            try {
                int next = s.offsetByCodePoints(end, 1);
                textView.setText(buildEllipsizedText(s.substring(0, next)));
                container.remeasure(max, line);
                // 超出最大值
                if (textView.getLineCount() > maxLines) {
                    break;
                }
                end = next;
            } catch (Exception e) {
                break;
            }
        }
        // 范围缩小最大值
        if (end == start) {
            while (end > 0) {
                textView.setText(buildEllipsizedText(s.substring(0, end)));
                container.remeasure(max, line);
                if (textView.getLineCount() <= maxLines) {
                    break;
                }
                end = s.offsetByCodePoints(end, -1);
            }
        }

        // With a callback, the helper does not set the final text or the movement method itself.
        if (null != callback) {
            callback.onLinesLimited(end);
        } else {
            textView.setText(buildEllipsizedText(s.substring(0, end)));
            textView.setMovementMethod(ClickLinkMovement.linkMovement);
        }
        container.remeasure(max, line);
    }

    /**
     * @return 截取文本长度
     */
    public final int findBreakIndex(String s) {
        final Layout layout = textView.getLayout();
        // Length of the extra first line, newline included; with the default prefix and an empty
        // suffix this is 5.
        final int prefix = (ellipsisPrefix + suffix + "\n").length();

        // x position of the newline, which is the drawn width of prefix plus suffix.
        final float prefixWidth = layout.getPrimaryHorizontal(prefix - 1);
        final float availableWidth = textView.getMeasuredWidth()
                - textView.getPaddingLeft() - textView.getPaddingRight();
        try {
            int end = s.offsetByCodePoints(layout.getLineStart(maxLines + 1) - prefix, -1);
            while (end > 0) {
                // Accept the first cut whose end position, plus room for the prefix and suffix,
                // fits within the padded width.
                if (layout.getPrimaryHorizontal(end + prefix) + prefixWidth <= availableWidth) {
                    return end;
                }
                end = s.offsetByCodePoints(end, -1);
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * @param s 新文本
     * @return Spannable
     */
    public final SpannableString buildEllipsizedText(String s) {
        SpannableString spannableString = (SpannableString) SpannedTextBuilder.buildTwoSegments(s + ellipsisPrefix,
                textView.getCurrentTextColor(), false,
                null, suffix, spanMode,
                false, clickListener);
        spannableString.setSpan(0, spannableString.length() - 1,
                spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public final SpannableString buildFullText(String s) {
        return new SpannableString(ellipsisPrefix + suffix + "\n" + s);
    }

    public EllipsizeHelper setSpanMode(int spanMode) {
        this.spanMode = spanMode;
        return this;
    }

    public EllipsizeHelper setSuffix(String suffix) {
        // Null or empty suffixes are ignored, so the earlier suffix is kept.
        if (EmptyUtils.isNotEmpty(suffix)) this.suffix = suffix;
        return this;
    }

    public EllipsizeHelper setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public void setText(String text) {
        if (TextUtils.isEmpty(text)) { // 检测是否为空文本
            textView.setText(text);
            container.setListener(null);
            textView.setMovementMethod(null);
            return;
        }
        // Skips the work when the view already shows exactly this text.
        if (text.equals(textView.getText().toString())) { // 相同文字不处理
            container.setListener(null);
            return;
        }
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setText(buildFullText(text));
        textView.requestLayout();
        textView.setMovementMethod(null);
        container.setListener((max, line) -> applyEllipsis(text, max, line));
    }

}
