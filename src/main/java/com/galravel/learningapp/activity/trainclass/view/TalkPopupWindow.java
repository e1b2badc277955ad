/*
 * A full-width popup for typing a chat message. It raises the soft keyboard shortly after it is
 * built and posts non-blank text to the caller's Handler. The constructor inflates the layout,
 * configures the window and the keyboard, then hooks up the send button. The Context must be an
 * Activity, because the dismiss listener resets that Activity's window alpha. On send, the text is
 * encoded and sent as message what=2 under the key inputContent, then the keyboard is hidden and
 * the popup dismissed. Blank text only shows a toast.
 */
package com.galravel.learningapp.activity.trainclass.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.share.ShareTools;
import com.galravel.tools.StringHelper;

/**
 * 聊天输入框
 * 
 */
public class TalkPopupWindow extends PopupWindow implements View.OnClickListener {
	/**
	 * context
	 */
	private Activity mContext;
	/**
	 * 弹出窗口底部控件
	 */
	private View mPopView;
	/**
	 * 发送按钮
	 */
	TextView send;
	ImageView ivface;

	/**
	 * 输入文本框
	 */
	EditText input;

	/**
	 * 弹出键盘
	 */
	InputMethodManager inputMethodManager;
	/**
	 * Supplied by the caller; it receives the send message, which is delivered on that handler's
	 * thread.
	 */
	private Handler handler;

	public TalkPopupWindow(Context context, Handler handler) {
		super(context);
		// init must run before setPopupWindow and the send listener, because both use the views it
		// looks up.
		this.init(context);
		this.mContext = (Activity) context;
		this.handler = handler;
		setPopupWindow();
		send.setOnClickListener(this);
	}

	/**
	 * 初始化View
	 */
	private void init(Context context) {
		mPopView = LayoutInflater.from(context).inflate(
				R.layout.activity_eidit_popu, null);
		send = (TextView) mPopView.findViewById(R.id.popup_send_btn_id);
		ivface = (ImageView) mPopView.findViewById(R.id.popup_image_smile_id);
		input = (EditText) mPopView.findViewById(R.id.popup_input_sms);
		// The face icon is hidden, so only the input box and the send button are visible.
		ivface.setVisibility(View.GONE);

	}

	/**
	 * 设置 PopWinowse 参数配置
	 */
	private void setPopupWindow() {
		this.setContentView(mPopView);// 设置View
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);// 设置弹出窗口的高
		this.setFocusable(true);// 设置弹出窗口可
		this.setBackgroundDrawable(new ColorDrawable(0));// 设置背景透明
		this.setOutsideTouchable(true);
		this.setInputMethodMode(INPUT_METHOD_NEEDED);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		input.setHint("");

		// Focus is requested now; the keyboard itself opens later through the delayed post in
		// showkeyboard.
		input.requestFocus();
		input.setFocusable(true); 
		input.setFocusableInTouchMode(true); 
		showkeyboard();
		// On any dismissal the host Activity window is reset to full opacity.
		this.setOnDismissListener(new OnDismissListener() {// 消失监听
					@Override
					public void onDismiss() {
						WindowManager.LayoutParams lp = mContext.getWindow()
								.getAttributes();
						lp.alpha = 1.0f;
						mContext.getWindow().setAttributes(lp);
					}
				});
		// 触摸外围消失
		mPopView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Top of the bottom bar in mPopView coordinates. A release at y=50 against a top
				// of 300 lies above the bar and closes the popup.
				int height = mPopView
						.findViewById(R.id.popup_relative_all_bottom).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Every touch is consumed, not only the release that can dismiss the popup.
				return true;
			}
		});
	}

	public void showkeyboard() {
		// 延迟弹出输入法键盘
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
						// inputMethodManager is assigned only when this task runs; onClick later
						// uses it to hide the keyboard.
						inputMethodManager = (InputMethodManager) input
								.getContext().getSystemService(
										Context.INPUT_METHOD_SERVICE);
						inputMethodManager.showSoftInput(input, 0);

			}
		}, 100);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.popup_send_btn_id:// 发送消息
			String str = input.getText().toString();
			// Emptiness is judged on the text trimmed by StringHelper.toTrim, but the untrimmed
			// text is what gets encoded and sent.
			if (!StringHelper.toTrim(str).equals("")) {
				// what=2 is the code the caller's handler receives; sendToTarget delivers the
				// message to that handler.
				Message msg = Message.obtain(handler, 2);
				Bundle bd = new Bundle();
				bd.putString("inputContent", ShareTools.encode(str));
				msg.setData(bd);
				msg.sendToTarget();
				inputMethodManager.hideSoftInputFromWindow(
						input.getWindowToken(), 0);
				dismiss();
			} else {
				AbToastUtil.showToast(mContext, "内容不可为空");
			}
			break;

		default:
			break;
		}

	}
}
