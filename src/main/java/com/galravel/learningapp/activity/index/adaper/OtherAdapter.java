/*
 * Backs the "other channels" grid of ChannelItem names. Each getView inflates a new cell, writes
 * the channel name and, while isCheckMove is set, adds a right-hand move icon. Two flags can blank
 * a cell's text: remove_position blanks the marked cell, and isVisible false blanks the last cell,
 * leaving an empty slot there. Removal takes two calls in order: setRemove marks an index and
 * redraws, then remove deletes it and resets the mark to -1.
 */
package com.galravel.learningapp.activity.index.adaper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.view.index.ChannelItem;

import java.util.List;

/**
 * “其他栏目” 列表适配器
 */
public class OtherAdapter extends BaseAdapter {

    public List<ChannelItem> channelList;//其他栏目
    private Context context;
    private TextView item_text;
    /**
     * When false, the text of the last item is hidden in getView.
     */
    boolean isVisible = true;
    /**
     * -1 marks nothing, since list positions start at 0.
     */
    public int remove_position = -1;//待删除的位置，该位置的文字被隐藏


    private boolean isCheckMove;

    public OtherAdapter(Context context, List<ChannelItem> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    public int getCount() {
        // A null list reports zero cells instead of throwing.
        return (null == channelList ? 0 : channelList.size());
    }

    public ChannelItem getItem(int position) {
        // Returns null for a null or empty list; on a non-empty list an out-of-range position
        // still throws from List.get.
        if(channelList!=null && channelList.size()!=0){
            return channelList.get(position);
        }
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Both branches below build the cell the same way; isVisible only matters in the blanking step
     * after them.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View ret = null;

        /**
         * 判断是否可见
         */
        if (isVisible) {
            // A new cell is inflated on each call and convertView is ignored, so every cell starts
            // with no leftover icon or text.
            ret = LayoutInflater.from(context).inflate(R.layout.activity_index_a_channel_item, null);
            item_text = (TextView) ret.findViewById(R.id.text_item);
            ChannelItem channel = getItem(position);
            item_text.setText(channel.getName());
            // The move icon is drawn at its intrinsic size on the right of the text.
            if (isCheckMove){
                Drawable drawableRight = context.getResources().getDrawable(R.mipmap.activity_index_a_channel_managerr_2);
                item_text.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);

            }

        } else {

            ret = LayoutInflater.from(context).inflate(R.layout.activity_index_a_channel_item, null);
            item_text = (TextView) ret.findViewById(R.id.text_item);
            ChannelItem channel = getItem(position);
            item_text.setText(channel.getName());
            if (isCheckMove){
                Drawable drawableRight = context.getResources().getDrawable(R.mipmap.activity_index_a_channel_managerr_2);
                item_text.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);

            }

        }
        //不可见时隐藏最后一个item的文字
        if (!isVisible && (position == -1 + channelList.size())) {
            item_text.setText("");
        }
        if (remove_position == position) {
            item_text.setText("");
        }

        return ret;
    }

    /**
     * 获取频道列表
     *
     * @return
     */
    public List<ChannelItem> getChannnelLst() {
        return channelList;
    }

    /**
     * 添加频道列表
     */
    public void addItem(ChannelItem channel) {
        // The channel is appended, so it takes the last position, which is the one blanked while
        // isVisible is false.
        channelList.add(channel);
        notifyDataSetChanged();
    }

    /**
     * 设置删除的position
     *
     * @param position
     */
    public void setRemove(int position) {
        // The cell at this position shows blank text on the redraw triggered just below.
        remove_position = position;
        notifyDataSetChanged();
    }

    /**
     * 删除频道列表
     */
    public void remove() {
        // Needs a valid index from setRemove first; with the default -1, List.remove(int) throws
        // IndexOutOfBoundsException.
        channelList.remove(remove_position);
        remove_position = -1;
        notifyDataSetChanged();
    }

    /**
     * 设置频道列表
     */
    public void setListDate(List<ChannelItem> list) {
        // This does not call notifyDataSetChanged; the caller must do so for the grid to redraw.
        channelList = list;
    }

    /**
     * 获取是否可见
     */
    public boolean isVisible() {
        return isVisible;
    }

    /**
     * 设置是否可见
     */
    public void setVisible(boolean visible) {
        // This does not redraw; the flag takes effect on the next getView pass.
        isVisible = visible;
    }
    /**
     * 设置是否显示移动图标
     */
    public void setIsCheckMove(boolean checkMove) {
        isCheckMove = checkMove;
    }
}
