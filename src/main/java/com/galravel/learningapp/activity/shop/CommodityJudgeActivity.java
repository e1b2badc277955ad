/*
 * Shows a static failure screen chosen by the integer flag extra. A flag of 1 shows the
 * not-enough-points layout, and any other value, including a missing extra read as 0, shows the
 * expired-item layout. Either layout's back arrow finishes the screen.
 */
package com.galravel.learningapp.activity.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.galravel.learningapp.R;

/**
 * 用户兑换失败
 */
public class CommodityJudgeActivity extends Activity implements View.OnClickListener {
	//申明组件
	private ImageView shopgoback;
	private int flag; // 1积分不足，其他为商品过期
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉上面的标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 接收参数
		Intent intent = getIntent();
		// A missing extra defaults to 0, which falls through to the default branch and its
		// expired-item layout.
		flag=intent.getIntExtra("flag", 0);
		switch(flag) {
		case 1:
			// 显示布局
			setContentView(R.layout.shop_failure);
			// 获取组件
			shopgoback = (ImageView) this.findViewById(R.id.shopgoback_failure);
			// 点击事件
			shopgoback.setOnClickListener(this);
			break;
		default:
			// 显示布局
			setContentView(R.layout.shop_off);
			// 获取组件
			shopgoback = (ImageView) this.findViewById(R.id.shopgoback_off);
			// 点击事件
			shopgoback.setOnClickListener(this);
		}		

	}

	// 屏蔽系统字体大小与APP不等的情况
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// Uses the same override as the other shop screens: text scale is fixed at 1.0 before
		// resources are used.
		overrideFontScale(newBase);
	}

	// 修改字体
	private void overrideFontScale(Context context) {
		if (context == null) {
			return;
		}
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale = 1.0f;
		applyOverrideConfiguration(configuration);
	}

	@Override
	public void onClick(View view) {
		// Each id belongs to only one of the two layouts, but both simply finish this screen.
		switch (view.getId()) {
		// 返回
		case R.id.shopgoback_failure:
			this.finish();
			break;
		case R.id.shopgoback_off:
			this.finish();
			break;
		}
	}

}
