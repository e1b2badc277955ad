/*
 * Binds play and learning history records to rows with thumbnail, title, media-type icon, date
 * header, episode text and a checkbox for choosing rows to delete. A date header and divider
 * appear on the first row and wherever the first 10 characters of oper_time differ from the
 * previous row's, so consecutive records that share that prefix form one group. Selection lives in
 * two maps: isCheckMap from row position to learn id, and selected from checkbox tag to position,
 * which getView reads to restore checkboxes on recycled rows. The delete label is rewritten from
 * the isCheckMap size both on bind and on every check change.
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
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.table.playHistory.PlayLearnHistoryTable;
import com.galravel.tools.FibrlinkImageLoaderUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordListEditAdapter extends ArrayAdapter<PlayLearnHistoryTable> {

    private LayoutInflater mInflater;
    private Context mContext;
    private int mResource;
    private List<PlayLearnHistoryTable> mData;
    /**
     * Must hold six view ids in the order icon, title, type icon, date, detail, checkbox.
     */
    private int[] mTo;
    private boolean check;
    private boolean isCheck;//选中状态
    /**
     * Recomputed from the isCheckMap size on each check change rather than counted up and down.
     */
    private int checkCount = 0;//选中的计数
    private Map<Integer, String> isCheckMap = new HashMap<>();//存放要删除的篇目id Map<请求数据的序号，id>
    /**
     * Read in getView to restore each row's checked state by position.
     */
    private Map<Integer, Integer> selected = new HashMap<Integer, Integer>();//Map<CheckBox标记号,请求数据序号>
    private TextView delTextView;

    public RecordListEditAdapter(Context context, int textViewResourceId,
                                 List<PlayLearnHistoryTable> objects, int[] to, TextView deltextView) {
        super(context, textViewResourceId, objects);
        mContext = context;
        mResource = textViewResourceId;

        mData = objects;
        mTo = to;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        delTextView=deltextView;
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

    public Map<Integer, String> getCheckMap() {
        return isCheckMap;
    }

    public Map<Integer, Integer> getSelected() {
        return selected;
    }

    /**
     * Replaces the map object, so getView and the listener work on whatever map was set last.
     */
    public void setSelected(Map<Integer, Integer> selected) {
        this.selected = selected;
    }


    @Override
    public int getCount() {

        return super.getCount();
    }

    public void remove(int position) {
        // Removes from the list shared with ArrayAdapter without notifying it; the caller
        // refreshes the list.
        mData.remove(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(mResource, parent, false);
        }
        PlayLearnHistoryTable item = mData.get(position);
        final ImageView iconImg = AbViewHolder.get(convertView, mTo[0]);
        final TextView titleTxt = AbViewHolder.get(convertView, mTo[1]);
        final ImageView typeImg = AbViewHolder.get(convertView, mTo[2]);
        final TextView dateTxt = AbViewHolder.get(convertView, mTo[3]);
        final TextView detailTxt = AbViewHolder.get(convertView, mTo[4]);
        final CheckBox checkBox = AbViewHolder.get(convertView, mTo[5]);
        final View line = convertView.findViewById(R.id.recordline);

        // A null image path falls back to a local placeholder; any non-null value goes to the
        // loader.
        if (item.getLearn_img_() != null) {
            FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loadImageByAbImageLoader(iconImg, item.getLearn_img_());
        } else {
            iconImg.setImageResource(R.drawable.loading_video);
        }

        titleTxt.setText(item.getLearn_name_());
        // Learn types 0 and 1 share the video icon, 2 takes the audio icon, and any other value
        // the document icon.
        switch (item.getLearn_type_()) {
            case 0:
            case 1: {
                typeImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.videotype));
                break;
            }
            case 2: {
                typeImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.audiotype));
                break;
            }
            default: {
                typeImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.doctype));
                break;
            }
        }

        // Rows with oper_time values sharing the same first 10 characters one after another show
        // the header only on the first; the next differing row shows it again.
        if (position > 0) {
            PlayLearnHistoryTable predata = mData.get(position - 1);
            if (item.getOper_time() != null) {
                String value = item.getOper_time().substring(0, 10);
                // When this row has an oper_time, the previous row's must be null or at least
                // 10 characters long.
                String prevalue = predata.getOper_time() != null ? predata.getOper_time().substring(0, 10) : null;
                if (!value.equals(prevalue)) {
                    dateTxt.setVisibility(TextView.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                } else {
                    dateTxt.setVisibility(TextView.GONE);
                    line.setVisibility(View.GONE);
                }
                dateTxt.setText(value);
            } else {
                // A row without oper_time shows no header or divider.
                dateTxt.setText("");
                dateTxt.setVisibility(TextView.GONE);
                line.setVisibility(View.GONE);
            }
        } else {
            // The first row always shows its header and needs a non-null oper_time of at least 10
            // characters.
            dateTxt.setText(item.getOper_time().substring(0, 10));
            dateTxt.setVisibility(TextView.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        // The sort number is wrapped in a fixed phrase for the detail line.
        String vnum = "观看到第" + NumberHelper.getNull(item.getSortnum()) + "集";
        detailTxt.setText(vnum);
        // Written on every bind from the current selection count.
        delTextView.setText(isCheckMap.size() > 0 ? "删除(" + isCheckMap.size() + ")" : "删除");

        // The tag holds the bound position and becomes the key the listener uses in selected.
        checkBox.setTag(position);
        // The new listener is attached before setChecked below, so when restoring a recycled row
        // changes its state, the listener runs for this position: a checked row is re-added and an
        // unchecked row clears any entry at this position.
        checkBox.setOnCheckedChangeListener(new mOnCheckedChangeListener(position));
        // Visibility follows setBoolean on every bind.
        if (isCheck) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        // Restored by position because a recycled checkbox still holds the state of the row it
        // showed before.
        if (selected.containsKey(position)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        return convertView;
    }

    private class mOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        /**
         * Position captured when the row was bound; it keys isCheckMap and is the value stored in
         * selected.
         */
        private int mPosition;

        public mOnCheckedChangeListener(int p) {
            mPosition = p;
        }

        @Override
        public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
            // Checking stores the learn id as a string under the position and records tag to
            // position once; unchecking removes both entries.
            if (isChecked) {
                isCheckMap.put(mPosition, "" + mData.get(mPosition).getLearn_id());
                if (!selected.containsKey(checkbox.getTag())) {
                    selected.put((Integer) checkbox.getTag(), mPosition);
                }
            } else {
                isCheckMap.remove((Integer) mPosition);
                selected.remove((Integer) checkbox.getTag());
            }
            // Taken from the map size, so checking a row already in the map does not count twice:
            // two distinct checked rows give 2.
            checkCount = isCheckMap.size();
            // The label is written only when a view was given to the constructor.
            if (delTextView!=null) {

                if (checkCount > 0) {
                    delTextView.setText("删除(" + checkCount + ")");
                } else {
                    delTextView.setText("删除");
                }
            }
        }
    }
}
