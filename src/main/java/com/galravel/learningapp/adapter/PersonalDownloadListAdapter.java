/*
 * Binds download entries to list rows showing a type icon, two titles, a progress bar, size and
 * speed, with an optional checkbox on each row for choosing rows to delete. getView fills each
 * recycled row through a ViewHolder and attaches a checkbox listener. That listener records the
 * choice in isCheckMap by item id, keeps checkCount between zero and allCount, and rewrites the
 * label of the TextView given to the constructor. allCount is refreshed only when getCount runs.
 * setBoolean decides whether checkboxes are visible and setCheck decides the checked value every
 * row takes on bind; the list must be redrawn for either to show.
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.PersonalDownloadList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalDownloadListAdapter extends ArrayAdapter<PersonalDownloadList> {
    private int resourceId;
    /**
     * Checked value given to every row's checkbox on bind, set through setCheck; it is not read
     * from isCheckMap.
     */
    private boolean check;
    /**
     * Read in getView only to show or hide each row's checkbox.
     */
    private boolean isCheck;//选中状态
    /**
     * Running count of checked rows, changed only by the checkbox listener and setCheckCount;
     * configCheckMap does not reset it.
     */
    private int checkCount = 0;
    /**
     * Item id to checked flag, handed out live by getCheckMap, so callers see every later change;
     * items sharing an id share one entry.
     */
    private Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();
    /**
     * Snapshot of the item count taken in getCount, used as the ceiling for checkCount.
     */
    private int allCount;
    private List<PersonalDownloadList> mList;
    private TextView delTextView;

    public int getCheckCount() {
        return checkCount;
    }

    /**
     * setCheck leaves the counter alone, so after checking or clearing all rows at once this is
     * what brings checkCount in line with the rows.
     */
    public void setCheckCount(int checkCount) {
        this.checkCount = checkCount;
    }

    public PersonalDownloadListAdapter(Context context, int textViewResourceId, List<PersonalDownloadList> objects, TextView textView) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
        allCount = 0;
        this.delTextView = textView;
        mList = objects;
        // Every item starts unchecked; mList is the same list object handed to ArrayAdapter, so
        // the map is built from the adapter's own items.
        configCheckMap(false);
    }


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
        // One entry per item id, all set to flag; for example ids 4 and 7 with flag true give
        // {4=true, 7=true}.
        isCheckMap.clear();
        for (int i = 0; i < mList.size(); i++) {
            isCheckMap.put(mList.get(i).getId(), flag);
        }
    }

    @Override
    public int getCount() {
        // Side effect kept on each call so the listener's ceiling follows the current size.
        allCount = super.getCount();
        return super.getCount();
    }

    public void remove(int position) {
        // Removes from the list shared with ArrayAdapter without notifying it, so the caller must
        // refresh the list; the removed item's id stays in isCheckMap.
        mList.remove(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // New rows are inflated and their child views looked up once; recycled rows reuse the
        // holder stored in the tag.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.dCheckBox = (CheckBox) view.findViewById(R.id.download_check);
            viewHolder.downloadType = (ImageView) view.findViewById(R.id.download_type);
            viewHolder.titleFirst = (TextView) view.findViewById(R.id.download_title_first);
            viewHolder.titleSecond = (TextView) view.findViewById(R.id.download_title_second);
            viewHolder.seekBar = (SeekBar) view.findViewById(R.id.seekbar);
            viewHolder.downloadSize = (TextView) view.findViewById(R.id.download_size);
            viewHolder.downloadSpeed = (TextView) view.findViewById(R.id.download_speed);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        final PersonalDownloadList personalDownloadList = getItem(position);

        viewHolder.downloadType.setImageResource(personalDownloadList.getDownloadType());
        viewHolder.titleFirst.setText(personalDownloadList.getTitleFirst());
        viewHolder.titleSecond.setText(personalDownloadList.getTitleSecond());
        viewHolder.seekBar.setProgress(personalDownloadList.getSeekbar());
        viewHolder.downloadSize.setText(personalDownloadList.getDownloadSize());
        // At exactly 100 the bar and speed text are hidden; any other value shows them again,
        // which a recycled row needs.
        if (personalDownloadList.getSeekbar() == 100) {
            viewHolder.seekBar.setVisibility(View.GONE);
            viewHolder.downloadSpeed.setVisibility(View.GONE);
        } else {
            viewHolder.seekBar.setVisibility(View.VISIBLE);
            viewHolder.downloadSpeed.setVisibility(View.VISIBLE);
        }
        // The color is set in both branches because a recycled row may still carry the salmon
        // color of an earlier item when the speed text equals this literal.
        if ("下载失败".equals(personalDownloadList.getDownloadSpeed())) {
            viewHolder.downloadSpeed.setTextColor(getContext().getResources().getColor(R.color.salmon));
        }else{
            viewHolder.downloadSpeed.setTextColor(getContext().getResources().getColor(R.color.gray));
        }
        viewHolder.downloadSpeed.setText(personalDownloadList.getDownloadSpeed());

        // The listener is detached while the row is bound with setChecked, so binding does not
        // run it or change checkCount.
        viewHolder.dCheckBox.setOnCheckedChangeListener(null);
        viewHolder.dCheckBox.setChecked(check);
        viewHolder.dCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Keyed by the id of the item captured when the row was bound.
                    isCheckMap.put(personalDownloadList.getId(), isChecked);
                    // The ceiling stops the count passing the item total: with allCount 3 and
                    // checkCount 3, another check leaves it at 3.
                    if (checkCount < allCount) {
                        checkCount++;
                    }
                } else {
                    isCheckMap.put(personalDownloadList.getId(), isChecked);
                    if (checkCount > 0) {
                        checkCount--;
                    }
                }
                // The count appears in parentheses only while it is above zero, so two checks add
                // "(2)" and clearing the last one drops it.
                if (checkCount > 0) {
                    delTextView.setText("删除(" + checkCount + ")");
                } else {
                    delTextView.setText("删除");
                }
            }
        });

        // Visibility is applied on every bind, so a setBoolean change shows on all rows after a
        // redraw.
        if (isCheck) {
            viewHolder.dCheckBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.dCheckBox.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHolder {
        CheckBox dCheckBox;
        ImageView downloadType;
        TextView titleFirst;
        TextView titleSecond;
        SeekBar seekBar;
        TextView downloadSize;
        TextView downloadSpeed;
    }

}
