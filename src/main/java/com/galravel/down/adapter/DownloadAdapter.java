/*
 * Binds download rows to list items and handles taps on them. getView fills each row from its
 * DownloadLesson, starts a once-per-second progress refresh for rows in state 2, and wires up the
 * row's check box and tap area. Tapping a row changes its state; for pause, resume and retry it
 * also tells the application object and starts DownloadService with a servicetype extra. Check
 * boxes feed checkedSet, whose size is reported to the OnDownloadCheckedListener, and edit mode,
 * select-all and deleteCheckedItem read and reset that set. All callbacks go through one Handler
 * created with the adapter.
 */
package com.galravel.down.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galravel.down.service.DownloadDbService;
import com.galravel.down.service.DownloadService;
import com.galravel.down.util.DownloadCommon;
import com.galravel.download.bean.DownloadLesson;
import com.galravel.learningapp.R;
import com.galravel.learningapp.global.GlobalApplication;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DownloadAdapter extends ArrayAdapter<DownloadLesson> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<DownloadLesson> list;
    private int mResource;
    /**
     * Both flags are read on every getView: isCheckedAll checks every row that is bound and adds
     * it to checkedSet, and isEdit shows the check boxes.
     */
    private boolean isCheckedAll = false, isEdit = false;
    private DownloadDbService dbService;
    private OnDownloadCheckedListener onCheckedListener;
    /**
     * A Handler built with no arguments is bound to the looper of the thread that constructs the
     * adapter, so the posted refreshes and redraws run there.
     */
    private Handler handler = new Handler();
    /**
     * Holds only the most recently created progress runnable. The removeCallbacks(runnable) calls
     * outside getView cancel just that one, while each row's own loop is cancelled through its
     * ViewHolder when the row is bound again.
     */
    private AdapterRunnable runnable;
    private GlobalApplication myApp;
    /**
     * Membership follows DownloadLesson's equals and hashCode, so a lesson is counted once however
     * often it is checked.
     */
    private Set<DownloadLesson> checkedSet = new HashSet<DownloadLesson>(); //存放被选中的数据

    public DownloadAdapter(Context context, int resource, List<DownloadLesson> list) {
        super(context, resource, list);
        this.mContext = context;
        this.mResource = resource;
        this.list = list;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myApp = (GlobalApplication) mContext.getApplicationContext();
        dbService = new DownloadDbService(mContext);
    }

    @Override
    public int getCount(){
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public DownloadLesson getItem(int position){
        if (list != null) {
            return list.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        final ViewHolder holder;
        //convertView 用于将之前加载好的布局进行缓存，以便之后可以进行复用
        if (convertView != null) {
            // A reused view already carries the holder that was stored in its tag when it was
            // first inflated.
            holder = (ViewHolder) convertView.getTag();
        } else {
            //1.把item转化成view
            convertView = mInflater.inflate(mResource, parent, false);
            //2.把每一个item对应的成员放到ViewHolder中
            holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.download_check);//复选框
            holder.type = (ImageView) convertView.findViewById(R.id.download_type);//显示图片
            holder.learnTitle = (TextView) convertView.findViewById(R.id.download_title_first);//标题
            holder.lessonTitle = (TextView) convertView.findViewById(R.id.download_title_second);//标题
            holder.download_progressBar = (SeekBar) convertView.findViewById(R.id.seekbar);//进度条
            holder.fileSize = (TextView) convertView.findViewById(R.id.download_size);//内容大小
            holder.downloadSpeed = (TextView) convertView.findViewById(R.id.download_speed);//下载结果显示：下载失败，等待中，完成
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.download_item_linear);
            convertView.setTag(holder);
        }

        //3.获取数据
        final DownloadLesson d = list.get(position);
        // A recycled view may still have a refresh loop running for the lesson it showed before.
        // Removing it here stops that loop from writing the other lesson's progress into this row.
        handler.removeCallbacks(holder.runnable);
        if (d != null) {
            // States that match no case, such as 4 or 8, leave the status text as the reused view
            // last had it.
            switch (d.getDownloadState()) {
                case 2: // 下载中
                    holder.downloadSpeed.setText(d.getPercentage());
                    // The runnable is posted at once and then reposts itself every second while
                    // the state stays 2. It is also stored in the holder so that the next bind of
                    // this view can cancel it.
                    runnable = new AdapterRunnable(d, holder);
                    holder.runnable = runnable;
                    handler.post(runnable);
                    break;

                case 3: // 已暂停
                    holder.downloadSpeed.setText("已暂停");
                    break;

                case 6: // 完成
                    holder.downloadSpeed.setText("完成");
                    break;

                case 12: // 等待中
                    holder.downloadSpeed.setText("等待中");
                    break;
                
                case 5: // 下载失败
                    holder.downloadSpeed.setText("下载失败");
                    break;
            }

            //获取数据总长度，并把该数据设置给进度条进行显示
            int max = d.getProgressCount().intValue();
            holder.download_progressBar.setMax(max);
            holder.download_progressBar.setProgress(d.getCurrentProgress().intValue());
            // The SeekBar is used only to display progress, so it is disabled and cannot be
            // dragged.
            holder.download_progressBar.setEnabled(false);
            holder.learnTitle.setText(d.getLearnTitle());
            holder.lessonTitle.setText(d.getLessonTitle());
            holder.fileSize.setText(d.getFileSize());

            //根据type显示图片或者视频类型
            setImageResourceByType(holder, d.getType());

            //isChecked:判断是否在被选择的item中显示该图标
            holder.checkBox.setOnCheckedChangeListener(null);
            checkBoxChecked(holder, isCheckedAll, d);

            /**
             *根据状态设置checkBox的显示状态
             *是否在正在删除的item显示checkBox，根据是否选择删除键将checkBox显示或者隐藏
             */
            checkBoxVisibility(holder, isEdit);

            //editing:编辑删除状态。
            //checkedSet 将被checked 的item添加到类似表中，方便最后删除。
            holder.checkBox.setOnCheckedChangeListener(new mOnCheckedChangeListener(d));

            // This replaces the tap listener left over from the lesson this view showed before, so
            // taps act on the lesson now bound.
            holder.linearLayout.setOnClickListener(new DownloadOnClickListener(d));
        }
        return convertView;
    }


    //给checkBox对象设置CheckedChangeListener监听事件
    private class mOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        private DownloadLesson d;

        public mOnCheckedChangeListener(DownloadLesson d) {
            this.d = d;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                checkedSet.add(d);
            } else {
                checkedSet.remove(d);
            }
            // Reports the total row count and the checked count; for example, 5 rows with 2
            // checked gives updateDeleteView(5, 2).
            onCheckedListener.updateDeleteView(getCount(), checkedSet.size());
        }

    };

    /**
     * 根据数据下载类型显示不同的图片  -->视频or文件
     */
    private void setImageResourceByType(ViewHolder holder, int type) {
        // Any type other than 1, 2 or 3 sets no image, so a reused view keeps the icon of its
        // previous row.
        switch (type) {
            case 1:
                holder.type.setImageResource(R.drawable.download_video);
                break;
            case 2:
                holder.type.setImageResource(R.drawable.download_audio);
                break;
            case 3:
                holder.type.setImageResource(R.drawable.download_file);
                break;
        }
    }

    /**
     * 根据当前是否选择删除按钮将checkBox显示或隐藏
     */
    private void checkBoxVisibility(ViewHolder holder, boolean isEdit2) {
        // Hiding the box also unchecks it. The row's listener is detached here, so checkedSet is
        // cleared when edit mode ends.
        if (isEdit2) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.checkBox.setChecked(false);
        }
    }

    /**
     * 根据点击全选按钮来确定当前checkBox是否选中
     */
    private void checkBoxChecked(ViewHolder holder, boolean isChecked, DownloadLesson d) {
        // Runs on every bind, so the select-all flag decides the check state. With the flag off, a
        // rebound row shows whether it is in checkedSet. It runs while no listener is attached,
        // which is why checkedSet is updated here directly.
        if (isChecked) {
            holder.checkBox.setChecked(true);
            checkedSet.add(d);
        } else {
            holder.checkBox.setChecked(checkedSet.contains(d));
        }
    }

    private class DownloadOnClickListener implements View.OnClickListener {

        private DownloadLesson d;

        public DownloadOnClickListener(DownloadLesson d) {
            this.d = d;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, DownloadService.class);
            // Transitions: state 2 goes to 3 with servicetype 3; states 3 and 5 go to 4 with
            // servicetype 7; state 12 goes to 3 locally; state 6 and all other states are ignored.
            // The state is changed on the shared lesson object, so the redraw that follows shows
            // the new state.
            switch (d.getDownloadState()) {
                case 2:  // 暂停下载
                    handler.removeCallbacks(runnable);
                    intent.putExtra("servicetype", 3);
                    d.setDownloadState(3);
                    updateAdapterService(d, intent);
                    break;
                case 3:   // 开始下载
                    handler.removeCallbacks(runnable);
                    intent.putExtra("servicetype", 7);
                    d.setDownloadState(4);
                    updateAdapterService(d, intent);
                    break;

                // A waiting row is paused only in memory: the service is not started and the
                // application object is not told.
                case 12:  // 列表image单击等待中图标后变为已暂停
                    handler.removeCallbacks(runnable);
                    d.setDownloadState(3);
                    runNotifyDataSetChanged();
                    break;

                case 5:// 失败后开始下载
                    handler.removeCallbacks(runnable);
                    intent.putExtra("servicetype", 7);
                    d.setDownloadState(4);
                    updateAdapterService(d, intent);
                    break;
            }
        }
    }

    /**
     * 步骤1：停止或启动下载 -->单击
     */
    private void updateAdapterService(DownloadLesson d, Intent intent) {
        // The application object is given the lesson before the intent is sent, and the list is
        // redrawn afterwards.
        myApp.setStopOrStartDownload(d);
        mContext.startService(intent);
        runNotifyDataSetChanged();
    }

    /**
     * 步骤2：单击-->下载handle同步操作
     */
    private void runNotifyDataSetChanged() {
        // The redraw is queued on the handler's looper, so it runs after the current tap callback
        // has returned.
        handler.post(new Runnable() {
            public void run() {
                notifyDataSetChanged();
            }
        });
    }


    /**
     * 下载进度-->convertView
     */
    private class AdapterRunnable implements Runnable {

        private DownloadLesson d;
        private ViewHolder holder;

        public AdapterRunnable(DownloadLesson d, ViewHolder holder) {
            this.d = d;
            this.holder = holder;
        }

        /**
         * Each tick reads the state. States 6 and 5 end the loop and redraw so that getView shows
         * the final text. State 2 updates the bar and the percentage, then reposts after 1000 ms.
         * Any other state ends the loop without a redraw.
         */
        public void run() {
            //停止动作
            if (d.getDownloadState() == 6) {
                //停止handler循环
                handler.removeCallbacks(this);
                notifyDataSetChanged();
            } else if (d.getDownloadState() == 2) {
                int progress;
                if (d.getProgressCount() != 0) {
                    // The multiplication is done in long, so large totals cannot overflow int. For
                    // example, current 2500 of 10000 gives 2500*100/10000 = 25, shown as "25%". A
                    // total of 0 gives 0% instead of dividing by zero.
                    progress = (int) (d.getCurrentProgress().longValue() * 100 / d.getProgressCount().longValue());
                } else {
                    progress = 0;
                }
                d.setPercentage(progress + "%");
                // getView set the bar's maximum from the total's intValue, so the bar and this
                // progress value use the same scale.
                holder.download_progressBar.setProgress(d.getCurrentProgress().intValue());
                holder.downloadSpeed.setText(d.getPercentage());
                handler.postDelayed(this, 1000);
            } else if (d.getDownloadState() == 5) {
                handler.removeCallbacks(this);
                notifyDataSetChanged();
            }
        }
    }


    /**
     * Leaving edit mode resets select-all and empties checkedSet, while entering it keeps both.
     * The redraw binds every visible row again, which starts new refresh loops for the rows still
     * downloading.
     */
    public void initAdapterEdit(boolean isEdit2) {
        isEdit = isEdit2;
        if (!isEdit) {
            isCheckedAll = false;
            checkedSet.clear();
        }
        this.handler.removeCallbacks(runnable);
        this.notifyDataSetChanged();
    }

    /**
     * With select-all on, the whole list is added to checkedSet; with it off, or with a null list,
     * the set is cleared. For example, 4 rows all selected reports (4, 4).
     */
    public void initCheckedALL(boolean isCheckedAll2) {
        isCheckedAll = isCheckedAll2;
        if (isCheckedAll && list != null) {
            checkedSet.addAll(list);
        } else {
            checkedSet.clear();
        }
        onCheckedListener.updateDeleteView(getCount(), checkedSet.size());
        this.handler.removeCallbacks(runnable);
        this.notifyDataSetChanged();
    }

    /**
     * Nothing happens on an empty list, even if checkedSet is not empty. Each checked lesson is
     * removed from the list; if it is downloading, the application object is told and the service
     * is started with servicetype 8. Its file and database record are then deleted. With 5 rows
     * and 2 checked, the listener then receives (3, 0).
     */
    public void deleteCheckedItem() {
        if (getCount() > 0) {
            // The loop removes from list and not from checkedSet, so iterating the set stays
            // valid. The set is cleared only after the loop ends.
            for (DownloadLesson dLesson : checkedSet) {
                list.remove(dLesson);
                if (dLesson.getDownloadState() == 2) {
                    myApp.setStopOrStartDownload(dLesson);

                    Intent intent = new Intent(mContext, DownloadService.class);
                    intent.putExtra("servicetype", 8);
                    dLesson.setDownloadState(8);
                    mContext.startService(intent);
                }
                DownloadCommon.deleteFile(dLesson);
                dbService.deleteDownload(dLesson);
            }
            checkedSet.clear();
            onCheckedListener.updateDeleteView(getCount(), checkedSet.size());
            this.handler.removeCallbacks(runnable);
            this.notifyDataSetChanged();
        }
    }

    /**
     * 静态内部类，定义ViewHolder -->用于加快读取速度
     */
    public static class ViewHolder {
        CheckBox checkBox;
        ImageView type;
        TextView learnTitle;
        TextView lessonTitle;
        SeekBar download_progressBar;
        TextView fileSize;
        TextView downloadSpeed;
        LinearLayout linearLayout;
        /**
         * The refresh loop last started for this view, which getView cancels before binding the
         * view again.
         */
        AdapterRunnable runnable;
    }

    /**
     * Must be set before any check change, select-all or delete, because those paths call the
     * listener directly.
     */
    public void setOnCheckedListener(OnDownloadCheckedListener mCheckedListener) {
        this.onCheckedListener = mCheckedListener;
    }

    /**
     * Unlike initAdapterEdit, this only sets the flag: the selection is not reset and the list is
     * not redrawn.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Passing null drops every pending runnable and message on this handler, stopping all progress
     * loops and queued redraws at once.
     */
    public void removeHandler() {
        handler.removeCallbacksAndMessages(null);
    }

}
