package com.galravel.learningapp.activity.youngtalents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.bean.development.Developcaree;
import com.galravel.learningapp.activity.youngtalents.bean.development.DeveloppostCaree;
import com.galravel.learningapp.activity.youngtalents.widget.ExpansionListView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 岗位适配器
 */
public class DevelopPostAdapter extends ArrayAdapter<DeveloppostCaree> {
    /**
     * Nested adapter of the post row bound last. Each row gets its own. It reads the list field
     * below.
     */
    DevelopItemnAdapter adapter;
    private Context mContext;
    private int resourceId;
    private int[] viewIds;
    /**
     * Backing list of the nested adapter. A new one is made each time a row binds, so it
     * holds the entries of the row bound last.
     */
    ArrayList<Developcaree> list=new ArrayList<>();

    public DevelopPostAdapter(Context context, int textViewResourceId, int[] ids, List<DeveloppostCaree> objects) {
        super(context, textViewResourceId, objects);
        this.mContext = context;
        resourceId = textViewResourceId;
        this.viewIds = ids;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
            holder = new ViewHolder();

            holder.title = (TextView) convertView.findViewById(viewIds[0]);
           holder.namenum= (TextView) convertView.findViewById(viewIds[1]);
         holder.listv = (ExpansionListView) convertView.findViewById(viewIds[2]);
        // Four view ids: post name, head count, nested list, and a view that is hidden and shown
        // together with the nested list.
        holder.view=convertView.findViewById(viewIds[3]);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DeveloppostCaree site = getItem(position);
        if (site ==null) {
            return null;
        }
       holder.title.setText(site.getPostName());
       holder.namenum.setText("总人数："+site.getSubmitNum()+"人");;

      // With no career list, both the nested list and the companion view are hidden.
      if (site.getCareeList()==null || site.getCareeList().isEmpty()){
          holder.view.setVisibility(View.GONE);
          holder.listv.setVisibility(View.GONE);
       }else {
          holder.listv.setVisibility(View.VISIBLE);
          holder.view.setVisibility(View.VISIBLE);
          // A new list per row, so entries of other posts are not shared.
          list = new ArrayList<>(site.getCareeList());
          // Created per row, on that row's own list.
          adapter=new DevelopItemnAdapter(mContext, R.layout.qnyc_development_item1,new int[]{R.id.tv_name,R.id.tv_num,R.id.rl_item,R.id.view},list);
          holder.listv.setAdapter(adapter);
      }

        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView namenum;
        ExpansionListView listv;
        View view;

    }
}
