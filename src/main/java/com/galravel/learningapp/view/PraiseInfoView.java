/*
 * Makes a span of text clickable: it draws the span in the app's blue colour and, when tapped,
 * opens SharePersonActivity with the stored id passed as the "userId" extra.
 */
package com.galravel.learningapp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.SharePersonActivity;

@SuppressWarnings("deprecation")
public class PraiseInfoView extends ClickableSpan{
    private String praiseContent;
    private Context context;
    private String praiseId;

    public PraiseInfoView(String content,String praiseId, Context cxt) {
        praiseContent = content;
        context = cxt;
        this.praiseId = praiseId;
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        // Super is not called, so only the paint's colour is set and its underline setting is left
        // as it was.
        ds.setColor(context.getResources().getColor(R.color.blue));
    }

    @Override
    public void onClick(View v) {
        Intent itn = new Intent();
        itn.putExtra("userId",praiseId);
        itn.setClass(context,SharePersonActivity.class);
        context.startActivity(itn);
    }
}
