/*
 * Builds one shop section row per commodity category: a title, a nested grid of that category's
 * commodities and a link to see more. Each bind creates a fresh ShopNewAdapter for the inner grid,
 * plus fresh click listeners that capture the row's category, so a reused row never acts on the
 * category it showed before. The to array is read by index in the order title view, grid view,
 * more link.
 */
package com.galravel.learningapp.adapter.shop;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.shop.CommodityDetailActivity;
import com.galravel.learningapp.activity.shop.ShopMoreActivity;
import com.galravel.learningapp.bean.shop.Commodity;
import com.galravel.learningapp.bean.shop.CommodityTypeData;
import com.galravel.learningapp.view.ItemGridView;

import java.util.List;

public class CommodityTypeAdapter extends ArrayAdapter<CommodityTypeData> {
    private Context mContext;    		//上下文
    private LayoutInflater mInflater; 	//为给定 XML 布局文件生成View
    private int mResource; 				//资源layout
    private int[] mTo; 					//组件ID
    
    // 构造方法
    public CommodityTypeAdapter(Context context, List<CommodityTypeData> data, int layout, int[] to) 
    {
		super(context, layout, data);
		this.mContext=context; 
		this.mResource=layout; 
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
        
        final CommodityTypeData commodity = getItem(position);

        TextView commodity_type = AbViewHolder.get(convertView, mTo[0]); 
        ItemGridView itemGridView_ = AbViewHolder.get(convertView, mTo[1]);
		commodity_type.setText(commodity.getName());
		// The six IDs are given in the order ShopNewAdapter reads them: image, name, rewards,
		// exchange count, level text, level block.
		itemGridView_.setAdapter(new ShopNewAdapter(mContext, commodity.getCommodityData(), 
				R.layout.shop_new_grid_item, new int[] { R.id.commodity_img, R.id.commodity_name, 
				R.id.commodity_rewards, R.id.commodity_change_nums, R.id.commodity_special_lev, 
				R.id.commodity_special }));
		final TextView shopMoreTextView = AbViewHolder.get(convertView, mTo[2]); 
		shopMoreTextView.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				// Opens the more page for this category, passing its name as commodityType and its
				// id as type.
				Intent intent = new Intent(getContext(), ShopMoreActivity.class);
				intent.putExtra("commodityType", commodity.getName());
				intent.putExtra("type", commodity.getId());
				getContext().startActivity(intent);
			}
		});
		itemGridView_.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				// The grid position indexes the same list the inner adapter was built from, so it
				// picks the tapped commodity, whose id goes to the detail page as commodityId.
				Commodity commodityData = commodity.getCommodityData().get(position);
				String commodityId = commodityData.getId();
				Intent intent = new Intent(getContext(),CommodityDetailActivity.class);
				intent.putExtra("commodityId", commodityId);
				getContext().startActivity(intent);
			}
		});
		
		return convertView;
	}
}
