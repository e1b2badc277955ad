/*
 * Shows TrainAddressItem names as plain rows of the qnyc_yeji_type_item layout and, on a tap,
 * passes the tapped item itself, not its index, to an AddressOnClickListener. Data comes from
 * setData or setDataList, which do the same thing, and must be set before the list is shown,
 * because getItemCount reads it unchecked.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.TrainAddressItem;

import java.util.List;

public class TrainClassAddressAdapter1 extends RecyclerView.Adapter<TrainClassAddressAdapter1.RecyclerHolder> {
    private Context mContext;
    private List<TrainAddressItem> dataList;

    public TrainClassAddressAdapter1(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.qnyc_yeji_type_item, viewGroup, false);
        return new RecyclerHolder(inflate);
    }


    /**
     * Receives the tapped item; it is set through setmTypeItemOnClickListener.
     */
    private AddressOnClickListener mTypeItemOnClickListener;

    public void setmTypeItemOnClickListener(AddressOnClickListener listener) {
        this.mTypeItemOnClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder recyclerHolder, int i) {
        recyclerHolder.name.setText(dataList.get(i).getName());
        // A new listener holding the item is built on every bind, so a recycled row reports
        // whichever item it shows now.
        recyclerHolder.name.setOnClickListener(new AddressItemOnClickListener1(dataList.get(i)));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Neither setter refreshes the rows; the caller must notify the adapter.
     */
    public void setData(List<TrainAddressItem> dataList) {

        this.dataList = dataList;
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {
        TextView name;

        private RecyclerHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.typeName);
        }
    }

    public interface AddressOnClickListener {

        public void onaddressClick1(TrainAddressItem item);
    }

    public void setDataList(List<TrainAddressItem> dataList) {
        this.dataList = dataList;
    }

    public class AddressItemOnClickListener1 implements View.OnClickListener {
        private TrainAddressItem data;

        public AddressItemOnClickListener1(TrainAddressItem data) {
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            // There is no null check, so the listener has to be set before the first tap.
            mTypeItemOnClickListener.onaddressClick1(data);

        }
    }
}
