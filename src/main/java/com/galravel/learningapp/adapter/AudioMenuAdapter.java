/*
 * Fills list rows from AudioMenuItem entries, keeping a ViewHolder in each view's tag so a
 * recycled row skips the findViewById lookups. The icon, the comment color and whether the
 * download type text shows all come from the position modulo 4, not from the item. The item only
 * supplies the comment and download type strings. The holder also keeps the comment's text colors
 * from inflation, so type-0 rows can restore them after a reused view was set to black.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.AudioMenuItem;

import java.util.List;

public class AudioMenuAdapter extends ArrayAdapter<AudioMenuItem> {

	/**
	 * Layout id passed to the superclass as textViewResourceId and inflated here as the whole row.
	 */
	private int resourceId;

	public AudioMenuAdapter(Context context, int textViewResourceId,
			List<AudioMenuItem> objects) {
		super(context, textViewResourceId, objects);
		resourceId = textViewResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AudioMenuItem audioMenuItem = getItem(position);
		View view;
		ViewHolder viewHolder;
		if (convertView == null) {
			view = LayoutInflater.from(getContext()).inflate(resourceId, null);
			viewHolder = new ViewHolder();
			viewHolder.imatype = (ImageView) view
					.findViewById(R.id.audio_menu_imatype);
			viewHolder.comment = (TextView) view
					.findViewById(R.id.audio_menu_comment);
			viewHolder.downType = (TextView) view
					.findViewById(R.id.audio_menu_downtype);
			// Read once, right after inflation and before any setTextColor call, so it holds the
			// layout's own colors even after the view is reused and set to black.
			viewHolder.commentColors = viewHolder.comment.getTextColors();
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}

		// Example: position 6 gives 6 % 4 = 2, so the blank icon, a black comment and an empty
		// download type; position 4 gives 0, so the listening icon and the saved colors.
		int type = position % 4;
		if (type == 0) {
			viewHolder.imatype.setImageResource(R.drawable.item_listening);
			viewHolder.comment.setText(audioMenuItem.getComment());
			viewHolder.comment.setTextColor(viewHolder.commentColors);
			viewHolder.downType.setText(audioMenuItem.getDownType());
		} else if (type == 1) {
			viewHolder.imatype.setImageResource(R.drawable.item_half);
			viewHolder.comment.setText(audioMenuItem.getComment());
			viewHolder.comment.setTextColor(getContext().getResources().getColor(R.color.black));
			viewHolder.downType.setText(audioMenuItem.getDownType());
		} else if (type == 2) {
			viewHolder.imatype.setImageResource(R.drawable.item_blank);
			viewHolder.comment.setText(audioMenuItem.getComment());
			viewHolder.comment.setTextColor(getContext().getResources().getColor(R.color.black));
			// Types 2 and 3 set an empty string rather than hiding the view, which clears text
			// left by an earlier type 0 or 1 binding.
			viewHolder.downType.setText("");
		} else if (type == 3) {
			viewHolder.imatype.setImageResource(R.drawable.item_over);
			viewHolder.comment.setText(audioMenuItem.getComment());
			viewHolder.comment.setTextColor(getContext().getResources().getColor(R.color.black));
			viewHolder.downType.setText("");
		}
		return view;
	}

	class ViewHolder {
		ImageView imatype;
		TextView comment;
		TextView downType;
		ColorStateList commentColors;
	}
}
