/*
 * Binds favourite entries to rows with an image, title, resource-type icon, play count, favourite
 * date and an optional checkbox used to pick rows for deletion. getView fills recycled rows
 * through a ViewHolder and attaches a checkbox listener that records the choice in isCheckMap by
 * item id, keeps checkCount between zero and allCount, and rewrites the label TextView. allCount
 * is refreshed only when getCount runs. setBoolean toggles the checkboxes and also shifts the row
 * content by a left padding, and setCheck sets the checked value each row takes on bind.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.HotPlayList_Best;
import com.galravel.learningapp.support.utils.GlobalUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalFavourListEditAdapter extends ArrayAdapter<HotPlayList_Best> {
    private int resourceId;
    private boolean check;
    private boolean isCheck;//选中状态
    /**
     * Running count of checked rows; only the checkbox listener changes it.
     */
    private int checkCount = 0;
    /**
     * Item id to checked flag, returned live by getCheckMap; items sharing an id share one entry.
     */
    private Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();
    /**
     * Snapshot of the item count from getCount, used as the ceiling for checkCount.
     */
    private int allCount;
    private List<HotPlayList_Best> mList;
    private TextView delTextView;


    public PersonalFavourListEditAdapter(Context context, int textViewResourceId, List<HotPlayList_Best> objects) {
        // This constructor leaves mList and delTextView unset and the check map empty.
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }

    public PersonalFavourListEditAdapter(Context context, int textViewResourceId, List<HotPlayList_Best> objects, TextView textView) {
        super(context, textViewResourceId, objects);
        // The four-argument form also keeps the list and label view and marks every item
        // unchecked.
        resourceId = textViewResourceId;
        allCount = 0;
        this.delTextView = textView;
        mList = objects;
        configCheckMap(false);
    }

    /**
     * 各个条目是否显示复选框的标志位
     */
    public void setBoolean(boolean b) {
        isCheck = b;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean b) {
        check = b;
    }

    public Map<Integer, Boolean> getCheckMap() {
        return isCheckMap;
    }

    /**
     * 初始化数据
     */
    public void configCheckMap(boolean flag) {
        // Rebuilds the map with one entry per item id, all set to flag; ids 2 and 5 with false
        // give {2=false, 5=false}.
        isCheckMap.clear();
        for (int i = 0; i < mList.size(); i++) {
            isCheckMap.put(mList.get(i).getId(), flag);
        }
    }

    @Override
    public int getCount() {
        // Side effect keeps allCount equal to the current size for the listener's ceiling.
        allCount = super.getCount();
        return super.getCount();
    }

    public void remove(int position) {
        // Removes from the list shared with ArrayAdapter without notifying it; the id stays in
        // isCheckMap.
        mList.remove(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // New rows are inflated and looked up once; recycled rows take the holder from the tag.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.imgId = (ImageView) view.findViewById(R.id.hotplay_img);
            viewHolder.title = (TextView) view.findViewById(R.id.hotplay_title);
            viewHolder.rType = (ImageView) view.findViewById(R.id.resourceType);
            viewHolder.playCount = (TextView) view.findViewById(R.id.hotplay_playcount);
            viewHolder.favourDate = (TextView) view.findViewById(R.id.favour_date);
            viewHolder.favcCheckBox = (CheckBox) view.findViewById(R.id.favour_check);
            viewHolder.favour_layout = (LinearLayout) view.findViewById(R.id.favour_layout);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        HotPlayList_Best hotPlayBest = getItem(position);

        viewHolder.imgId.setImageResource(hotPlayBest.getImgId());
        viewHolder.title.setText(hotPlayBest.getTitle());
        viewHolder.rType.setImageResource(hotPlayBest.getResourceType());
        viewHolder.playCount.setText(hotPlayBest.getPlayCount());
        // A null date is shown as empty text so a recycled row does not keep an earlier date.
        if (hotPlayBest.getFavourDate() != null) {
            viewHolder.favourDate.setText(hotPlayBest.getFavourDate());
        } else {
            viewHolder.favourDate.setText("");
        }
        // Detached while the row takes its checked value, so binding a row does not run the
        // listener or change checkCount.
        viewHolder.favcCheckBox.setOnCheckedChangeListener(null);
        viewHolder.favcCheckBox.setChecked(check);
        viewHolder.favcCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Keyed by the id of the item at the row position captured when the row was bound.
                    isCheckMap.put(getItem(position).getId(), isChecked);
                    // With allCount 4 and checkCount 4, a further check leaves the count at 4.
                    if (checkCount < allCount) {
                        checkCount++;
                    }
                } else {
                    isCheckMap.put(getItem(position).getId(), isChecked);
                    if (checkCount > 0) {
                        checkCount--;
                    }
                }
                // The count shows in parentheses only while above zero; one check adds "(1)".
                if (checkCount > 0) {
                    delTextView.setText("删除(" + checkCount + ")");
                } else {
                    delTextView.setText("删除");
                }
            }
        });
        // Shown checkboxes take the row's left edge, so padding is zero; hidden ones leave 10 dp
        // of left padding, converted to pixels for the current screen.
        if (isCheck) {
            viewHolder.favcCheckBox.setVisibility(View.VISIBLE);
            viewHolder.favour_layout.setPadding(0, 0, 0, 0);
        } else {
            viewHolder.favcCheckBox.setVisibility(View.GONE);
            viewHolder.favour_layout.setPadding(GlobalUtils.dipToPixel(getContext(), 10), 0, 0, 0);
        }
        return view;
    }

    class ViewHolder {
        ImageView imgId;
        TextView title;
        ImageView rType;
        TextView playCount;
        TextView favourDate;
        CheckBox favcCheckBox;
        LinearLayout favour_layout;
    }

}
