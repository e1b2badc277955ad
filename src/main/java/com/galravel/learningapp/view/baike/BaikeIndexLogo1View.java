/*
 * Header view that inflates activity_baike1_logo as its only child and makes the search area
 * inside it open BaiKeSearchActivity when tapped. Every constructor ends in initConfig, which
 * inflates, adds and then wires the view.
 */
package com.galravel.learningapp.view.baike;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.baike.BaiKeSearchActivity;

public class BaikeIndexLogo1View extends LinearLayout {

    private RelativeLayout baikeSearch;
    private Context mContext;

    public BaikeIndexLogo1View(Context context) {
        super(context, null);
        initConfig(context);
    }

    public BaikeIndexLogo1View(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initConfig(context);
    }

    public BaikeIndexLogo1View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initConfig(context);
    }

    /**
     * Because the root is inflated with no parent, its own layout_ attributes from the XML are not
     * applied; addView gives it this LinearLayout's default params instead.
     */
    private void initConfig(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.activity_baike1_logo,null);
        addView(view);
        initView(view);
    }

    private void initView(View v) {
        // Looks up from this view rather than from v, which works only because addView has already
        // attached the inflated tree.
        baikeSearch = (RelativeLayout) findViewById(R.id.baike_search_index);
        baikeSearch.setOnClickListener( new BaikeOnClickListener());
    }

    private class BaikeOnClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            // Starts the search screen from the context captured at construction.
            intent.setClass(mContext, BaiKeSearchActivity.class);
            mContext.startActivity(intent);
        }

    }

}
