/*
 * Renders a numbered list of evaluation questions, nested inside a target row of
 * TrainEvaluationInfoAdapter, and writes each answer back into its TrainAssess. A question with an
 * item list gets MultiAdapter when its type is 2 and SingleAdapter for any other type. A question
 * without an item list gets a text box, and every change to that box becomes the answer. Each
 * multi-choice question keeps its own list of picks, created when the row is bound. setData does
 * not notify, so the caller must call notifyDataSetChanged after it.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.TrainAssess;
import com.galravel.learningapp.activity.trainclass.bean.TrainAssessItem;

import java.util.ArrayList;
import java.util.List;

public class TrainEvaluationTargetAdapter extends RecyclerView.Adapter<TrainEvaluationTargetAdapter.RecyclerHolder> {
    private List<TrainAssess> dataList;
    private List<TrainAssessItem> selectDatas = new ArrayList<>();
    private Context mContext;
    private int type;
    private String id;
    List<TrainAssessItem> itemList;

    public TrainEvaluationTargetAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the list without redrawing; the outer adapter calls notifyDataSetChanged right after.
     */
    public void setData(List<TrainAssess> data) {
        this.dataList = data;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerHolder recyclerHolder = null;
        View view = LayoutInflater.from(mContext).inflate(R.layout.train_evaluationinfo_item1, parent,false);
        recyclerHolder = new RecyclerHolder(view);
        return recyclerHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        // The title is the 1-based number, a dot and the name, plus a suffix chosen by type. For
        // example, position 0 with type 2 and name A gives "1.A（多选）", type 6 gets no suffix, and
        // every other type gets "（单选）".
        if (dataList.get(position).getType() == 2) {
            holder.name.setText((position+1)+"."+dataList.get(position).getName()+"（多选）");
        }else if (dataList.get(position).getType() == 6){
            holder.name.setText((position+1)+"."+dataList.get(position).getName());
        } else {
            holder.name.setText((position+1)+"."+dataList.get(position).getName()+"（单选）");
        }
        // Whether a question shows options or a text box depends only on whether it has an item
        // list, not on its type.
        if (dataList.get(position).getItemList()!=null){
            itemList = dataList.get(position).getItemList();
            holder.recyclerview.setVisibility(View.VISIBLE);
            holder.rledit.setVisibility(View.GONE);
            if (dataList.get(position).getType()==2){
                holder.recyclerview.setHasFixedSize(true);
                holder.recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
                // A local list, created per bind, holds only this question's picks, so its answer
                // never mixes in ids from other questions.
                List<TrainAssessItem> selectDatas = new ArrayList<>();
                MultiAdapter mAdapter = new MultiAdapter(dataList.get(position).getItemList());
                holder.recyclerview.setAdapter(mAdapter);
                mAdapter.setOnItemClickLitener(new OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int mposition1, TrainAssessItem trainAssessItem) {

                        // Toggles the clicked option's flag, redraws that option, and keeps the
                        // local pick list in step with the flags.
                        if (!mAdapter.isSelected.get(mposition1)) {
                            mAdapter.isSelected.put(mposition1, true);
                            mAdapter.notifyItemChanged(mposition1);
                            selectDatas.add(trainAssessItem);
                        } else {
                            mAdapter.isSelected.put(mposition1, false);
                            mAdapter.notifyItemChanged(mposition1);
                            selectDatas.remove(trainAssessItem);
                        }
                        // Selected ids are joined by commas and the trailing comma is dropped, so
                        // 3 and 7 give "3,7". An empty selection clears the answer.
                        StringBuffer stringBuffer=new StringBuffer();
                        if (selectDatas.size()>0){
                            for (TrainAssessItem trainAssessItem1:selectDatas){
                                stringBuffer.append(trainAssessItem1.getId()+",");
                            }
                            String choice=stringBuffer.toString().substring(0,stringBuffer.toString().length()-1);
                            dataList.get(position).setAnswer(choice);
                        } else {
                            dataList.get(position).setAnswer(null);
                        }
                    }
                    @Override
                    public void onItemLongClick(View view, int position1) {

                    }
                });
            }else {
                holder.recyclerview.setHasFixedSize(true);
                holder.recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
                // A new SingleAdapter is created per bind, built on this question's own item list.
                SingleAdapter adapter = new SingleAdapter(dataList.get(position).getItemList());
                holder.recyclerview.setAdapter(adapter);
                adapter.setOnItemClickLitener(new OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int mposition1, TrainAssessItem trainAssessItem) {
                        // Unflags every option of the question and then flags only the clicked
                        // one, so the answer is that single option's id.
                        for (TrainAssessItem item:dataList.get(position).getItemList()) {
                            item.setIsselect(false);
                        }
                        adapter.setSelection(mposition1);
                        trainAssessItem.setIsselect(true);
                        dataList.get(position).setAnswer(trainAssessItem.getId());
                    }
                    @Override
                    public void onItemLongClick(View view, int position1) {

                    }
                });
            }
        }else {
            holder.recyclerview.setVisibility(View.GONE);
            holder.rledit.setVisibility(View.VISIBLE);
            // The length filter limits the box to 200 characters.
            holder.content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
            if (holder.watcher != null) {
                // The previous watcher captured an older position and must be removed so that it
                // cannot write into this row's answer.
                holder.content.removeTextChangedListener(holder.watcher);
            }
            // Nothing here sets the box's text on bind; the answer is written only when the text
            // changes.
            holder.watcher = new TextWatcher() {
                private CharSequence temp;
                private int editStart;
                private int editEnd;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    temp = s;
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
                @Override
                public void afterTextChanged(Editable s) {
                    editStart = holder.content.getSelectionStart();
                    editEnd = holder.content.getSelectionEnd();


                    // If the text before the change was over 200 characters, the character before
                    // the cursor is deleted, the text is set back into the box, and the cursor is
                    // put back.
                    if (temp.length() > 200) {
                        s.delete(editStart-1, editEnd);
                        int tempSelection = editStart;
                        holder.content.setText(s);
                        dataList.get(position).setAnswer(String.valueOf(s));
                        holder.content.setSelection(tempSelection);
                    }
                    // Runs after every change, trimmed or not, so the answer always equals the
                    // box's full text.
                    dataList.get(position).setAnswer(String.valueOf(s));

                }
            };
            holder.content.addTextChangedListener(holder.watcher);
        }


    }

    @Override
    public int getItemCount() {
        // dataList is read directly, so setData must be called before the list is laid out.
        return dataList.size();
    }
    /**
     * Looks up each row's views by id once when the holder is created.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerview;
        TextView name;
        EditText content;

        RelativeLayout rledit;
        View line;
        TextWatcher watcher;

        private RecyclerHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            recyclerview = (RecyclerView) itemView.findViewById(R.id.recyclerview);
            rledit = (RelativeLayout) itemView.findViewById(R.id.rl_edit);
            content = (EditText) itemView.findViewById(R.id.et_content);

            line=itemView.findViewById(R.id.line);


        }
    }
    public void setType(int type) {
        this.type = type;
    }

}
