/*
 * Lists finished downloads, lets the user select rows for deletion, and opens the matching player
 * or viewer when a row is tapped. The checkedTemp map is the one shared selection: getView reads
 * it to tick each box, and the row checkbox, select-all and delete listeners write to it.
 * isCheckedAll records whether every row is selected, and if it is, delete wipes all files and
 * database rows instead of looping over the checked ones. The select-all button's own label
 * decides whether it selects or clears. Callers are expected to call setUser_id and setFrom before
 * rows are tapped, and setEdit to show or hide the checkboxes.
 */
package com.galravel.download.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ab.util.AbToastUtil;
import com.galravel.download.bean.DownloadLesson;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.DocImageActivity;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.bean.MusicListBean;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.doc.DocParamBean;
import com.galravel.learningapp.dao.DownloadInsideDao;
import com.galravel.learningapp.dao.common.LearnService;
import com.galravel.learningapp.dao.common.LessonService;
import com.galravel.learningapp.dao.common.PlayHistoryService;
import com.galravel.learningapp.global.CacheActivity;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.table.LessonTable;
import com.galravel.learningapp.table.playHistory.PlayHistoryTable;
import com.galravel.music.activity.MainActivity;
import com.galravel.music.activity.MusicService;
import com.galravel.player.ui.VideoActivity;
import com.galravel.tools.StringHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载完成适配器
 */
public class DownloadFinishAdapter extends ArrayAdapter<DownloadLesson> {
    private Context mContext;
    private int mResource;
    private List<DownloadLesson> mData;
    /**
     * isEdit only controls checkbox visibility. isCheckedAll, when true at delete time, switches
     * the delete listener into its wipe-everything branch.
     */
    private boolean isEdit, isCheckedAll = false;
    /**
     * A lesson counts as selected when it is present as a key. Every reader tests get() != null
     * and never the stored Boolean. The listeners receive this same map instance, so clearing it
     * here also clears their view.
     */
    private Map<DownloadLesson, Boolean> checkedTemp = new HashMap<>();
    private TextView delTextView;
    private TextView allTextView;
    private DownloadInsideDao downloadDao;
    private PlayHistoryService historyService;
    /**
     * Set through setFrom. When it is 1, tapping a video row first finishes any VideoActivity
     * tracked by CacheActivity before starting a new one.
     */
    private int from;
    /**
     * Passed to VideoActivity as "user_id". It stays null until setUser_id is called.
     */
    private String user_id;

    /**
     * Binds the externally owned delete and select-all TextViews to listeners that share
     * checkedTemp, and opens the download and play-history data helpers used by the click
     * handlers.
     */
    public DownloadFinishAdapter(Context context, int resource, List<DownloadLesson> objects, TextView del, TextView all) {
        super(context, resource, objects);
        this.mContext = context;
        this.mResource = resource;
        this.mData = objects;
        this.delTextView = del;
        this.allTextView = all;
        downloadDao = new DownloadInsideDao(mContext);
        this.delTextView.setOnClickListener(new mDeleteOnClick(checkedTemp));
        this.allTextView.setOnClickListener(new mAllCheckedOnClick(checkedTemp));
        historyService = new PlayHistoryService(mContext);
    }

    @Override
    public int getCount() {
        if (null == mData) {
            return 0;
        }
        return mData.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // An empty selection cannot mean "all selected", so the flag is dropped here. This keeps
        // delete from taking the wipe-all branch.
        if (checkedTemp.size() == 0) {
            isCheckedAll = false;
        }
        final ViewHolder viewHolder;
        // Recycled rows carry their ViewHolder in the tag. New rows inflate mResource and cache
        // the child lookups once.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).
                    inflate(mResource, null);
            viewHolder = new ViewHolder();
            viewHolder.dCheckBox = (CheckBox) convertView.findViewById(R.id.download_check);
            viewHolder.type = (ImageView) convertView.findViewById(R.id.download_type);
            viewHolder.learnTitle = (TextView) convertView.findViewById(R.id.download_title_first);
            viewHolder.lessonTitle = (TextView) convertView.findViewById(R.id.download_title_second);
            viewHolder.fileSize = (TextView) convertView.findViewById(R.id.download_size);
            viewHolder.downloadSpeed = (TextView) convertView.findViewById(R.id.download_speed);
            viewHolder.download_progressBar = (SeekBar) convertView.findViewById(R.id.seekbar);
            viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.download_item_linear);
            convertView.setTag(viewHolder);
        }

        if (mData.size() >= 0) {
            DownloadLesson downloadLesson = mData.get(position);

            // The speed TextView doubles as a status label, and only downloadState 6 gets the "完成"
            // text.
            if (downloadLesson.getDownloadState() == 6) {
                viewHolder.downloadSpeed.setText("完成");
            }
            // Finished rows never show progress, so the seekbar is hidden on every bind.
            viewHolder.download_progressBar.setVisibility(View.GONE);
            viewHolder.learnTitle.setText(downloadLesson.getLearnTitle());
            viewHolder.lessonTitle.setText(downloadLesson.getLessonTitle());

            setImageResourceByType(viewHolder, downloadLesson.getType());
            viewHolder.fileSize.setText(downloadLesson.getFileSize());

            if (isEdit) {
                viewHolder.dCheckBox.setVisibility(View.VISIBLE);
            } else {
                viewHolder.dCheckBox.setVisibility(View.GONE);
            }

            // The box is re-ticked from checkedTemp on each bind because a recycled CheckBox would
            // otherwise keep the previous row's state.
            if (checkedTemp.get(downloadLesson) != null) {
                viewHolder.dCheckBox.setChecked(true);
            } else {
                viewHolder.dCheckBox.setChecked(false);
            }

            // Listeners are rebuilt on every bind so they capture this position's lesson, not the
            // lesson the recycled view was first created for.
            viewHolder.dCheckBox.setOnClickListener(new mOnCheckedChangeListener(downloadLesson));
            viewHolder.linearLayout.setOnClickListener(new mOnClickListener(downloadLesson));
        }
        return convertView;
    }

    /**
     * Marks every row as selected and refreshes the list. Updating the button labels is left to
     * the caller.
     */
    private void setCheckedTempAll() {
        for (DownloadLesson downloadLesson : mData) {
            checkedTemp.put(downloadLesson, true);
        }
        notifyDataSetChanged();
    }

    private Intent getVideoIntent(DownloadLesson data) {
        String video_name = data.getLessonTitle();
        String[] video_path = {"file://" + data.getDownPath()};
        String learn_id = data.getLearnid();
        String lesson_id = data.getLessonid();
        long position = data.getPosition();

        PlayHistoryTable playHistoryTable = historyService.getPlayLeesonBean(data.getLessonid());
        long pos = 0;
        if (playHistoryTable != null) {
            pos = playHistoryTable.getPosition();
        }
        Intent intent = new Intent(mContext, VideoActivity.class);
        intent.putExtra("learn_id", learn_id);
        intent.putExtra("lesson_id", lesson_id);
        intent.putExtra("video_path", video_path);
        intent.putExtra("video_name", video_name);
        intent.putExtra("startpos", pos);
        // getPosition is a long that is turned into a String and then parsed back to an int by
        // NumberHelper.
        intent.putExtra("position", NumberHelper.stringToInt(position + ""));
        intent.putExtra("user_id", user_id);
        return intent;
    }

    /**
     * Opens DocImageActivity for a document lesson. It returns without doing anything when either
     * id is blank, the lesson row is missing, or the learn has no lessons.
     */
    private void goDocImageActivity(DownloadLesson data) {
        String learnId = data.getLearnid();
        String lessonId = data.getLessonid();

        if (StringHelper.toTrim(learnId).equals("") || StringHelper.toTrim(lessonId).equals("")) {
            return;
        }

        int lesson_sort = NumberHelper.stringToInt(data.getPosition() + "");

        // The saved playback position is reused as the page number to reopen. It is 0 when there
        // is no history.
        PlayHistoryTable playHistoryTable = historyService.getPlayLeesonBean(data.getLessonid());
        long pic_num = 0;
        if (playHistoryTable != null) {
            pic_num = playHistoryTable.getPosition();
        }

        LessonService lessonService = new LessonService(mContext);
        LessonTable lessonTable = lessonService.queryLessonById(lessonId);
        List<Lesson> list = lessonService.queryListByLearnid(learnId);
        if (lessonTable == null || list == null || list.size() <= 0) {
            return;
        }
        DocParamBean docParamBean = new DocParamBean();
        docParamBean.setPlay_url(StringHelper.toTrim(data.getDownPath()));
        // The document is marked with status 6 so the viewer is given the local play_url rather
        // than a remote source.
        docParamBean.setDownstatus(6);
        docParamBean.setLearn_id(learnId);
        docParamBean.setLesson_id(lessonId);
        docParamBean.setLesson_name(lessonTable.getName());
        docParamBean.setLesson_sort(lesson_sort);
        docParamBean.setPic_count(NumberHelper.getNull(lessonTable.getLesson_count()));
        docParamBean.setPic_num(pic_num);
        docParamBean.setList(list);

        Bundle b = new Bundle();
        b.putSerializable("doc_param", docParamBean);
        Intent intent = new Intent();
        intent.putExtras(b);
        intent.putExtra("menu_view", "true");
        intent.setClass(mContext, DocImageActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Builds a MusicListBean from every lesson of the learn and starts MainActivity. The tapped
     * lesson is flagged with status 6, and its index becomes current; for ids [a, b, c], tapping b
     * gives current = 1. If no id matches, current stays 0.
     */
    private void goAudioActivity(DownloadLesson data) {
        String learnId = data.getLearnid();
        String lessonId = data.getLessonid();
        int current = 0;
        if (StringHelper.toTrim(learnId).equals("") || StringHelper.toTrim(lessonId).equals("")) {
            return;
        }

        PlayHistoryTable playHistoryTable = historyService.getPlayLeesonBean(lessonId);

        LessonService lessonService = new LessonService(mContext);
        List<Lesson> list = lessonService.queryListByLearnid(learnId);

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(lessonId)) {
                list.get(i).setDown_status(6);
                current = i;
            }
        }
        LearnService learnService = new LearnService(mContext);
        // The learn record supplies the cover image and display name passed to the player.
        Learn learn_table = learnService.queryById(learnId);
        long pos = 0;
        if (playHistoryTable != null) {
            pos = playHistoryTable.getPosition();
        }
        MusicListBean bean = new MusicListBean();
        bean.setList(list);
        bean.setCurrent(current);
        bean.setLearn_id(learnId);
        bean.setImgUrl(learn_table.getImg_sec());
        bean.setLearn_name(learn_table.getName_front());
        bean.setPosition(pos);
        Bundle b = new Bundle();
        b.putSerializable("music", bean);
        Intent intent = new Intent();
        intent.putExtras(b);
        intent.putExtra("menu_view", "true");
        intent.setClass(mContext, MainActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 根据不同的类型设置不同的图标
     *
     * @param holder
     * @param type   1代表视频2代表音频3代表文档
     */
    private void setImageResourceByType(ViewHolder holder, int type) {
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
            default:
                break;
        }
    }

    /**
     * Replaces the backing list and re-registers both button listeners. The selection map is not
     * cleared here.
     */
    public void setmData(List<DownloadLesson> mData) {
        this.mData = mData;
        delTextView.setOnClickListener(new mDeleteOnClick(checkedTemp));
        allTextView.setOnClickListener(new mAllCheckedOnClick(checkedTemp));
    }

    /**
     * Clearing the selection before switching modes means that entering or leaving edit mode
     * always starts with nothing checked and default labels.
     */
    public void setEdit(boolean edit) {
        initCheckedState();
        isEdit = edit;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    class ViewHolder {
        CheckBox dCheckBox;
        ImageView type;
        TextView learnTitle;
        TextView lessonTitle;
        TextView fileSize;
        TextView downloadSpeed;
        SeekBar download_progressBar;
        LinearLayout linearLayout;
    }

    /**
     * Toggles on the button's current text. "全不选" clears the selection, "全选" selects all rows, and
     * any other text is ignored.
     */
    private class mAllCheckedOnClick implements View.OnClickListener {
        private Map<DownloadLesson, Boolean> checkedTemp;

        public mAllCheckedOnClick(Map<DownloadLesson, Boolean> checkedTemp) {
            this.checkedTemp = checkedTemp;
        }

        @Override
        public void onClick(View view) {
            if (allTextView.getText().toString().equals("全不选")) {
                checkedTemp.clear();
                isCheckedAll = false;
                notifyDataSetChanged();
                allTextView.setText("全选");
                delTextView.setText("删除");
            } else if (allTextView.getText().toString().equals("全选")) {
                setCheckedTempAll();
                isCheckedAll = true;
                allTextView.setText("全不选");
                // The count shown matches the number of selected rows; with 5 rows the label
                // becomes "删除(5)".
                delTextView.setText("删除(" + checkedTemp.size() + ")");
            }
        }
    }

    /**
     * Handles a tap on one row's checkbox by toggling that lesson's presence in checkedTemp. It
     * then syncs both labels and isCheckedAll. When the count reaches the list size, for example 3
     * of 3, the state flips to select-all, so the next delete takes the wipe-all branch.
     */
    private class mOnCheckedChangeListener implements View.OnClickListener {
        private DownloadLesson downloadLesson;

        public mOnCheckedChangeListener(DownloadLesson downloadLesson) {
            this.downloadLesson = downloadLesson;
        }

        @Override
        public void onClick(View compoundButton) {
            boolean isChecked = ((CheckBox)compoundButton).isChecked();
            if (checkedTemp.get(downloadLesson) != null) {
                checkedTemp.remove(downloadLesson);
            } else {
                // The stored value is the box state, but only the key's presence is ever read.
                checkedTemp.put(downloadLesson, isChecked);
            }

            if (checkedTemp.size() > 0) {
                delTextView.setText("删除" + "(" + checkedTemp.size() + ")");
                if (checkedTemp.size() == mData.size()) {
                    isCheckedAll = true;
                    allTextView.setText("全不选");
                } else {
                    isCheckedAll = false;
                    allTextView.setText("全选");
                }
            } else {
                isCheckedAll = false;
                delTextView.setText("删除");
                allTextView.setText("全选");
            }
        }
    }

    /**
     * Deletes the selected downloads from disk and from the database, removes them from the list,
     * and then resets the selection.
     */
    private class mDeleteOnClick implements View.OnClickListener {
        private Map<DownloadLesson, Boolean> checkedTemp;

        public mDeleteOnClick(Map<DownloadLesson, Boolean> checkedTemp) {
            this.checkedTemp = checkedTemp;
        }

        @Override
        public void onClick(View view) {
            // The loop iterates a copy because removing from mData while iterating mData itself
            // would throw ConcurrentModificationException.
            List<DownloadLesson> delList = new ArrayList<>();
            delList.addAll(mData);

            if (!isCheckedAll) {
                for (DownloadLesson downloadLesson : delList) {
                    if (checkedTemp.get(downloadLesson) != null) {
                        // The database is opened and closed around each selected item rather than
                        // once for the whole loop.
                        downloadDao.startReadableDatabase();
                        String downPath = downloadLesson.getDownPath();
                        if (!StringUtils.isEmpty(downPath)) {
                            //删除媒体文件
                            if (new File(downPath).delete()) {
                                downloadLesson.setDownloadState(4);
                                mData.remove(downloadLesson);
                            }
                        } else {
                            mData.remove(downloadLesson);
                        }
                        //删除数据库
                        downloadDao.delete(downloadLesson.getId());
                        downloadDao.closeDatabase();
                    }
                }
            } else {
                // In wipe-all mode, every listed file is deleted without checking the result. Then
                // the whole table is cleared with one deleteAll and the list is emptied.
                for (DownloadLesson downloadLesson : delList){
                    if (!TextUtils.isEmpty(downloadLesson.getDownPath())){
                        new File(downloadLesson.getDownPath()).delete();
                    }
                }
                downloadDao.startReadableDatabase();
                downloadDao.deleteAll();
                downloadDao.closeDatabase();
                mData.clear();
            }
            notifyDataSetChanged();
            // Clears the selection, the flag and the labels so the next round starts fresh.
            initCheckedState();
        }
    }

    /**
     * Resets the selection, the select-all flag and both button labels, and redraws the rows so
     * every box appears unticked.
     */
    private void initCheckedState() {
        checkedTemp.clear();
        isCheckedAll = false;
        notifyDataSetChanged();
        delTextView.setText("删除");
        allTextView.setText("全选");
    }

    /**
     * Handles a tap on a row body. Only rows whose downloadState is 6 react, and the type picks
     * the video, audio or document path.
     */
    private class mOnClickListener implements View.OnClickListener {
        private DownloadLesson downloadLesson;

        public mOnClickListener(DownloadLesson downloadLesson) {
            this.downloadLesson = downloadLesson;
        }

        @Override
        public void onClick(View v) {
            if (downloadLesson.getDownloadState() == 6) {
                if (downloadLesson.getType() == 1) {//视频播放
                    if (from == 1) {//销毁单任务
                        CacheActivity.finishSingleActivityByClass(VideoActivity.class);
                    }
                    Intent intent = getVideoIntent(downloadLesson);
                    mContext.startActivity(intent);
                }

                if (downloadLesson.getType() == 2) {//音频
                    // Audio opens only when MusicService.is_release is true. Otherwise a "please
                    // wait" toast is shown and nothing starts.
                    if (MusicService.is_release) {
                        goAudioActivity(downloadLesson);
                    } else {
                        AbToastUtil.showToast(mContext, "播放器准备中，请稍后播放");
                    }
                }

                if (downloadLesson.getType() == 3) {//查看文档
                    goDocImageActivity(downloadLesson);
                }
            }
        }
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
