/*
 * Maps a touch on a TextView to the character under it and looks for a ClickableSpan there, on
 * down and up only. A down on a link highlights the span and an up on it runs onClick, both
 * consuming the event; a touch off any link, or any other action such as move, returns false so
 * the event is not consumed by the text.
 */
package com.galravel.learningapp.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Holder of a link movement that handles a tap on a link in a list item's text and lets every
 * other touch pass on to the list item.
 */
public class TextViewFixTouch {

    public static class LocalLinkMovementMethod extends LinkMovementMethod {
        private static LocalLinkMovementMethod sInstance;

        /**
         * A single shared instance is made on first use; its creation is not synchronized.
         */
        public static LocalLinkMovementMethod getInstance() {
            if (sInstance == null) {
                sInstance = new LocalLinkMovementMethod();
            }
            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                // Turns the view-relative touch into layout coordinates by removing the padding
                // and adding the scroll: x 120 with 16 px of total left padding and no scroll
                // gives 104.
                int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                Layout layout = widget.getLayout();
                // Before the view is laid out there is no layout to hit-test, so the touch is not
                // consumed.
                if (layout == null) {
                    return false;
                }
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
                if (links.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        links[0].onClick(widget);
                    } else {
                        Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                    }
                    return true;
                }
                // Clears a highlight left by an earlier down on a link.
                Selection.removeSelection(buffer);
                return false;
            }
            return false;
        }
    }
}
