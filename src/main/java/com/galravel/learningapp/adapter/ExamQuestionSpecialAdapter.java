/*
 * Lists special exam questions, showing the name, the progress as "done/total" and an image picked
 * at random. The caller supplies the row layout and the three view ids.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.learningapp.bean.ExamQuestionsSpecial;
import com.galravel.learningapp.global.Constant;

import java.util.List;

public class ExamQuestionSpecialAdapter extends ArrayAdapter<ExamQuestionsSpecial> {
	private int resourceId;
	/**
	 * View ids in the order name text, progress text, image.
	 */
	private int[] viewIds;

	public ExamQuestionSpecialAdapter(Context context, int textViewResourceId,  int [] resource, List<ExamQuestionsSpecial> objects) {
		super(context, textViewResourceId, objects);
		this.resourceId = textViewResourceId;
		this.viewIds = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExamQuestionsSpecial exam = getItem(position);
		View view;
		
		if(null == convertView){
			view = LayoutInflater.from(this.getContext()).inflate(this.resourceId, null);
		}
		else{
			view = convertView;
		}
		
		TextView name = (TextView) view.findViewById(viewIds[0]);
		TextView progress = (TextView) view.findViewById(viewIds[1]);
		ImageView dis = (ImageView) view.findViewById(viewIds[2]);

		name.setText(exam.getName());
		// Progress 3 of 20 shows as "3/20".
		progress.setText(exam.getProgress() + "/" + exam.getTotailNum());
		// Math.random() * 4 truncates to 0–3 (0.87 * 4 = 3.48 gives 3), so NUM_COLOR_TXT needs at
		// least four entries. The image is picked again on each bind, so a row can change its
		// image when scrolled.
		int i = (int) (Math.random() * 4);
		Drawable d = this.getContext().getResources()
				.getDrawable(Constant.NUM_COLOR_TXT.get(i));
		dis.setImageDrawable(d);

		return view;
	}
}
