/*
 * PagerAdapter over a list of page strings: getView inflates a blank page and addContent renders
 * one entry into it as styled HTML with a page label. The text size and colours are fields read
 * when addContent runs, so the setters affect only pages filled afterwards. Each <img> met while
 * parsing goes through imgGetter. It serves a file cached under path, named by the hash of the
 * image URL, or starts a background download into that file.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ab.util.AbFileUtil;
import com.ab.util.AbLogUtil;
import com.galravel.learningapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 阅读适配器
 */
public class DocViewAdapter extends PagerAdapter {

	private Context context;
	private List<String> items;
	private int txtSize;// 字体大小
	private int fontColor;// 字体颜色
	private int backColor;// 背景颜色
	private TextView txtTv;
	private WebView webView;

	/**
	 * 构造器
	 * 
	 * @param context
	 * @param items
	 */
	public DocViewAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;

		// Defaults are 24 dip text, black on white.
		this.txtSize = 24;
		this.backColor = Color.WHITE;
		this.fontColor = Color.BLACK;
	}

	/**
	 * 获得每页布局
	 * 
	 * @return View
	 */
	public View getView() {

		// Inflated without a parent; addContent must be called on the result to show anything.
		return LayoutInflater.from(context).inflate(
				R.layout.page_layout, null);
	}

	/**
	 * 将内容添加到页面
	 */
	public void addContent(View view, int position) {

		// Positions are 1-based: with 5 items, position 1 shows items.get(0) and position 5 shows
		// items.get(4). Position 0 or 6 falls outside the range and leaves the view unchanged.
		int current = position - 1;

		if (current >= 0 && current < getCount()) {
			// 加载显示内容
			String txt = items.get(current);
			// Html.fromHtml treats raw line breaks as whitespace, so each carriage return becomes
			// <br> to keep the line breaks.
			txt = txt.replace("\r", "<br>");
			Spanned spanned = Html.fromHtml(txt, imgGetter, null);
			SpannableStringBuilder style = new SpannableStringBuilder(spanned);
			// One span over the whole text sets its size; the true flag makes txtSize a dip value,
			// not pixels.
			style.setSpan(new AbsoluteSizeSpan(txtSize, true), 0,
					spanned.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// 设置内容
			txtTv = (TextView) view.findViewById(R.id.docContent);
			txtTv.setBackgroundColor(backColor);
			txtTv.setTextColor(fontColor);
			txtTv.setText(style);

			// 设置页码
			tv = (TextView) view.findViewById(R.id.index);
			// For page 3 of 10 the label reads "3/共10页".
			tv.setText(position + "/共" + getCount() + "页");
		}

	}

	@Override
	/**
	 * 取得总页数
	 */
	public int getCount() {
		return items.size();
	}

	@Override
	/**
	 * 判断对象是否生成
	 */
	public boolean isViewFromObject(View view, Object obj) {
		return false;
	}

	/**
	 * 获取字体大小
	 * 
	 * @return int
	 */
	public int getTxtSize() {
		return txtSize;
	}

	/**
	 * 设置字体大小
	 * 
	 * @param txtSize
	 */
	public void setTxtSize(int txtSize) {
		// Does not redraw pages already filled; the new size applies on the next addContent.
		this.txtSize = txtSize;
	}

	/**
	 * 获取字体颜色
	 * 
	 * @return int
	 */
	public int getFontColor() {
		return fontColor;
	}

	/**
	 * 设置字体颜色
	 * 
	 * @param fontColor
	 */
	public void setFontColor(int fontColor) {
		this.fontColor = fontColor;
	}

	/**
	 * 获取背景颜色
	 * 
	 * @return
	 */
	public int getBackColor() {
		return backColor;
	}

	/**
	 * 设置背景颜色
	 * 
	 * @param backColor
	 */
	public void setBackColor(int backColor) {
		this.backColor = backColor;
	}

	private String sources;
	/**
	 * Cached images are stored here under the decimal source.hashCode(), so a URL whose hash is 42
	 * is kept as "/sdcard/42".
	 */
	private String path = "/sdcard/";// 图片下载的命名和位置
	private TextView tv;
	private ProgressBar mProgressBar = null;
	/**
	 * Html calls this on the thread that parses, so the network fetch runs on a new thread. The
	 * method returns at once without waiting for it. On the first request the returned drawable
	 * comes from whatever file exists at that moment, and the full image is available only to a
	 * later parse once the download has finished.
	 */
	private Html.ImageGetter imgGetter = new Html.ImageGetter() {

		@Override
		public Drawable getDrawable(final String source) {
			sources = source;// 正在下载的图片url
			// 先从sd卡中检测图片是否存在，存在就直接创建Drawable返回
			if (new File(path + String.valueOf(source.hashCode()))
					.exists()) {
				Drawable d = Drawable.createFromPath(path
						+ String.valueOf(source.hashCode()));
				// 这一步必须要做,否则不会显示.
				if (d != null)
					d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
				return d;
			}
			// 如果不在，则在后台线程中下载到sd卡
			new Thread(new Runnable() {
				public void run() {
					InputStream is = null;
					FileOutputStream fos = null;
					File file = null;
					HttpURLConnection urlConnection = null;
					try {
						urlConnection = (HttpURLConnection) new URL(source)
								.openConnection();
						urlConnection.connect();// 连接远程服务器
						file = new File(path
								+ String.valueOf(source.hashCode()));
						file.getPath();
						if (!file.exists()) {
							file.createNewFile();
						}
						is = urlConnection.getInputStream();
						fos = new FileOutputStream(file);
						// Copies the response in 1024-byte chunks until read returns -1.
						byte[] buff = new byte[1024];
						int readedLength = 0;
						while ((readedLength = is.read(buff)) != -1) {
							fos.write(buff, 0, readedLength);
						}
					} catch (Exception e) {
						// Deleting the partial file means the exists() check will not treat a
						// truncated download as cached, so a later request fetches it again.
						e.printStackTrace();
						AbLogUtil.e(AbFileUtil.class, "有文件下载出错了,已删除");
						if (file != null) {
							file.delete();
						}
					} finally {
						// Each resource is closed in its own try, so a failure closing one still
						// lets the others close.
						if (is != null)
							try {
								is.close();
							} catch (Exception e) {
								e.printStackTrace();
							} // 关闭流
						if (fos != null)
							try {
								fos.close();
							} catch (Exception e) {
								e.printStackTrace();
							} // 关闭流
						if (urlConnection != null)
							try {
								urlConnection.disconnect();
							} catch (Exception e) {
								e.printStackTrace();
							} // 断开连接
					}

				}
			}).start();

			// 从SD卡中加载图片返回
			return Drawable.createFromPath(path
					+ String.valueOf(source.hashCode()));
		}

	};

}
