package com.galravel.examine.activity;

import com.galravel.base.ContentView;
import com.galravel.learningapp.R;

/**
 * 我的纠错 / 题库贡献：打开纠错与贡献网页（extras: url, hint, title）
 */
@ContentView(R.layout.my_error_correction_activity)
public class ContributionActivity extends CommonWebViewActivity {
}
