/*
 * Lists saved invoice titles, showing each entry's invoice kind, title name and tax code, and
 * registers the whole row and its edit icon as child click targets.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.StInvoicingData;

import java.util.List;

public class TrainClassIvoiceListAdapter extends BaseQuickAdapter<StInvoicingData, BaseViewHolder> {
    /**
     * 同一个类构造器
     *
     * @param layoutResId 布局
     * @param dataList    数据
     */
    public TrainClassIvoiceListAdapter(int layoutResId, List<StInvoicingData> dataList) {
        super(layoutResId, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, StInvoicingData validityBean) {
        helper.addOnClickListener(R.id.lin_all);
        helper.addOnClickListener(R.id.image_edit);
        // Only tax type "01" is labeled as an ordinary invoice; any other code is shown as a VAT
        // special invoice.
        if (validityBean.getTaxType().equals("01")){
            helper.setText(R.id.tv_type,"普通发票");
        }else{
            helper.setText(R.id.tv_type,"增值税专用发票");
        }
        helper.setText(R.id.tv_name,validityBean.getTaxName());
        helper.setText(R.id.tv_num,validityBean.getTaxCode());

    }
}
