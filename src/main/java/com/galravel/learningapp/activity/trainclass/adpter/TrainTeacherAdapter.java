/*
 * ArrayAdapter for a ListView of teachers, using a layout and four view ids supplied by the
 * caller. Each row shows the name, department and ID number, plus a control that opens the teacher
 * info screen with type 2. A ViewHolder stored in the row's tag saves repeating the findViewById
 * lookups when convertView is reused.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galravel.learningapp.activity.trainclass.bean.TeacherItem;
import com.galravel.learningapp.activity.trainclass.manger.TrainClassTeacherInfoActivity;

import java.util.List;

public class TrainTeacherAdapter extends ArrayAdapter<TeacherItem> {
    private List<TeacherItem> list;
    private int resourceId;
    /**
     * Must hold at least four ids, in the order name, post, info, choose. getView indexes 0 to 3,
     * so a shorter array throws ArrayIndexOutOfBoundsException.
     */
    private int[] viewIds;
    private Context mContext;


    static class ViewHolder {
        TextView itemsName;
        TextView itemsPost;
        TextView itemsInfo;
        TextView itemsChoose;

    }

    public TrainTeacherAdapter(Context context, int textViewResourceId,
                             int[] viewIds, List<TeacherItem> listObjects) {
        super(context, textViewResourceId, listObjects);
        this.mContext = context;
        this.list = listObjects;
        this.resourceId = textViewResourceId;
        this.viewIds = viewIds;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the root view's layout_ attributes from XML are
            // not applied to the row.
            convertView = LayoutInflater.from(getContext()).inflate(resourceId,
                    null);
            viewHolder = new ViewHolder();
            viewHolder.itemsName = (TextView) convertView
                    .findViewById(viewIds[0]);
            viewHolder.itemsPost = (TextView) convertView
                    .findViewById(viewIds[1]);
            viewHolder.itemsInfo = (TextView) convertView
                    .findViewById(viewIds[2]);
            viewHolder.itemsChoose = (TextView) convertView.findViewById(viewIds[3]);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // getItem reads from ArrayAdapter's own storage, which the constructor passed listObjects
        // into.
        final  TeacherItem dataSet = getItem(position); // 获取当前项的实例
        if (dataSet == null)
            return null;
        viewHolder.itemsName.setText(dataSet.getName());
        viewHolder.itemsPost.setText("部门："+dataSet.getOrgName());
        if(dataSet.getIdcard()!=null){
            viewHolder.itemsInfo.setText("证件号："+dataSet.getIdcard());
        }else{
            viewHolder.itemsInfo.setText("证件号：暂无");
        }

        // The listener is reassigned on every call, so a reused row opens the teacher it currently
        // shows rather than the one it first held.
        viewHolder.itemsChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(mContext, TrainClassTeacherInfoActivity.class);
                intent.putExtra("teacherId", dataSet.getId());
                intent.putExtra("type",2);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    @Override
    public int getCount() {
        // The count comes from the adapter's own list field, and a null or empty list yields 0.
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

}
