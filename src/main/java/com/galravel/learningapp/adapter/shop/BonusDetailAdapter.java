/*
 * Binds one bonus-history entry per list row, showing a type label, a name, a creation time and a
 * signed score. The label is chosen from the entry's flag, and the score's colour comes from its
 * sign. The four view IDs in the to array are read by index, so callers must pass them in the
 * order type, name, time, score.
 */
package com.galravel.learningapp.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.shop.BonusDetail;
import com.galravel.tools.StringHelper;

import java.util.List;

public class BonusDetailAdapter extends ArrayAdapter<BonusDetail> {
    private Context mContext;    		//上下文
    private LayoutInflater mInflater; 	//为给定 XML 布局文件生成View
    private List<BonusDetail> mData;	//数据 
    private int mResource; 				//资源layout
    private int[] mTo; 					//组件ID
    
    // 构造方法
    public BonusDetailAdapter(Context context,
			int layout, List<BonusDetail> data, int[] to) 
    {
		super(context, layout, data);
		this.mContext=context; 
		this.mResource=layout; 
		this.mData=data; 
		this.mTo=to;
		this.mInflater= (LayoutInflater) context.getSystemService( 
				Context.LAYOUT_INFLATER_SERVICE); 
	}

    // 获取View
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
			convertView = mInflater.inflate(mResource, null);

		BonusDetail BonusDetail = mData.get(position);
		
		TextView bonus_type = AbViewHolder.get(convertView, mTo[0]); 
		TextView name = AbViewHolder.get(convertView, mTo[1]); 
		TextView create_time = AbViewHolder.get(convertView, mTo[2]); 
		TextView scores = AbViewHolder.get(convertView, mTo[3]);
		
		// Flag 0 shows the entry's own trimmed operation text, and flags 1 to 4 map to fixed
		// labels. Any other flag sets no text, so a reused row keeps the label it last showed.
		switch (BonusDetail.getFlag()) {
		case 0:
			bonus_type.setText(StringHelper.toTrim(BonusDetail.getBonus_oper_()));
			break;
		case 1:
			bonus_type.setText("学习奖学金");
			break;
		case 2:
			bonus_type.setText("积分商城消费");
			break;
		case 3:
			bonus_type.setText("管理员操作");
			break;
		case 4:
			bonus_type.setText("清零");
			break;
		}
		
		name.setText(StringHelper.toTrim(BonusDetail.getName()));
		create_time.setText(BonusDetail.getCreate_time());
		// Zero counts as non-negative, so a score of 0 is drawn in salmon like a gain, and only
		// negative scores turn black.
		if (BonusDetail.getScores()>=0) {
			scores.setTextColor(mContext.getResources().getColor(R.color.salmon));	
		} else {
			scores.setTextColor(mContext.getResources().getColor(R.color.black));
		}
		
		scores.setText(""+BonusDetail.getScores());
		
		return convertView;
	}
}
