/*
 * Shows a contact address and phone number taken from the launch Intent and opens the dialer when
 * the number is tapped. getLayoutId names the layout, and initView reads the extras and wires the
 * back and dial taps.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;

public class GoPayActivity extends BaseActivity {
	private String address;
	private String phone;
	private TextView mTvGoback;
	private TextView tv_text;
	private TextView tv_text1;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_go_pay;
	}

	@Override
	public void initView() {
		phone=getIntent().getStringExtra("phone");
		address=getIntent().getStringExtra("address");
		mTvGoback = (TextView) findViewById(R.id.tv_goback);
		tv_text=(TextView)findViewById(R.id.tv_text);
		tv_text1=(TextView)findViewById(R.id.tv_text1);
		// Both texts are filled only when a phone number was passed; without it, the layout's own
		// text stays.
		if (phone!=null){
			tv_text.setText(address);
			tv_text1.setText("咨询电话："+phone);
		}
		tv_text1.setOnClickListener(new View.OnClickListener() {
			  @Override
			    public void onClick(View v) {
			// With no number the tap does nothing; ACTION_DIAL opens the dialer with the number
			// filled in and does not place the call itself.
			if (phone==null) return;
			//动作：拨号
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
			GoPayActivity.this.startActivity(intent);
			  }
		});
		mTvGoback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	public void initData() {

	}

}
