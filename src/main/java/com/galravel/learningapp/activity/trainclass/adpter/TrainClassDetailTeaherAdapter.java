/*
 * Fills each list row with a teacher's trimmed name and phone number. The row layout is the
 * resource passed to the constructor, and the two text views are found through the ids in the to
 * array. A non-empty phone becomes a tappable tel: link with no underline, and a null or empty
 * phone shows "无" (none).
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.activity.trainclass.bean.Teacher;
import com.galravel.learningapp.view.URLSpanNoUnderline;
import com.galravel.tools.StringHelper;

import java.util.List;

public class TrainClassDetailTeaherAdapter extends ArrayAdapter<Teacher> {
	private Context mContext;
	List<Teacher> data;
	private int mResource;
	private int[] mTo;

	public TrainClassDetailTeaherAdapter(Context context, List<Teacher> data,
                                         int resource, int[] to) {
		super(context, resource, data);
		this.mContext = context;
		this.data = data;
		this.mResource = resource;
		this.mTo = to;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are, and only new rows are inflated, with no parent
		// given.
		if(convertView == null){
			convertView = LayoutInflater.from(getContext()).inflate(mResource,null);
		}
		// mTo must hold at least two ids: index 0 for the name view and index 1 for the phone
		// view.
		TextView text1 = AbViewHolder.get(convertView, mTo[0]);//姓名
		TextView text2 = AbViewHolder.get(convertView, mTo[1]);//电话
		//设置数据
		Teacher item = getItem(position);
		// getItem can return null, and such a row keeps whatever text its recycled view already
		// held.
		if(item != null){
			text1.setText(StringHelper.toTrim(item.getName()));
			if(item.getCell()!=null&&!item.getCell().equals("")){
				String moblie = StringHelper.toTrim(item.getCell());
				SpannableString spString = new SpannableString(moblie);
				// A string's indexOf of itself is 0, so the span covers the whole number; an
				// 11-character number gets a span from 0 to 11.
				final int startIndex = moblie.indexOf(moblie);
				spString.setSpan(new URLSpanNoUnderline("tel:"+moblie),
						startIndex, moblie.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//可以方便去掉下划线
				text2.setText(spString);//这一步必须要有，否则链接不起作用
				// LinkMovementMethod lets taps on the text reach the span.
				text2.setMovementMethod(LinkMovementMethod.getInstance());
			}else{

				text2.setText("无");
			}
		}
		return convertView;
	}
}
