/*
 * Shows each StudyMaterialsBean as one row title: a red bracketed type tag before the name for
 * types 1 to 4, and the plain name for any other type. getView reuses or inflates the row and
 * looks up the views whose ids the to array gives in order. It then hides the third of those views
 * on every call and builds the title from the item's type and name.
 */
package com.galravel.learningapp.adapter.trainclass;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassStudyMaterialsBean;

import java.util.List;

public class TrainClassStudyMaterialsAdapter extends ArrayAdapter<TrainClassStudyMaterialsBean.StudyMaterialsBean> {

	private int mResource;
	private int[] mTo;
	private LayoutInflater mInflater;
	private TextView studyTitle,studyJxj;
	private RelativeLayout studyLayout;

	/**
	 * Instantiates a new adapter.
	 *
	 * @param context
	 *            the context
	 * @param objects
	 *            the objects
	 * @param resource
	 *            the resource
	 * @param to
	 *            the to
	 */
	public TrainClassStudyMaterialsAdapter(Context context,
			 List<TrainClassStudyMaterialsBean.StudyMaterialsBean> objects, int resource, int[] to) {
		super(context, resource, objects);

		this.mResource = resource;
		this.mTo = to;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TrainClassStudyMaterialsBean.StudyMaterialsBean trainClassStudyMaterialsBean = null;
		if (convertView == null) {
			convertView = mInflater.inflate(mResource, parent, false);
		}
		studyLayout = AbViewHolder.get(convertView, mTo[0]);
		studyTitle = AbViewHolder.get(convertView, mTo[1]);
		studyJxj = AbViewHolder.get(convertView, mTo[2]);
		AbViewHolder.get(convertView, mTo[3]);
		//隐藏学习心得
		studyJxj.setVisibility(View.GONE);
		trainClassStudyMaterialsBean = getItem(position);
		// Stays null unless type is 1 to 4, and that null is what selects the unknown-type branch
		// below.
		String title = null;
		if (trainClassStudyMaterialsBean != null) {
			int type = trainClassStudyMaterialsBean.getType();
			if(type == 1){
				//图片
				title = "[图片] " + (trainClassStudyMaterialsBean.getName());
			}else if(type == 2){
				//文档
				title = "[文档] " + (trainClassStudyMaterialsBean.getName());
			}else if(type == 3){
				//视频
				title = "[视频] "+(trainClassStudyMaterialsBean.getName());
			}else if(type == 4){
				//音频
				title = "[音频] "+(trainClassStudyMaterialsBean.getName());
			}

			if (title != null) {
				SpannableStringBuilder style= new SpannableStringBuilder(title);
				// Each tag, such as [图片], is four characters long, so the span from 0 to 4 colors
				// just the tag. A null name still yields text, because string concatenation writes
				// it as null.
				style.setSpan(new ForegroundColorSpan(Color.RED),0,4,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				studyTitle.setText(style);
			} else {
				//未知类型，不加前缀
				studyTitle.setText(trainClassStudyMaterialsBean.getName());
			}
		}


		return convertView;
	}

}
