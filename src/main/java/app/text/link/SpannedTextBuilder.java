/*
 * Concatenates text pieces into one SpannableString in which every non-empty piece is covered by
 * its own WeakClickSpan carrying that piece's listener and drawing it with its color, typeface or
 * bold flag and optional text size. buildTwoSegments is a shortcut for two pieces. SpanRange
 * records each span with its offsets while the text is still being built, and the spans are
 * applied once the full string exists.
 */
package app.text.link;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.view.View;

import app.util.RomUtils;
import app.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class SpannedTextBuilder {

    public static CharSequence buildTwoSegments(String firstText, int firstTextColor, boolean firstTextBold,
                                                View.OnClickListener firstTextListener, String secondText, int secondTextColor,
                                                boolean secondTextBold, View.OnClickListener secondTextListener) {
        List<SpanItem> spanItems = new ArrayList<>();
        spanItems.add(new SpanItem(firstText, firstTextColor, firstTextBold, firstTextListener));
        spanItems.add(new SpanItem(secondText, secondTextColor, secondTextBold, secondTextListener));
        return buildSpannedText(spanItems);
    }

    public static CharSequence buildSpannedText(List<SpanItem> spanItems) {
        // A null or empty list, or one whose items all have empty text, gives an empty String
        // rather than a Spannable.
        if(EmptyUtils.isEmpty(spanItems)) {
            return "";
        }
        int index = 0;
        StringBuilder sb = new StringBuilder();
        List<SpanRange> spanRanges = new ArrayList<>();
        for(int i = 0, length = spanItems.size(); i < length; i++) {
            SpanItem item = spanItems.get(i);
            if(!EmptyUtils.isEmpty(item.text)) {
                // Each range runs from the builder length before the append to the length after:
                // "Agree " then "Terms" give [0,6) and [6,11).
                index = sb.length();
                sb.append(item.text);
                final int color = item.color;
                final int textSize = item.textSize;
                final boolean bold = item.bold;
                final Typeface typeface = item.typeface;
                // The listener is held weakly, so the caller must keep it reachable or clicks do
                // nothing.
                WeakClickSpan clickableSpan = new WeakClickSpan(item.listener) {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(color);
                        if(typeface != null) {
                            ds.setTypeface(typeface);
                        } else if(bold) {
                            if(RomUtils.isHuawei()) {
                                ds.setFakeBoldText(true);
                                ds.setTypeface(Typeface.DEFAULT);
                            } else {
                                ds.setTypeface(Typeface.DEFAULT_BOLD);
                            }
                        } else {
                            ds.setTypeface(Typeface.DEFAULT);
                            ds.setFakeBoldText(false);
                        }
                        if(textSize != 0) {
                            ds.setTextSize(textSize);
                        }
                    }
                };
                spanRanges.add(new SpanRange(clickableSpan, index, sb.length()));
            }
        }
        if(spanRanges.size() > 0) {
            SpannableString content = new SpannableString(sb.toString());
            for(SpanRange range : spanRanges) {
                // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at a piece's start join that
                // piece's span.
                content.setSpan(range.span, range.start, range.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return content;
        } else {
            return "";
        }
    }

    public static class SpanRange {
        public Object span;
        public int start;
        public int end;

        public SpanRange(Object span, int start, int end) {
            this.span = span;
            this.start = start;
            this.end = end;
        }
    }

    public static class SpanItem {
        public String text;
        public int color;
        public int textSize;
        public boolean bold;
        public Typeface typeface;
        public View.OnClickListener listener;

        /**
         * The shorter constructors default typeface to null and textSize to 0.
         */
        public SpanItem(String text, int color, boolean bold, View.OnClickListener listener) {
            this(text, color, bold, null, listener);
        }

        public SpanItem(String text, int color, boolean bold, Typeface typeface, View.OnClickListener listener) {
            this(text, color, 0, bold, typeface, listener);
        }

        public SpanItem(String text, int color, int textSize, boolean bold, Typeface typeface, View.OnClickListener listener) {
            this.text = text;
            this.color = color;
            this.textSize = textSize;
            this.bold = bold;
            this.typeface = typeface;
            this.listener = listener;
        }
    }

}
