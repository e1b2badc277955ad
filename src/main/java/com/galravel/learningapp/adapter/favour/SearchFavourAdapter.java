/*
 * Shows favourites as rows with a cover image, name, type icon, view count, date and an optional
 * checkbox. Each checkbox has a listener bound to its row; it records the position and item id in
 * isCheckMap and the position in selected, then rewrites the delete label with the number checked.
 * Callers turn checkbox mode on with setBoolean, read the maps to delete, and can remove items
 * from the shared list by position.
 */
package com.galravel.learningapp.adapter.favour;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.favour.FavourBean;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.tools.FibrlinkImageLoaderUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFavourAdapter extends ArrayAdapter<FavourBean> {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The layout used to create the view.
     */
    private int mResource;
    /**
     * Contains all data.
     */
    private List<FavourBean> mData;

    /**
     * Output view ids, where adapted data should be placed/shown
     */
    private int[] mTo;
    /**
     * When true, getView shows the checkboxes and removes the row's left padding.
     */
    private boolean isCheck;

    /**
     * Only stored and returned through getCheck and setCheck; getView reads isCheck instead.
     */
    private boolean check;
    /**
     * Set to the size of isCheckMap after each checkbox change, and drives the count on the delete
     * label.
     */
    private int checkCount = 0;
    /**
     * Keys are list positions and values are the item id as a string.
     */
    private Map<Integer,String> isCheckMap = new HashMap<Integer,String>();
    /**
     * Keys are checkbox tags, which getView sets to the row position, so each key and its value
     * are the same position.
     */
    private Map<Integer,Integer> selected = new HashMap<Integer,Integer>();

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    private TextView delTextView;
    /**
     * Without a delTextView, checkbox changes still update the maps but no label is rewritten.
     */
    public SearchFavourAdapter(Context context, int resource, List<FavourBean> data, int[] to) {
        super(context, resource, data);
        mContext = context;
        mResource = resource;
        mData = data;
        mTo = to;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public SearchFavourAdapter(Context context, int resource, List<FavourBean> data, int[] to, TextView delTextView){
        super(context, resource, data);
        mContext = context;
        mResource = resource;
        mData = data;
        mTo = to;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.delTextView = delTextView;

    }

    //设置是否显示复选框
    public void setBoolean(boolean isCheck) {
        this.isCheck = isCheck;
    }


    public Map<Integer, String> getCheckMap() {
        return isCheckMap;
    }

    public Map<Integer, Integer> getSelected() {
        return selected;
    }

    public void setSelected(Map<Integer, Integer> selected) {
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    public void remove(int position) {
        // Removes from the same list the superclass counts, so super.getCount drops by one.
        mData.remove(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView= mInflater.inflate(mResource, parent, false);
        }
        // Bind the data efficiently with the holder
        final FavourBean item = mData.get(position);
        final ImageView iv_image_url = (ImageView)AbViewHolder.get(convertView, mTo[0]);
        final TextView tv_minute_name =  (TextView)AbViewHolder.get(convertView, mTo[1]);
        final ImageView iv_lesson_type =  (ImageView)AbViewHolder.get(convertView,mTo[2]);
        final TextView tv_check_num= (TextView)AbViewHolder.get(convertView,mTo[3]);
        final TextView tv_favour_time = (TextView)AbViewHolder.get(convertView,mTo[4]);
        final CheckBox cb_favour = (CheckBox)AbViewHolder.get(convertView,mTo[5]);
        LinearLayout item_relative_layout = (LinearLayout)AbViewHolder.get(convertView,mTo[6]);

        FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loadImageByAbImageLoader(iv_image_url,item.getImg());

        tv_minute_name.setText(item.getLearn_name());

        //课件封面类型
        String type = item.getImg_type();
        // "1" shows the video icon, "2" the audio icon, and any other value the document icon.
        if(type.equals("1")){
            iv_lesson_type.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videotype));
        }else if(type.equals("2")){
            iv_lesson_type.setImageDrawable(getContext().getResources().getDrawable(R.drawable.audiotype));
        }else{
            iv_lesson_type.setImageDrawable(getContext().getResources().getDrawable(R.drawable.doctype));
        }
        tv_check_num.setText(item.getView_nums()+"");
        String createTime = item.getCreate_time();
        // Keeps only the first ten characters, so a 19-character timestamp is cut to 10. Shorter
        // values are shown whole.
        if(createTime.length()>=10){
            createTime = createTime.substring(0,10);
        }
        tv_favour_time.setText(createTime);
        // The listener is attached before setChecked below. Restoring the checked state therefore
        // fires it with the same state isCheckMap already holds for this position.
        cb_favour.setTag(position);
        cb_favour.setOnCheckedChangeListener(new mOnCheckedChangeListener(position));
        if(isCheck){
            //显示选择复选框
            cb_favour.setVisibility(View.VISIBLE);
            //item整体左移
            item_relative_layout.setPadding(0,0,0,0);
        }else{
            cb_favour.setVisibility(View.GONE);
            // With the checkboxes hidden, the row gets back a left padding computed by
            // GlobalUtils.dipToPixel from 10.
            item_relative_layout.setPadding(GlobalUtils.dipToPixel(getContext(), 10), 0, 0, 0);
        }
        // A reused checkbox keeps its old state, so the state is set both ways, from isCheckMap,
        // the map the delete reads and empties.
        if(isCheckMap.containsKey(position)){
            cb_favour.setChecked(true);
        }
        else{
            cb_favour.setChecked(false);
        }
        return convertView;
    }

    private class mOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private int mPosition;

        public mOnCheckedChangeListener(int position) {
            this.mPosition = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checking stores the id of the item at this listener's position, and selected gains
            // the tag only if it is absent. Unchecking removes both entries.
            if (isChecked) {
                isCheckMap.put(mPosition, mData.get(mPosition).getId()+"");
                //selected放的是tag和position
                if(!selected.containsKey(buttonView.getTag())){
                    selected.put((Integer) buttonView.getTag(), mPosition);
                }

            } else {
                isCheckMap.remove(mPosition);
                selected.remove((Integer) buttonView.getTag());
            }
            // The label uses the count after this change: two checked rows give 删除(2), and none
            // gives plain 删除.
            checkCount = isCheckMap.size();
            if(delTextView != null){
                if(checkCount > 0){
                    delTextView.setText("删除(" + checkCount + ")");
                }else{
                    delTextView.setText("删除");
                }
            }
        }
    }
}
