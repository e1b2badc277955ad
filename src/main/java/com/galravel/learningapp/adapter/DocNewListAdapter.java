/*
 * Fills each row of a Learn list into four text views whose ids the caller supplies. A new row is
 * inflated only when no recycled view is passed in.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.tools.StringHelper;

import java.util.List;

public class DocNewListAdapter extends ArrayAdapter<Learn> {
	private int mResource;
	/**
	 * Ids of the four text views, in the order name, view count, document type, content; the array
	 * needs at least four entries.
	 */
	private int[] mTo;
	private LayoutInflater mInflater;
	private List<Learn> mData;

	public DocNewListAdapter(Context context, List<Learn> data, int resource, int[] to) {
		super(context, resource, data);
		this.mResource = resource;
		this.mData = data;
		this.mTo = to;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mInflater.inflate(mResource, parent, false);
		}
		// Reads from the same list handed to super, so positions line up with getCount.
		Learn learn = mData.get(position);

		TextView txtv1 = AbViewHolder.get(convertView, mTo[0]);
		TextView txtv2 = AbViewHolder.get(convertView, mTo[1]);
		TextView txtv3 = AbViewHolder.get(convertView, mTo[2]);
		TextView txtv4 = AbViewHolder.get(convertView, mTo[3]);

		txtv1.setText(learn.getName_front());
		// Appending "" forces the String overload of setText, so the number shows as text and is
		// not read as a string resource id.
		txtv2.setText(learn.getView_nums() + "");
		txtv3.setText(StringHelper.toTrim(learn.getDoc_type()));
		txtv4.setText(learn.getContent());

		return convertView;
	}
}
