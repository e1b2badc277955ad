/*
 * Lists the lessons of a training class, each with a progress icon, and highlights the lesson
 * marked by setposition. Row taps pass their index to the LessonOnClickListener set through
 * setmTypeItemOnClickListener, which must be set before the first tap. Neither setData nor
 * setposition refreshes the list, so callers must follow them with a notify call.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassLessonBean;

import java.util.List;

public class TrainClassLessonItemAdapter extends RecyclerView.Adapter<TrainClassLessonItemAdapter.RecyclerHolder> {
    private Context mContext;
    private List<TrainClassLessonBean.TrainClassLessonItemBean> dataList;
    /**
     * -1 matches no row, so no lesson shows the listening icon until setposition is called.
     */
    private int curposition=-1;
    private LessonOnClickListener mTypeItemOnClickListener;


    public TrainClassLessonItemAdapter(Context context) {
        this.mContext = context;
    }

    public void setmTypeItemOnClickListener(LessonOnClickListener listener) {
        this.mTypeItemOnClickListener = listener;
    }

    public void setData(List<TrainClassLessonBean.TrainClassLessonItemBean> value) {
        this.dataList = value;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.doc_menu_item, viewGroup, false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        holder.name.setText(dataList.get(position).getName());
        // Icon priority runs in this order: the current lesson always gets the listening icon,
        // even if it is finished. Next, finish status 1 gets the finished icon. Otherwise
        // getPosition() of 0 gives the blank icon and any other value gives the half icon.
        if (position==curposition){
            holder.seeflag.setImageResource(R.drawable.item_listening);
        }else if (dataList.get(position).getFinishStatus()==1){
            holder.seeflag.setImageResource(R.drawable.item_over);
        }else{
            if (dataList.get(position).getPosition()==0){
                holder.seeflag.setImageResource(R.drawable.item_blank);
            }else{
                holder.seeflag.setImageResource(R.drawable.item_half);
            }
        }
        // Each bind attaches a new listener that captures this row's position.
        holder.itemView.setOnClickListener(new LessonItemOnClickListener(position));
    }

    public void setposition(int value){
        this.curposition=value;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds the row index, and passes the index rather than the item to the registered listener.
     */
    public class LessonItemOnClickListener implements View.OnClickListener{
        private int data;

        public LessonItemOnClickListener(int data) {
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            mTypeItemOnClickListener.onlessonClick(data);
        }
    }


    public interface LessonOnClickListener{
        void onlessonClick(int i);
    }
    class RecyclerHolder extends RecyclerView.ViewHolder {
        ImageView seeflag;
        TextView name;

        private RecyclerHolder(View view) {
            super(view);
            seeflag = view.findViewById(R.id.doc_menu_imatype);
            name = view.findViewById(R.id.doc_menu_comment);
        }
    }
}
