/*
 * Binds each Lesson in the list to a row, showing its name, an icon chosen by its play status, and
 * an extra marker when its download status is 6. getView reuses convertView when one is given and
 * otherwise inflates mResource. It then looks up three child views by the ids in mTo. mData is the
 * same list handed to the superclass, so a row position indexes both.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.Lesson;

import java.util.List;

public class AudioLessonAdapter extends ArrayAdapter<Lesson> {
    
    // 视图的ID  
    private int mResource;
    /**
     * View ids in a fixed order: index 0 is the ImageView, 1 the title TextView and 2 the marker
     * TextView; an array shorter than three makes getView throw ArrayIndexOutOfBoundsException.
     */
    private int[] mTo;
    private List<Lesson> mData;
    private LayoutInflater mInflater;
    
	public AudioLessonAdapter(Context context, List<Lesson> data, int resource,
			int[] to) {
		// 下面的构造方法需要（Context context, int resource, List<T> objects）
        super(context, resource, data); 
        // 保存视图的id  
        mResource = resource;
        mData = data;
        mTo = to;
        // 初始化LayoutInflater  
        mInflater = (LayoutInflater) context  
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {  
    	
        View view;  
        // 判断convertView是否有已经创建好的视图  
        if (convertView == null) {  
            // The parent is passed so the row gets the parent's layout params, while attachToRoot
            // false leaves adding the row to the ListView itself.
            view = mInflater.inflate(mResource, parent, false);  
        } else {  
            view = convertView;  
        } 
        
        Lesson lessonModel = mData.get(position);
        ImageView image = AbViewHolder.get(view, mTo[0]);
        TextView title = AbViewHolder.get(view, mTo[1]);
        TextView downStatus = AbViewHolder.get(view, mTo[2]);
        title.setText(lessonModel.getName());
        int iDownStatus = lessonModel.getDown_status();
        int iPlayStatus = lessonModel.getPlay_status();
        // 6: 文件需要更新
        if(iDownStatus == 6){
        	// Visibility is set in both branches because a recycled row may still show the marker
        	// from the lesson it held before.
        	downStatus.setVisibility(View.VISIBLE);
        }else{
        	downStatus.setVisibility(View.GONE);
        }
        
        // 1: 未播放, 2: 播放一半, 3: 播放完毕, 4: 正在播放
        if(iPlayStatus == 1){
        	// Statuses 1 to 3 also set the title to black. Status 4 changes only the icon, so the
        	// title keeps the color the view already had. Any other status changes neither the
        	// icon nor the color.
        	image.setImageResource(R.drawable.item_blank);
        	title.setTextColor(getContext().getResources().getColor(R.color.black));
        }else if(iPlayStatus == 2){
        	image.setImageResource(R.drawable.item_half);
        	title.setTextColor(getContext().getResources().getColor(R.color.black));
        }else if(iPlayStatus == 3){
        	image.setImageResource(R.drawable.item_over);
        	title.setTextColor(getContext().getResources().getColor(R.color.black));
        }else if(iPlayStatus == 4){
        	image.setImageResource(R.drawable.item_listening);
        }
  
        // 返回视图View  
        return view;  
    }
}
