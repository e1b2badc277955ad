/*
 * Binds each OprForListDTO entry to a row with a name and a phone number. The number becomes a
 * tappable telephone link, or a placeholder when it is missing.
 */
package com.galravel.learningapp.activity.trainclass.sign.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.sign.bean.ApplySignDetailsBean;
import com.galravel.learningapp.view.URLSpanNoUnderline;
import com.galravel.tools.StringHelper;

import java.util.List;

public class SignTeacherAdapter extends BaseQuickAdapter<ApplySignDetailsBean.DataDTO.OprForListDTO, BaseViewHolder> {
    public SignTeacherAdapter(int layoutResId, List<ApplySignDetailsBean.DataDTO.OprForListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplySignDetailsBean.DataDTO.OprForListDTO item) {
        helper.setText(R.id.tv_name,item.getName());
        TextView tv_phone = helper.getView(R.id.tv_phone);
        if (!TextUtils.isEmpty(item.getCell())){
            // The number is passed through StringHelper.toTrim first, and the same value feeds
            // both the shown text and the tel: URI.
            String phone = StringHelper.toTrim(item.getCell());
            SpannableString spannableString = new SpannableString(phone);
            URLSpanNoUnderline textLeftClickableSpan1 = new URLSpanNoUnderline("tel:" + phone);
            // The span covers the whole string, from 0 to its length, so a tap anywhere on the
            // number triggers it.
            spannableString.setSpan(textLeftClickableSpan1, 0, phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_phone.setText(spannableString);
            // LinkMovementMethod is needed for the TextView to deliver taps to the span.
            tv_phone.setMovementMethod(LinkMovementMethod.getInstance());
        }else {
            // A null or empty number shows the placeholder text with no link.
            tv_phone.setText("无");
        }
    }
}
