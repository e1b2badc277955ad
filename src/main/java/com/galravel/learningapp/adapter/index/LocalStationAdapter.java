/*
 * Lists StationBean entries, binding each one's name into the TextView station_cb_item of the row
 * layout the caller passes in. A null list counts as empty. getItem returns the typed bean so
 * callers can read the station without casting.
 */
package com.galravel.learningapp.adapter.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.station.StationBean;

import java.util.List;

/**
 * The job stations the user follows, one name a cell.
 */
public class LocalStationAdapter extends BaseAdapter {

    private Context mContext;
    private int mResource;
    private List<StationBean> mData;

    public LocalStationAdapter(Context context, int resource, List<StationBean> data) {
        this.mContext = context;
        this.mResource = resource;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, but getItem and getView are only called for positions
        // below this count.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public StationBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.station_cb_item)).setText(getItem(position).getName());
        return convertView;
    }
}
