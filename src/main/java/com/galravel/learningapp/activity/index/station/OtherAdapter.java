/*
 * Backs a grid with a caller-owned list of StationBean: addItem appends, setRemove marks a
 * position, and remove deletes the marked item. getView blanks the text of the marked item, or of
 * the last item while isVisible is false, and with isCheckMove it adds a right-hand icon to every
 * item. remove() depends on an earlier setRemove having stored a valid position.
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

import java.util.List;

/**
 * The grid of stations the user has not chosen. While an item flies to the chosen grid the last
 * item's text is hidden (setVisible(false)); an item being removed keeps its place with empty
 * text until remove().
 */
public class OtherAdapter extends BaseAdapter {

    private List<StationBean> stationList;
    private Context context;
    private boolean isVisible = true;
    /**
     * -1 means no item is marked; remove() resets the value to -1 after deleting.
     */
    private int remove_position = -1;
    private boolean isCheckMove;

    public OtherAdapter(Context context, List<StationBean> stationList) {
        this.context = context;
        this.stationList = stationList;
    }

    public int getCount() {
        return (null == stationList ? 0 : stationList.size());
    }

    public StationBean getItem(int position) {
        // Returns null for an empty or null list. getView uses the result without a check, so it
        // must only be asked for positions below getCount.
        if (stationList != null && stationList.size() != 0) {
            return stationList.get(position);
        }
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new item view is inflated on every call.
        View ret = LayoutInflater.from(context).inflate(R.layout.activity_index_a_channel_item, null);
        TextView item_text = (TextView) ret.findViewById(R.id.text_item);
        item_text.setText(getItem(position).getName());
        if (isCheckMove) {
            Drawable drawableRight = context.getResources().getDrawable(R.mipmap.activity_index_a_channel_managerr_2);
            item_text.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
        }
        // For example, with 5 stations and isVisible false, position 4 shows empty text; with
        // remove_position 2, position 2 is blank until remove().
        if ((!isVisible && position == stationList.size() - 1) || remove_position == position) {
            item_text.setText("");
        }
        return ret;
    }

    public void addItem(StationBean station) {
        stationList.add(station);
        notifyDataSetChanged();
    }

    public void setRemove(int position) {
        remove_position = position;
        notifyDataSetChanged();
    }

    public void remove() {
        stationList.remove(remove_position);
        remove_position = -1;
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the change appears only on the next refresh, such as
     * from addItem or setRemove; setIsCheckMove behaves the same way.
     */
    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public void setIsCheckMove(boolean checkMove) {
        isCheckMove = checkMove;
    }
}
