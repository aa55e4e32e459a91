/*
 * Gives TextViews two ways to handle ClickableSpan links. linkMovement is a LinkMovementMethod
 * that drops the selection after each touch event. ArrowClickMovement keeps arrow-key movement,
 * but the arrow keys first step through the links on screen, selecting each in turn. Enter or
 * D-pad center clicks the selected link, and a tapped link is clicked directly. onTakeFocus and
 * initialize set or clear a marker span that handleSpanNavigation reads when there is no
 * selection.
 */
package app.text.link;

import android.text.Layout;
import android.text.NoCopySpan;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickLinkMovement {

    /**
     * After the superclass handles the touch, including clicking a link on release, the selection
     * is removed so the tapped link is not left highlighted.
     */
    public static final LinkMovementMethod linkMovement = new LinkMovementMethod() {
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            boolean result = super.onTouchEvent(widget, buffer, event);
            Selection.removeSelection(buffer);
            return result;
        }
    };

    static {
        new ArrowClickMovement();
    }

    public static class ArrowClickMovement extends ArrowKeyMovementMethod {

        /**
         * Zero-length span set while focus arrived backward, up or left; as a NoCopySpan it is not
         * carried into copies of the text.
         */
        public static Object selectionMarker = new NoCopySpan.Concrete();

        // 1: click the selected span, 2: select the previous span, 3: select the next span
        public final boolean handleSpanNavigation(int movementMethod, TextView widget, Spannable buffer) {
            // Returns true only after clicking a link or moving the selection to one; otherwise
            // callers fall back to normal movement. Candidates are the links overlapping the
            // on-screen lines, from the scroll offset down through the view height minus vertical
            // padding.
            Layout layout = widget.getLayout();
            int invalidatePadding = widget.getTotalPaddingTop()
                    + widget.getTotalPaddingBottom();
            int top = widget.getScrollY();
            int bottom = top + widget.getHeight() - invalidatePadding;
            int top_line = layout.getLineForVertical(top);
            int bottom_line = layout.getLineForVertical(bottom);
            int first = layout.getLineStart(top_line);
            int last = layout.getLineEnd(bottom_line);
            ClickableSpan click_spans[] = buffer.getSpans(first, last, ClickableSpan.class);
            int selectStart = Selection.getSelectionStart(buffer);
            int selectEnd = Selection.getSelectionEnd(buffer);
            // Normalized so selectStart <= selectEnd; with no selection Selection reports -1 for
            // both.
            int min = Math.min(selectStart, selectEnd);
            selectEnd = Math.max(selectStart, selectEnd);
            selectStart = min;
            // No selection plus the focus marker is treated as a caret at the end of the text.
            if(selectStart < 0 && buffer.getSpanStart(selectionMarker) >= 0) {
                selectEnd = selectStart = buffer.length();
            }
            // A selection wholly after or before the visible text collapses to a sentinel past
            // that end; being empty, it lets the next step choose from every visible link.
            if(selectStart > last) {
                selectEnd = selectStart = Integer.MAX_VALUE;
            }
            if(selectEnd < first) {
                selectEnd = selectStart = -1;
            }
            switch(movementMethod) {
                case 1:
                    // Needs a non-empty selection covering exactly one link; zero or several
                    // overlapping links click nothing.
                    if(selectStart == selectEnd) {
                        return false;
                    }
                    ClickableSpan link[] = buffer.getSpans(selectStart,
                            selectEnd, ClickableSpan.class);
                    if(link.length != 1) {
                        return false;
                    } else {
                        link[0].onClick(widget);
                    }
                    break;
                case 2:
                    // With an empty selection every visible link qualifies; otherwise only links
                    // ending before the selection end do, and the one ending latest wins. Example:
                    // links [2,5) and [10,14) with [10,14) selected give prevEnd 5, prevStart 2.
                    int prevEnd = -1;
                    int prevStart = -1;
                    for(int i = 0; i < click_spans.length; i++) {
                        int spanEnd = buffer.getSpanEnd(click_spans[i]);

                        if(spanEnd < selectEnd || selectStart == selectEnd) {
                            if(spanEnd > prevEnd) {
                                prevStart = buffer.getSpanStart(click_spans[i]);
                                prevEnd = spanEnd;
                            }
                        }
                    }
                    if(prevStart >= 0) {
                        Selection.setSelection(buffer, prevEnd, prevStart);
                        return true;
                    }
                    break;

                case 3:
                    // Mirrors the previous case, taking the smallest start after the selection
                    // start, or the first visible link when empty; from [2,5) it selects [10,14).
                    // MAX_VALUE survives only when nothing qualified.
                    int nextEnd = Integer.MAX_VALUE;
                    int nextStart = Integer.MAX_VALUE;
                    for(int i = 0; i < click_spans.length; i++) {
                        int spanStart = buffer.getSpanStart(click_spans[i]);
                        if(spanStart > selectStart || selectStart == selectEnd) {
                            if(spanStart < nextStart) {
                                nextEnd = buffer.getSpanEnd(click_spans[i]);
                                nextStart = spanStart;
                            }
                        }
                    }
                    if(nextEnd < 0x7fffffff) {
                        Selection.setSelection(buffer, nextStart, nextEnd);
                        return true;
                    }
                    break;
            }
            return false;
        }

        @Override
        public boolean down(TextView widget, Spannable buffer) {
            // Down and right step to the next visible link, up and left to the previous; plain
            // movement runs only when no step was possible.
            if(handleSpanNavigation(3, widget, buffer)) {
                return true;
            } else {
                return super.down(widget, buffer);
            }
        }

        @Override
        public boolean handleMovementKey(TextView widget, Spannable buffer, int keyCode, int movementMethod, KeyEvent event) {
            switch(keyCode) {
                // 66 and 23 equal KeyEvent.KEYCODE_ENTER and KEYCODE_DPAD_CENTER. A click is tried
                // only on the first press (action 0 is ACTION_DOWN, repeat 0) with no modifiers in
                // the meta state passed as movementMethod; otherwise the superclass gets the key.
                case 66:
                case 23:
                    if(KeyEvent.metaStateHasNoModifiers(movementMethod) && event.getAction() == 0 && event.getRepeatCount() == 0 && handleSpanNavigation(1, widget, buffer)) {
                        return true;
                    }
            }
            return super.handleMovementKey(widget, buffer, keyCode, movementMethod, event);
        }

        @Override
        public void initialize(TextView widget, Spannable buffer) {
            super.initialize(widget, buffer);
            buffer.removeSpan(selectionMarker);
        }

        @Override
        public boolean left(TextView widget, Spannable buffer) {
            if(handleSpanNavigation(2, widget, buffer)) {
                return true;
            } else {
                return super.left(widget, buffer);
            }
        }

        @Override
        public void onTakeFocus(TextView widget, Spannable text, int direction) {
            super.onTakeFocus(widget, text, direction);
            // The low bit is set for View.FOCUS_BACKWARD, FOCUS_UP and FOCUS_LEFT; 34 is
            // Spanned.SPAN_POINT_POINT.
            if((direction & 1) != 0) {
                text.setSpan(selectionMarker, 0, 0, 34);
            } else {
                text.removeSpan(selectionMarker);
            }
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            // Coordinates are shifted by padding and scroll into layout space. Both down and up on
            // a link are consumed, claiming the gesture at ACTION_DOWN, but only ACTION_UP clicks,
            // and only the first span at that offset.
            if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int)event.getX();
                int y = (int)event.getY();
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int pos = layout.getOffsetForHorizontal(line, x);
                ClickableSpan youclassspan[] = buffer.getSpans(pos, pos, ClickableSpan.class);
                if(youclassspan.length != 0) {
                    if(action == MotionEvent.ACTION_UP) {
                        youclassspan[0].onClick(widget);
                    }
                    return true;
                }
            }
            return super.onTouchEvent(widget, buffer, event);
        }

        @Override
        public boolean right(TextView widget, Spannable buffer) {
            if(handleSpanNavigation(3, widget, buffer)) {
                return true;
            } else {
                return super.right(widget, buffer);
            }
        }

        @Override
        public boolean up(TextView widget, Spannable buffer) {
            if(handleSpanNavigation(2, widget, buffer)) {
                return true;
            } else {
                return super.up(widget, buffer);
            }
        }
    }

}
