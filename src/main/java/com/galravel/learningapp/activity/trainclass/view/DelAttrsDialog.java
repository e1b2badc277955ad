/*
 * Builds a Dialog from an inflated layout that shows a title, a message and a single confirm
 * button. The dialog is centred and sized to its content. Callers construct it, fill it through
 * one of the setdata overloads and register an ObjectCBack. A confirm tap runs the callback first
 * and then dismisses the dialog. The wrapped Dialog itself is reached through dissmiss(), which
 * returns it and dismisses nothing.
 */
package com.galravel.learningapp.activity.trainclass.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.MessageBean;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassIndexBean;

public class DelAttrsDialog {

    private LinearLayout mLin;
    private TextView mTvOk;
    private TextView mMessage;
    private TextView mTitle;
    private ImageView mImageTop;
    private View view;
    private Dialog dialog;
    public ObjectCBack ock;

    public DelAttrsDialog(Context context) {
        initDelAttrsDialog(context);
    }

    /**
     * Returns the wrapped Dialog without dismissing it, so showing and dismissing go through the
     * returned object.
     */
    public Dialog dissmiss() {
        return dialog;
    }


    private void initDelAttrsDialog(Context context) {

        dialog = new Dialog(context, R.style.dialog);
        view = LayoutInflater.from(context).inflate(R.layout.del_attachments_layout, null);

        dialog.setContentView(view);
        // The back key and outside touches are both disabled, so the confirm button is the only
        // dismissal path in this class.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        mImageTop = (ImageView)view.findViewById(R.id.image_top);
        mLin = (LinearLayout) view.findViewById(R.id.lin);
        mTitle = (TextView) view.findViewById(R.id.title);
        mMessage = (TextView) view.findViewById(R.id.message);

        mTvOk = (TextView) view.findViewById(R.id.tv_ok);

        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, tapping confirm does nothing and the dialog stays open,
                // because dismiss sits inside this check.
                if(ock!=null){
                    ock.oclickBottomItem();
                    dialog.dismiss();
                }
            }
        });
        Window window = dialog.getWindow();
        //设置窗口显示位置
        window.setGravity(Gravity.CENTER);
        //设置窗口宽高
        window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    }
    /**
     * 给控件设置值
     */
    public void setdata(MessageBean bean) {
        // Only the title is filled from this bean; the message view keeps whatever text it already
        // had.
        mTitle.setText(bean.getData().getTitle());
    }
    /**
     * 给控件设置值
     */
    public void setdata(TrainClassIndexBean.ImportMessageClass data) {
        // Fills both the message and the title from the import message data.
        mMessage.setText(data.getContent());
        mTitle.setText(data.getTitle());
    }


    public void setObjectCBack(ObjectCBack ockt) {
        ock=ockt;
    }
    public interface ObjectCBack {
        void oclickBottomItem();
    }

}
