/*
 * Holds a list of StationBean channels that the user reorders by dragging. exchange moves an item
 * and renumbers every order, setRemove marks a position to blank and remove deletes it, and
 * addItem appends an item with the next order. getView inflates a fresh item each time and blanks
 * three kinds of cell: the position just dropped on, the last item while isVisible is false, and
 * the position pending removal. isListChanged reports whether add, exchange or remove has run on
 * this adapter.
 */
package com.galravel.learningapp.activity.index.station;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.station.StationBean;

import java.util.Collections;
import java.util.List;

public class DragAdapter extends BaseAdapter {
    private static final String TAG = "DragAdapter";


    /**
     * When true, the cell dropped on keeps its text after an exchange.
     */
    private boolean isItemShow = false;
    private Context context;


    private int holdPosition;
    /**
     * Set by exchange together with holdPosition; getView blanks that cell once and then clears
     * this flag.
     */
    private boolean isChanged = false;
    private boolean isListChanged = false;
    /**
     * When false, getView blanks the last item.
     */
    boolean isVisible = true;
    public List<StationBean> channelList;
    /**
     * -1 means no removal is pending; remove resets it to -1 after deleting.
     */
    public int remove_position = -1;
    private TextView item_text;
    private boolean isCheckMove;

    public DragAdapter(Context context, List<StationBean> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    public int getCount() {
        return (channelList == null) ? 0 : channelList.size();
    }

    public StationBean getItem(int position) {
        // A null or empty list yields null, which getView treats as a blank item.
        if (channelList != null && channelList.size() != 0) {
            return channelList.get(position);
        }
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.activity_index_a_channel_item, null);
        item_text = (TextView) view.findViewById(R.id.text_item);
        StationBean channel = getItem(position);
        if (channel != null) {
            item_text.setText(channel.getName());

            //设置移动上的效果
            if (isCheckMove) {
                // Only positions after the first get the move icon, and position 0 is drawn grey,
                // so the first channel is set apart.
                if (position > 0) {
                    Drawable imgDrawable = context.getResources().getDrawable(R.mipmap.activity_index_a_channel_managerr_1);
                    item_text.setCompoundDrawablesWithIntrinsicBounds(null, null, imgDrawable, null);
                }
            }

            //第一个条目给予特别的颜色
            if (position > 0) {
                item_text.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                item_text.setTextColor(context.getResources().getColor(R.color.grey));
            }


            if (isChanged && position == holdPosition && !isItemShow) {
                item_text.setText("");
                item_text.setSelected(true);
                isChanged = false;
            }
            if (!isVisible && position == channelList.size() - 1) {
                item_text.setText("");
                item_text.setSelected(true);
            }
            if (remove_position == position) {
                item_text.setText("");
            }
        }
        return view;
    }

    /**
     * 添加频道列表
     */
    public void addItem(StationBean channel) {
        // The order equals the current size, so an item appended to three items gets order 3.
        int order = (channelList != null) ? channelList.size() : 0;
        channel.setOrder(order);
        channelList.add(channel);
        isListChanged = true;
        notifyDataSetChanged();
    }

    /**
     * 拖动变更频道排序
     */
    public void exchange(int dragPostion, int dropPostion) {
        holdPosition = dropPostion;
        StationBean dragItem = getItem(dragPostion);
        // Dragging from 1 to 3 in [A,B,C,D]: B is inserted at 4, giving [A,B,C,D,B], and index 1
        // is removed, giving [A,C,D,B]. Dragging from 3 to 1 inserts D at 1, giving [A,D,B,C,D],
        // and removes index 4, giving [A,D,B,C].
        if (dragPostion < dropPostion) {
            dragItem.setOrder(dropPostion + 1);
            channelList.add(dropPostion + 1, dragItem);
            channelList.remove(dragPostion);
        } else {
            dragItem.setOrder(dropPostion);
            channelList.add(dropPostion, dragItem);
            channelList.remove(dragPostion + 1);
        }
        isChanged = true;
        isListChanged = true;
        // Every item's order is renumbered to its index, so sorting by StationBean's natural
        // ordering keeps the list as placed.
        for (int i = 0; i < channelList.size(); i++) {
            channelList.get(i).setOrder(i);
        }
        Collections.sort(channelList);
        notifyDataSetChanged();
    }


    public List<StationBean> getChannnelLst() {
        return channelList;
    }

    /**
     * 设置删除的position
     */
    public void setRemove(int position) {
        remove_position = position;
        notifyDataSetChanged();
    }


    /**
     * 删除频道列表
     */
    public void remove() {
        //判断如果删除的下标大于最大下标则直接返回
        if (remove_position >= channelList.size()) {
            return;
        }
        //判断如果删除的下标小于0，则返回
        if (remove_position < 0) {
            return;
        }
        //否则，移除下标位置的频道对象
        channelList.remove(remove_position);
        // Resetting to -1 stops getView blanking that position; an out-of-range value, including
        // -1, returned above and left the list untouched.
        remove_position = -1;
        isListChanged = true;
        notifyDataSetChanged();
    }

    public void setListDate(List<StationBean> list) {
        // Replaces the list without notifying, so the view changes only at the next
        // notifyDataSetChanged.
        channelList = list;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public boolean isListChanged() {
        return isListChanged;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public void setShowDropItem(boolean show) {
        isItemShow = show;
    }


    public void setIsCheckMove(boolean isCheckMove) {
        this.isCheckMove = isCheckMove;
    }

}
