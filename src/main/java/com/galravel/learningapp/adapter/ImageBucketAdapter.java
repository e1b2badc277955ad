/*
 * Lists image albums, each with a name, a count, a selected marker and a cover from its first
 * image loaded through a BitmapCache. A callback applies a loaded bitmap only if the ImageView's
 * tag still equals the source path set when the row was bound. A recycled row therefore never
 * shows another album's late result.
 */
package com.galravel.learningapp.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.ImageBucket;
import com.galravel.learningapp.support.utils.BitmapCache;

import java.util.List;

public class ImageBucketAdapter extends BaseAdapter {

	final String TAG = getClass().getSimpleName();
	Activity act;
	List<ImageBucket> dataList;
	/**
	 * params[0] is the source path given to displayBmp; a mismatch with the tag means the view has
	 * been rebound since the request, so the bitmap is dropped.
	 */
	BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
		@Override
		public void imageLoad(ImageView imageView, Bitmap bitmap,
				Object... params) {
			if (imageView != null && bitmap != null) {
				String url = (String) params[0];
				if (url != null && url.equals((String) imageView.getTag())) {
					imageView.setImageBitmap(bitmap);
				}
			}
		}
	};

	BitmapCache cache;

	public ImageBucketAdapter(Activity act, List<ImageBucket> list) {
		this.act = act;
		dataList = list;
		cache = new BitmapCache();
	}

	public int getCount() {
		// A null list is treated as empty.
		return (dataList == null) ? 0 : dataList.size();
	}

	public Object getItem(int position) {
		// Always null; callers must read albums from dataList by position.
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(act, R.layout.select_album_item, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.bucket_image);
			holder.selected = (ImageView) convertView
					.findViewById(R.id.bucket_isselected);
			holder.name = (TextView) convertView.findViewById(R.id.bucket_name);
			holder.count = (TextView) convertView
					.findViewById(R.id.bucket_count);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		ImageBucket item = dataList.get(position);
		holder.count.setText("" + item.count);
		holder.name.setText(item.bucketName);
		if (item.isSelect) {
			holder.selected.setVisibility(View.VISIBLE);
		} else {
			holder.selected.setVisibility(View.GONE);
		}

		if (item.imageList != null && item.imageList.size() > 0) {
			String thumbPath = item.imageList.get(0).thumbnailPath;
			String sourcePath = item.imageList.get(0).imagePath;
			// The tag is set before displayBmp so the callback has the path to compare against.
			holder.iv.setTag(sourcePath);
			cache.displayBmp(holder.iv, thumbPath, sourcePath, callback);
		} else {
			// A null tag makes url.equals fail in the callback, so a pending load for the view's
			// previous album is rejected and the old cover is cleared.
			holder.iv.setTag(null);
			holder.iv.setImageBitmap(null);
		}
		return convertView;
	}

	class Holder {
		private ImageView iv;
		private ImageView selected;
		private TextView name;
		private TextView count;
	}

}
