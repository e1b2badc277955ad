/*
 * Shows a swipeable gallery of images, starting at a chosen index, with the image paths passed in
 * the launching intent as one comma-separated string. onCreate parses the intent before building
 * the views, so the image list and start position are ready when the counter text and pager
 * adapter are set up. After that, the page-change callback keeps the "n/total" counter in step
 * with the pager. The font scale is fixed at 1 when the base context is attached, so text does not
 * follow the system font size.
 */
package com.galravel.learningapp.activity.youngtalents.achievements;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.fragment.ScaleImageViewFragment;
import com.galravel.learningapp.support.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:圖片瀏覽
 */
public class AchievementImageActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	/**
	 * Starts empty, so when the intent carries no urls the counter shows a total of 0 and the
	 * adapter reports no pages.
	 */
	private List<String> dataList = new ArrayList<>();
	private int startPosition;
	private TextView imageCount;
	private ImageView backView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_scale_image);
		parseIntent(getIntent());
		initView();
	}

	@Override
	protected void attachBaseContext(Context newBase){
		super.attachBaseContext(newBase);
		//固定字体缩放为1，不随系统字体大小变化
		overrideFontScale(newBase);
	}

	/**
	 * Copies the current configuration instead of changing it in place, sets fontScale to 1, and
	 * applies the copy as an override; applyOverrideConfiguration only works before resources are
	 * first used, which is why it is called from attachBaseContext.
	 */
	private void overrideFontScale(Context context) {
		if(context==null){
			return;
		}
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale=1;
		applyOverrideConfiguration(configuration);
	}

	private void parseIntent(Intent intent) {
		// Reads extras without a null check, so the activity must be started with extras; a
		// missing "startPosition" gives 0.
		startPosition = intent.getExtras().getInt("startPosition");
		String urls = intent.getExtras().getString("urls");
		if(!StringUtils.isBlank(urls)){
			dataList = new ArrayList<>();
			// Example: "/a.png,/b.png" gives two entries, each prefixed with the fixed server
			// base; blank or null urls leave the list unchanged.
			String[] array = urls.split(",");
			for(String url : array){
				dataList.add("https://app.example:19501"+url);
			}
		}
	}

	private void initView() {
		backView = (ImageView) findViewById(R.id.goback);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		viewPager = (ViewPager) findViewById(R.id.scale_image_view_pager);
		viewPager.addOnPageChangeListener(this);
		imageCount = (TextView) findViewById(R.id.scale_image_count);
		// Positions are zero-based, so the shown index adds 1: startPosition 2 with three urls
		// reads "3/3".
		String countStr = (startPosition + 1) + "/" + dataList.size();
		imageCount.setText(countStr);
		initPagerAdapter();
	}

	private void initPagerAdapter() {
		// 加载图片
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return dataList.size();
			}

			@Override
			public Fragment getItem(int position) {
				return ScaleImageViewFragment.newInstance(dataList.get(position), position);
			}
		});
		viewPager.setCurrentItem(startPosition);

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Same formula as the initial counter, so swiping to index 0 of five shows "1/5".
		String countStr = (position + 1) + "/" + dataList.size();
		imageCount.setText(countStr);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
