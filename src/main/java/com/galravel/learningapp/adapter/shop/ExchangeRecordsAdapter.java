/*
 * Lists past commodity exchanges and lets the user tick rows for deletion. Each row shows an
 * image, a name, a quantity, a reward breakdown and a time, plus a checkbox that appears only
 * after setBoolean(true). Ticks are tracked by list position in two maps: isCheckMap maps a
 * position to the record id as text, and selected maps a position to itself. getView restores each
 * box from selected, and the listener keeps both maps and the optional delete button's count up to
 * date. Callers read the maps through getCheckMap and getSelected to learn which records are
 * ticked.
 */
package com.galravel.learningapp.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.bean.shop.CommodityChange;
import com.galravel.tools.FibrlinkImageLoaderUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExchangeRecordsAdapter extends ArrayAdapter<CommodityChange> 
{
    private Context mContext;    		//上下文
    private LayoutInflater mInflater; 	//为给定 XML 布局文件生成View
    private List<CommodityChange> mData;	//数据 
    private int mResource; 				//资源layout
    private int[] mTo; 					//组件ID
    /**
     * Read during every bind, so a change shows only after the rows are bound again.
     */
    private boolean isCheck;			//是否显示checkBox
    private int checkCount = 0;			//选中的数量
    private TextView delTextView;		//删除按钮
    
	private boolean check;
    private Map<Integer, String> isCheckMap = new HashMap<Integer, String>();	 //记录checked的CheckBox 
	private Map<Integer, Integer> selected = new HashMap<Integer, Integer>();
    
	public void setBoolean(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public boolean getCheck() 
	{
		return check;
	}
	
	public void setCheck(boolean check) 
	{
		this.check = check;
	}
	
	public Map<Integer, String> getCheckMap() 
	{
		return isCheckMap;
	}

	public Map<Integer, Integer> getSelected() {
		return selected;
	}

	public void setSelected(Map<Integer, Integer> selected) {
		this.selected = selected;
	}

	// 构造方法
    public ExchangeRecordsAdapter(Context context, List<CommodityChange> data, int layout, int[] to) 
    {
		super(context, layout, data);
		
		this.mContext=context; 
		this.mResource=layout; 
		this.mData=data; 
		this.mTo=to;
		this.mInflater= (LayoutInflater) context.getSystemService( 
				Context.LAYOUT_INFLATER_SERVICE);
	}
    
    // 构造方法
    public ExchangeRecordsAdapter(Context context, List<CommodityChange> data, int layout, int[] to, TextView delTextView) 
    {
		super(context, layout, data);
		
		this.mContext=context; 
		this.mResource=layout; 
		this.mData=data; 
		this.mTo=to;
		this.mInflater= (LayoutInflater) context.getSystemService( 
				Context.LAYOUT_INFLATER_SERVICE);
		this.delTextView = delTextView;
	}
    
    @Override
	public int getCount() 
	{
		return super.getCount();
	}

	/**
	 * Removes straight from the backing list by index and leaves both tick maps as they are.
	 */
	public void remove(int i){
		mData.remove(i);
	}

    // 获取View
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = mInflater.inflate(mResource, parent, false);
		}
		
        CommodityChange commodityChangeData = mData.get(position);

		ImageView icon = AbViewHolder.get(convertView, mTo[0]); 
		TextView name = AbViewHolder.get(convertView, mTo[1]); 
		TextView nums = AbViewHolder.get(convertView, mTo[2]); 
		TextView rewards = AbViewHolder.get(convertView, mTo[3]); 
		TextView time = AbViewHolder.get(convertView, mTo[4]);
		CheckBox checkBox = AbViewHolder.get(convertView, mTo[5]);	
		
		name.setText(commodityChangeData.getCommodity_name_());
		FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext()).loadImageByAbImageLoader(icon, 
				commodityChangeData.getCommodity_img_());
		nums.setText("x"+commodityChangeData.getNums());
		// Shows unit reward times quantity, then the total: a unit reward of 20, a quantity of 3
		// and a total of 60 read as ( 20 x 3 ) 60.
		rewards.setText("( "+commodityChangeData.getCommodity_rewards_()+" x "+commodityChangeData.getNums()+" ) "
				+commodityChangeData.getChange_rewards());
		time.setText(commodityChangeData.getChange_time());
		
		checkBox.setTag(position);
		// The listener is attached before setChecked below, so when a reused box changes state,
		// the callback updates the maps for this row's position, not the position the view showed
		// before.
		checkBox.setOnCheckedChangeListener(new mOnCheckedChangeListener(position));
		
        if (isCheck)
		{
        	checkBox.setVisibility(View.VISIBLE);
		}else 
        {
        	checkBox.setVisibility(View.GONE);
        }
		
		// The selected map decides the tick, not the box's own state, because a reused view would
		// otherwise carry the tick of whatever row it last showed.
		if (selected.containsKey(position))//用来控制删除checkbox变化的情况
		{
			checkBox.setChecked(true);
		}else
		{
			checkBox.setChecked(false);
		}
		
		return convertView;
	}
	
	 /**
	  * Remembers the row position at bind time and mirrors each tick change into both maps.
	  */
	 private class mOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{

	        private int mPosition;

	        public mOnCheckedChangeListener(int position){
	            mPosition = position;
	        }
	        
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
			{
	            if(isChecked){
	                isCheckMap.put(mPosition, ""+mData.get(mPosition).getId());
	                if (!selected.containsKey(buttonView.getTag())) 
					{
						selected.put((Integer) buttonView.getTag(), mPosition);
					}
	            }else{
	                isCheckMap.remove(mPosition);
					selected.remove((Integer) buttonView.getTag());
	            }
	            
	            // The delete button shows the tick count, for example 删除(2) for two ticked rows,
	            // and plain 删除 when none are ticked.
	            checkCount = isCheckMap.size();
				if (delTextView!=null) 
				{
					if (checkCount>0) 
					{
						delTextView.setText("删除("+checkCount+")");
					}else
					{
						delTextView.setText("删除");	
					}
				}
	        }
	    }
}
