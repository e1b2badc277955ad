package com.galravel.learningapp.view;

import android.text.TextPaint;
import android.text.style.URLSpan;

/** A link span (e.g. a tel: number) drawn without the underline. */
public class URLSpanNoUnderline extends URLSpan {

    public URLSpanNoUnderline(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
