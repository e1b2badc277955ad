package com.galravel.learningapp.view.image;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.galravel.learningapp.bean.share.ShareImageBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image browser: "image_lists" holds the images (image beans with their URLs, or
 * drawable ids), "image_index" the one shown first. A tap closes it.
 */
public class ShowImagePagerView extends Activity {

	private List<?> images = new ArrayList<Object>();
	private TextView indexText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Serializable extra = getIntent().getSerializableExtra("image_lists");
		if (extra instanceof List) {
			images = (List<?>) extra;
		}
		int index = getIntent().getIntExtra("image_index", 0);

		android.widget.FrameLayout root = new android.widget.FrameLayout(this);
		root.setBackgroundColor(0xFF000000);
		ViewPager pager = new ViewPager(this);
		root.addView(pager);
		indexText = new TextView(this);
		indexText.setTextColor(0xFFFFFFFF);
		root.addView(indexText);
		setContentView(root);

		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return images.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = new ImageView(ShowImagePagerView.this);
				Object image = images.get(position);
				if (image instanceof ShareImageBean) {
					Glide.with(ShowImagePagerView.this).load(((ShareImageBean) image).getOriginalURL()).into(imageView);
				} else if (image instanceof Integer) {
					imageView.setImageResource((Integer) image);
				}
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
		if (index >= 0 && index < images.size()) {
			pager.setCurrentItem(index);
		}
		showIndex(pager.getCurrentItem());
	}

	private void showIndex(int position) {
		indexText.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
	}
}
