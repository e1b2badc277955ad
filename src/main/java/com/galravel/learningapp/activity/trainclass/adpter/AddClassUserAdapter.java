/*
 * Binds each class-user record to a list row showing the user name, the organisation and the ID
 * number, each with a fixed label prefix and "暂无" in place of a null value. It also registers two
 * child views for clicks, which the owning screen handles through the adapter's child-click
 * callback.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.AddClassUserBean;
import com.galravel.tools.security.AESCryptos;

import java.util.List;

public class AddClassUserAdapter extends BaseQuickAdapter<AddClassUserBean.DataDTO.RecordsDTO, BaseViewHolder> {
    public AddClassUserAdapter(int layoutResId, List<AddClassUserBean.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);
    }

    protected void convert(BaseViewHolder helper, AddClassUserBean.DataDTO.RecordsDTO item) {
        helper.setText(R.id.tv_name, item.getUserName());
        // Only a null org name falls back to the placeholder, so an empty string still prints just
        // the "公司：" prefix.
        if (item.getOrgName() != null) {
            helper.setText(R.id.tv_post, "公司：" + item.getOrgName());
        } else {
            helper.setText(R.id.tv_post, "公司：暂无");
        }
        if (item.getIdcard() != null) {
            helper.setText(R.id.tv_infoname, "证件号：" + item.getIdcard());
        } else {
            helper.setText(R.id.tv_infoname, "证件号：暂无");
        }
        if (item.getCell() != null) {
            AESCryptos.aesDecrypt(item.getCell(),AESCryptos.SEND_KEY);
        }
        helper.addOnClickListener(R.id.tv_signstatus);
        helper.addOnClickListener(R.id.statusView);

    }
}
