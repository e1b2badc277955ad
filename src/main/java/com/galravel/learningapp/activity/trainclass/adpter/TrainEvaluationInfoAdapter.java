/*
 * Renders an evaluation form in which each TrainAssess becomes a titled row, and the row's body
 * depends on the data that TrainAssess carries. A TrainAssess with an item list gets a nested
 * option list: MultiAdapter for type 2 and SingleAdapter for any other type. Clicks in that list
 * write the chosen item ids into the TrainAssess's answer. A TrainAssess with no item list but a
 * target list gets a nested TrainEvaluationTargetAdapter. A TrainAssess with neither gets a text
 * box whose text becomes the answer. Answers are written straight into the objects in dataList, so
 * the filled form is read back through getDataList. selectDatas is shared by all multi-choice
 * rows, so each row filters it down to its own options.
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.TrainAssess;
import com.galravel.learningapp.activity.trainclass.bean.TrainAssessItem;

import java.util.ArrayList;
import java.util.List;

public class TrainEvaluationInfoAdapter extends RecyclerView.Adapter<TrainEvaluationInfoAdapter.RecyclerHolder> {
    private List<TrainAssess> dataList;
    /**
     * Holds every option picked in any multi-choice row of this adapter; each row's click handler
     * filters it by that row's own item list.
     */
    private List<TrainAssessItem> selectDatas = new ArrayList<>();
    private Context mContext;
    private TrainEvaluationTargetAdapter adapter;
    private int type;
    private String id;
    private TextView tvcount;
    /**
     * Overwritten on every bind, so it holds the items of the row bound last; the click handlers
     * read their options through dataList and position instead.
     */
    List<TrainAssessItem> itemList;

    public TrainEvaluationInfoAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Unlike setDataList, this also redraws every row.
     */
    public void setData(List<TrainAssess> data) {
        this.dataList = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerHolder recyclerHolder = null;
        View view = LayoutInflater.from(mContext).inflate(R.layout.train_evaluationinfo_item, parent,false);
        recyclerHolder = new RecyclerHolder(view);
        return recyclerHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        holder.name.setText(dataList.get(position).getName());
        itemList = dataList.get(position).getItemList();
        // The body is chosen in a fixed order: a non-null item list first, then a non-null target
        // list, and otherwise the text box.
        if (dataList.get(position).getItemList()!=null){
            holder.recyclerview.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            holder.rledit.setVisibility(View.GONE);
            if (dataList.get(position).getType()==2){
                holder.recyclerview.setHasFixedSize(true);
                holder.recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
                // A new MultiAdapter is created on every bind, so its isSelected state starts
                // fresh, while selectDatas keeps the items picked earlier.
                MultiAdapter mAdapter = new MultiAdapter(itemList);
                holder.recyclerview.setAdapter(mAdapter);
                mAdapter.setOnItemClickLitener(new OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position1, TrainAssessItem trainAssessItem) {
                        // Flips the clicked option's flag, redraws only that option, and adds the
                        // item to or removes it from selectDatas so the list matches the flags.
                        if (!mAdapter.isSelected.get(position1)) {
                            mAdapter.isSelected.put(position1, true);
                            mAdapter.notifyItemChanged(position1);
                            selectDatas.add(trainAssessItem);
                        } else {
                            mAdapter.isSelected.put(position1, false);
                            mAdapter.notifyItemChanged(position1);
                            selectDatas.remove(trainAssessItem);
                        }
                        StringBuffer stringBuffer=new StringBuffer();
                        // The answer is this question's selected ids joined by commas with the trailing comma
                        // cut off, so ids 3 and 7 give "3,7". An empty selection clears the answer.
                        for (TrainAssessItem trainAssessItem1:selectDatas){
                            // contains uses TrainAssessItem equality; the filter keeps options
                            // picked in other multi-choice rows out of this row's answer.
                            if (dataList.get(position).getItemList().contains(trainAssessItem1)){
                                stringBuffer.append(trainAssessItem1.getId()+",");
                            }
                        }
                        if (stringBuffer.length()>0){
                          String choice=stringBuffer.toString().substring(0,stringBuffer.toString().length()-1);
                            dataList.get(position).setAnswer(choice);

                        }else {
                            dataList.get(position).setAnswer(null);
                        }


                    }
                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
            }else {
                holder.recyclerview.setHasFixedSize(true);
                holder.recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
                SingleAdapter singleadapter = new SingleAdapter(itemList);
                holder.recyclerview.setAdapter(singleadapter);
                singleadapter.setOnItemClickLitener(new OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position1, TrainAssessItem trainAssessItem) {
                        // Clears the isselect flag on every option of this question and then sets
                        // it on the clicked option only, so exactly one option is flagged and its
                        // id becomes the answer.
                        for (TrainAssessItem item: dataList.get(position).getItemList()) {
                            item.setIsselect(false);
                        }

                        // setSelection tells SingleAdapter which position to show as chosen.
                        singleadapter.setSelection(position1);
                        trainAssessItem.setIsselect(true);
                        dataList.get(position).setAnswer(trainAssessItem.getId());

                    }
                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
            }

        }else {
            // Rows without an item list never show the divider, whether they hold targets or a
            // text box.
            holder.line.setVisibility(View.GONE);
            if(dataList.get(position).getTargetList()!=null){
                holder.recyclerview.setVisibility(View.VISIBLE);
                holder.rledit.setVisibility(View.GONE);
                // Each target row gets its own adapter; the field only keeps the one created last.
                adapter = new TrainEvaluationTargetAdapter(mContext);
                holder.recyclerview.setAdapter(adapter);
                // A staggered grid with one vertical span lays the targets out as a single column.
                holder.recyclerview.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));
                // TrainEvaluationTargetAdapter.setData does not notify by itself, hence the
                // explicit notifyDataSetChanged that follows.
                adapter.setData(dataList.get(position).getTargetList());
                adapter.notifyDataSetChanged();
            }else{
                holder.recyclerview.setVisibility(View.GONE);
                holder.rledit.setVisibility(View.VISIBLE);
                // A box with no answer yet is pre-filled and that text is saved as the answer at
                // once, so an untouched box still submits a value; a rebound box shows its answer.
                if (holder.watcher != null) {
                    // The old watcher captured the position this holder was bound to before, so it
                    // must be removed before setText, or that text would be written into another
                    // row's answer.
                    holder.content.removeTextChangedListener(holder.watcher);
                }
                holder.content.setText(dataList.get(position).getAnswer() != null ? dataList.get(position).getAnswer() : "无意见");
                dataList.get(position).setAnswer(holder.content.getText().toString());
                // The length filter caps typed or pasted text at 200 characters.
                holder.content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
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


                        // Every edit copies the box's full text into this row's answer.
                        dataList.get(position).setAnswer(holder.content.getText().toString());
                    }
                    @Override
                    public void afterTextChanged(Editable s) {
                        editStart = holder.content.getSelectionStart();
                        editEnd = holder.content.getSelectionEnd();
                        // If the text before the change was longer than 200, the character just
                        // before the cursor is deleted. The trimmed text is then saved, set back
                        // into the box, and the cursor is restored.
                        if (temp.length() > 200) {
                            s.delete(editStart-1, editEnd);
                            dataList.get(position).setAnswer(holder.content.getText().toString());
                            int tempSelection = editStart;
                            holder.content.setText(s);
                            holder.content.setSelection(tempSelection);
                        }
                    }
                };
                // The watcher is attached only after the pre-fill, so setText above does not
                // trigger it.
                holder.content.addTextChangedListener(holder.watcher);
            }
        }



    }

    @Override
    public int getItemCount() {
        // Until setData or setDataList gives a list, the adapter shows no rows.
        if (dataList==null){
            return 0;
        }
        return dataList.size();
    }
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
    public List<TrainAssess> getDataList() {
        return dataList;
    }
    /**
     * Only swaps the list; the caller must notify the adapter for the rows to redraw.
     */
    public void setDataList(List<TrainAssess> dataList) {
        this.dataList = dataList;
    }
}
