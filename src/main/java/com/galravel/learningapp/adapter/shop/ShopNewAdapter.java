/*
 * Binds one commodity per grid cell: image, name, reward price, exchange count and, when the
 * commodity has a level title, a level badge. The to array is read by index in that order, with
 * the badge's text view fifth and its containing layout sixth.
 */
package com.galravel.learningapp.adapter.shop;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.bean.shop.Commodity;
import com.galravel.tools.FibrlinkImageLoaderUtils;

import java.util.List;

public class ShopNewAdapter extends ArrayAdapter<Commodity> 
{
    private Context mContext;    		//上下文
    private LayoutInflater mInflater; 	//为给定 XML 布局文件生成View
    private List<Commodity> mData;	//数据 
    private int mResource; 				//资源layout
    private int[] mTo; 					//组件ID
    
    // 构造方法
    public ShopNewAdapter(Context context, List<Commodity> data, int layout, int[] to) 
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
		if (convertView == null) {
            convertView = mInflater.inflate(mResource, parent, false);
        }

        Commodity commodity = mData.get(position);

        ImageView commodity_img = AbViewHolder.get(convertView, mTo[0]);
        TextView commodity_name = AbViewHolder.get(convertView, mTo[1]); 
        TextView commodity_rewards = AbViewHolder.get(convertView, mTo[2]); 
        TextView commodity_change_nums = AbViewHolder.get(convertView, mTo[3]);
        TextView commodity_special_lev = AbViewHolder.get(convertView, mTo[4]);
        LinearLayout commodity_special = AbViewHolder.get(convertView, mTo[5]);
        
        // The badge block shows only for a non-null, non-empty title, rendered as the title with a
        // trailing + in a font from the assets folder. Otherwise the whole block is hidden, so
        // reused cells don't keep an old badge.
        if (commodity.getLev_title_()!=null && !commodity.getLev_title_().equals("")) 
        {
        	commodity_special.setVisibility(View.VISIBLE);
        	commodity_special_lev.setText(commodity.getLev_title_()+"+");
        	// The typeface is created from the asset file each time a cell with a title is bound.
        	commodity_special_lev.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/CenturyGothic.TTF"));
        }
        else
        {
        	commodity_special.setVisibility(View.GONE);
        }
        
        commodity_name.setText(commodity.getName());
        // The numbers are concatenated onto an empty string so setText receives text rather than
        // an int, which TextView would treat as a string resource ID.
        commodity_rewards.setText(""+commodity.getRewards());
        commodity_change_nums.setText(""+commodity.getChange_nums());
        
        FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loadImageByAbImageLoader(commodity_img, 
        		commodity.getImg());

		return convertView;
	}
}
