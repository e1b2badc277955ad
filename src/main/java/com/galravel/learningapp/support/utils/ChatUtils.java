package com.galravel.learningapp.support.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.galravel.learningapp.adapter.share.ShareTools;
import com.galravel.learningapp.global.Constant;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天/评论内容中的表情文字换成表情图片
 */
public class ChatUtils {

	private static final Pattern FACE_TAG = Pattern.compile("\\[[^\\[\\]]+\\]");

	/**
	 * The content, decoded from the escapes ShareTools.encode writes (as the compose screens store
	 * it), with each known face tag such as "[微笑]" (Constant.CHECK_FACE_LIST) shown as its
	 * picture from the app's assets, sized to the text height of the TextView. Unknown tags, and
	 * tags whose picture cannot be read, stay as text. Null content gives an empty builder.
	 */
	public static SpannableStringBuilder handler(Context context, TextView textView, String content) {
		content = content == null ? null : ShareTools.decodeUnicode(content);
		SpannableStringBuilder sb = new SpannableStringBuilder(content == null ? "" : content);
		if (content == null || context == null)
			return sb;
		int size = textView != null ? (int) (textView.getTextSize() * 1.3f) : 0;
		Matcher m = FACE_TAG.matcher(content);
		while (m.find()) {
			String path = Constant.CHECK_FACE_LIST.get(m.group());
			if (path == null)
				continue;
			Bitmap bitmap = readAsset(context, path);
			if (bitmap == null)
				continue;
			BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
			if (size > 0)
				drawable.setBounds(0, 0, size, size);
			else
				drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
			sb.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), m.start(), m.end(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return sb;
	}

	private static Bitmap readAsset(Context context, String path) {
		InputStream in = null;
		try {
			in = context.getAssets().open(path);
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
