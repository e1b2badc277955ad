/*
 * Shows a bottom popup where the user picks a payment method for one order, then starts payment
 * with that method. getConfirmPopuwindow builds the popup and sets its listeners. The radio group
 * writes the shared payType field, and the confirm listener reads it at click time. With a method
 * chosen, the outer toPayBtn is resized and relabelled. Payment then goes to AlipayService, which
 * gets the failure listener, or to WxPayActivity, which is started for a result.
 * setCustomPayFaildLisener must be called before the user confirms, because the listener is read
 * only when Alipay is started.
 */
package com.galravel.personal.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.httpservice.AlipayService;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.view.ConfirmPopuwindow;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.personal.order.activity.OrderDetailActivity;
import com.galravel.personal.order.activity.WxPayActivity;
import com.galravel.personal.order.bean.Orders;
import com.galravel.player.utils.DeviceInfo;

public class PayMethodPopuView {
    private TextView toPayBtn;  //订单确认支付按钮
    private Context mContext;  //Actvity的this
    private View view;    	   //Popuwindow的父控件
    private Orders order;  //需要执行确认支付的订单
    /**
     * Empty means no method is chosen yet. "1" is Alipay and "2" is WeChat. This is an instance
     * field, so a choice survives into later popups shown by the same object.
     */
    private String payType = "";  //订单支付类型
    /**
     * Only the Alipay path uses this listener; it stays null unless the setter is called.
     */
    private OrderDetailActivity.CustomPayFaildLisener customPayFaildLisener;


    //支付弹窗的构造函数
    public PayMethodPopuView(Context mContext, View view, Orders order, TextView toPayBtn) {
        this.mContext = mContext;
        this.view = view;
        this.order = order;
        this.toPayBtn = toPayBtn;
    }

    /**
     * Each call creates and shows a new popup at the bottom of view, so the listeners are wired
     * again every time.
     */
    public void getConfirmPopuwindow() {
        //自定义popupWindow
        final ConfirmPopuwindow payConfirmPopuwindow = new ConfirmPopuwindow( this.view, mContext, R.layout.paytype_popuwindow_select);
        payConfirmPopuwindow.showAtLocation(this.view, Gravity.BOTTOM, 0, 0);
        //获取自定义的View
        View convertView = payConfirmPopuwindow.getContentView();
        convertView.setBackgroundResource(R.color.result_view);
        //设置弹窗点击事件 防止向后传递
        RelativeLayout sendSuccessLayout=convertView.findViewById(R.id.send_select_type_relative_content);
        // Returning true consumes every touch on the content area, so taps inside the popup never
        // reach the views behind it.
        sendSuccessLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        //关闭弹出窗按钮点击事件
        ImageView popuwindowClose=convertView.findViewById(R.id.popuwindow_close);
        // The positive button closes both the dialog and the popup. The negative button closes
        // only the dialog, so the user can still pick a method.
        popuwindowClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                builder.setTitle(mContext.getResources().getString(R.string.dconfirm_notPay));
                builder.setPositiveButton(mContext.getResources().getString(R.string.not_need), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //关闭选择支付方式的弹窗
                        payConfirmPopuwindow.dismiss();
                    }
                });
                builder.setNegativeButton(mContext.getResources().getString(R.string.think_egin), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        //付款确认键（该窗口的待付款金额）
        final TextView cfrPayBtn = (TextView) convertView.findViewById(R.id.exam_tiku_pay_price_txt);
        //订单支付类型选择
        RadioGroup radioGroup=(RadioGroup) convertView.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // An id that is not one of the two payment options leaves payType unchanged,
                // keeping the previous choice.
                switch (i) {
                    case R.id.exam_tiku_pay_weixin_txt:  //微信支付
                        payType = "2";
                        break;
                    case R.id.exam_tiku_pay_alibaba_txt:  //支付宝支付
                        payType = "1";
                        break;
                    default:
                        break;
                }
            }
        });
        //设置订单付款确认键的金额
        cfrPayBtn.setText("确认支付：    ￥" + NumberHelper.round(order.getTotal_amount(),2));
        //订单付款确认监听事件
        cfrPayBtn.setOnClickListener(new PayCustomOnClickLisener(order,payConfirmPopuwindow));
    }

    /**
     * Non-static, so at click time it reads the outer payType, toPayBtn, mContext and
     * customPayFaildLisener.
     */
    private class PayCustomOnClickLisener implements View.OnClickListener {
        private Orders order;
        private ConfirmPopuwindow confirmPopuwindow;

        PayCustomOnClickLisener(Orders order,ConfirmPopuwindow confirmPopuwindow) {
            this.order = order;
            this.confirmPopuwindow=confirmPopuwindow;
        }

        @Override
        public void onClick(View view) {
            //关闭确认支付dialog窗口
            confirmPopuwindow.dismiss();
            // The popup is already dismissed at this point, so with no method chosen the user only
            // sees the toast and must reopen the popup.
            if(!payType.equals("")){
                //支付类型已经选择
                RelativeLayout.LayoutParams para;
                // The cast requires toPayBtn's parent to be a RelativeLayout; any other parent
                // throws ClassCastException.
                para = (RelativeLayout.LayoutParams) toPayBtn.getLayoutParams();
                // For example, a 1080 px wide screen gives a width of 540 px.
                para.width = DeviceInfo.getScreenWidth(mContext) / 2;
                para.height = GlobalUtils.dipToPixel(mContext, 54);
                toPayBtn.setLayoutParams(para);
                //恢复待支付按钮的文字描述
                toPayBtn.setText(R.string.me_wczf);
                //根据选择的支付方式，跳转到次级支付环节
                switch (payType){
                    case "1":  //支付宝支付
                        AlipayService pay=new AlipayService(mContext,this.order);
                        pay.setCustomPayFaildLisener(customPayFaildLisener);
                        pay.payV2();
                        break;
                    case "2":  //微信支付
                        Intent intent = new Intent();
                        intent.putExtra("order", order);
                        intent.setClass(mContext, WxPayActivity.class);
                        ((Activity) mContext).startActivityForResult(intent, 90019);
                        break;
                }

            }else{
                //还没有选择支付方式
                AbToastUtil.showToast(mContext, "请选择支付方式");
            }
        }
    }

    public OrderDetailActivity.CustomPayFaildLisener getCustomPayFaildLisener() {
        return customPayFaildLisener;
    }

    public void setCustomPayFaildLisener(OrderDetailActivity.CustomPayFaildLisener customPayFaildLisener) {
        this.customPayFaildLisener = customPayFaildLisener;
    }
}
