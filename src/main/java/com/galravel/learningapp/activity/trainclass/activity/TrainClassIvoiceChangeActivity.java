/*
 * Supplies the invoice-header layout id to BaseActivity through getLayoutId and, in initView,
 * makes the back control finish the screen; initData loads nothing.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.view.View;

import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;

public class TrainClassIvoiceChangeActivity extends BaseActivity implements View.OnClickListener{

	@Override
	public void initView() {
		findViewById(R.id.trainclass_goback).setOnClickListener(this);
	}

	@Override
	public void initData() {
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.train_invoice_head;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.trainclass_goback:
			finish();
			break;
		}
	}

}
