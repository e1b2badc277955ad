/*
 * Lists TrainAddressItem names as a clickable path. Every entry but the last ends with " >" in
 * light blue and reports its index to an AddressOnClickListener, while the last entry is gray and
 * not clickable. The caller supplies the data with setData and the listener with
 * setmTypeItemOnClickListener before the list is shown or tapped, since neither is checked for
 * null.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.TrainAddressItem;

import java.util.List;

public class TrainClassAddressAdapter extends RecyclerView.Adapter<TrainClassAddressAdapter.RecyclerHolder> {
    private Context mContext;
    private List<TrainAddressItem> dataList;
    private AddressOnClickListener mTypeItemOnClickListener;

    /**
     * Replaces the reference without refreshing rows; the caller triggers the redraw.
     */
    public void setData(List<TrainAddressItem> dataList) {
        this.dataList = dataList;
    }

    public TrainClassAddressAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.trainclass_address_item, viewGroup, false);
        return new RecyclerHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder recyclerHolder, int i) {
        // For items A, B, C the rows read A >, B > and C, with C in gray.
        if (i == dataList.size() - 1) {
            recyclerHolder.name.setText(dataList.get(i).getName());
            recyclerHolder.time.setVisibility(View.GONE);
            recyclerHolder.name.setTextColor(mContext.getResources().getColor(R.color.gray));
            // A recycled holder may carry a listener from an earlier bind, so the last row clears
            // it and turns clickability off.
            recyclerHolder.name.setOnClickListener(null);
            recyclerHolder.name.setClickable(false);

        } else {
            recyclerHolder.name.setText(dataList.get(i).getName() + "  >");
            recyclerHolder.time.setVisibility(View.GONE);
            recyclerHolder.name.setTextColor(mContext.getResources().getColor(R.color.blue_light));

            // The index is fixed in the listener when the row is bound.
            recyclerHolder.name.setOnClickListener(new AddressItemOnClickListener(i));
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {

        TextView name;
        ImageView time;

        private RecyclerHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            time = (ImageView) itemView.findViewById(R.id.pic);
        }
    }

    public interface AddressOnClickListener {

        public void onaddressClick(int index);
    }

    public void setmTypeItemOnClickListener(TrainClassAddressAdapter.AddressOnClickListener mTypeItemOnClickListener) {
        this.mTypeItemOnClickListener = mTypeItemOnClickListener;
    }

    public class AddressItemOnClickListener implements View.OnClickListener {
        private int data;

        public AddressItemOnClickListener(int data) {
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            // Calls the adapter's listener without a null check, so one must be set before any
            // tap.
            mTypeItemOnClickListener.onaddressClick(data);
        }
    }
}
