/*
 * A list view of lessons that, when a lesson is tapped, saves the playback position of the lesson
 * now playing and opens MainActivity on the tapped one. It reads the playing lesson from
 * MainActivity's static fields and the position from MusicService's static player. Playback starts
 * from the tapped lesson's stored resume position, or from 0 if none is stored. initMenuLearn must
 * run before any tap, because onItemClick reads mlearn without a null check. initMenuAdapter
 * supplies the list and attaches this view as the click listener.
 */
package com.galravel.learningapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.AudioLessonAdapter;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.bean.MusicListBean;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.dao.common.PlayHistoryService;
import com.galravel.learningapp.support.http.ResourceCountHttp;
import com.galravel.learningapp.table.playHistory.PlayHistoryTable;
import com.galravel.music.activity.MainActivity;
import com.galravel.music.activity.MusicService;
import com.galravel.tools.StringHelper;

import java.util.List;

public class AudioMenuView extends LinearLayout implements AdapterView.OnItemClickListener{
	private ListView listView;
    /**
     * The first list given to initMenuAdapter is kept by reference and later refilled in place, so
     * the adapter and onItemClick always index the same list object.
     */
    private List<Lesson> lessonList;// 音频列表内容
    private AudioLessonAdapter audioLessonAdapter;
    private Learn mlearn;
    private String muser_id;
	public AudioMenuView(Context context) {
		super(context);
		addView(inflateAndSetupView(context, R.layout.activity_audio_menu));
	}

	public AudioMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addView(inflateAndSetupView(context, R.layout.activity_audio_menu));
	}

    /**
     * Inflates with no parent, keeps the ListView reference for initMenuAdapter, and returns the
     * root so the constructors can add it to this layout.
     */
    public View inflateAndSetupView(Context context, int layoutId) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        listView = (ListView) view.findViewById(R.id.audio_menu_list);
        return view;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps are refused with a toast until MusicService reports is_release, so no new playback
		// is started while the player is not ready.
		if (!MusicService.is_release) {
			AbToastUtil.showToast(getContext(), "播放器准备中，请稍后播放");
		} else {
		    // Before switching lessons, saves where the current lesson stopped. That lesson is
		    // found by MainActivity.current in MainActivity.lessonList, and it is saved only when
		    // both the learn id and the lesson id are non-empty.
		    if (MainActivity.learn_id != null) {
                Lesson lessonOld = MainActivity.lessonList.get(MainActivity.current);
                String learnId = MainActivity.learn_id;
                String lessonId = MainActivity.lesson_id;
                if (!StringHelper.isEmpty(learnId) && !StringHelper.isEmpty(lessonId)) {
                    savePlayPosition(learnId, lessonOld);
                }
		    }
            Lesson lesson = lessonList.get(position);
            PlayHistoryService playHistoryService = new PlayHistoryService(getContext());
            // Looks up the tapped lesson's saved play history. If there is no record, position1
            // stays 0 and playback starts from the beginning.
            PlayHistoryTable table = playHistoryService.getPlayLeesonBean(lessonList.get(position).getId());
            long position1 = 0;
            if (table != null){
                position1 = table.getPosition();
            }
            // The bean carries the whole list and the tapped index, not just one lesson, so
            // MainActivity receives every lesson in order.
            MusicListBean music = new MusicListBean();
            music.setList(lessonList);
            music.setCurrent(position);
            music.setLearn_id(mlearn.getId());
            music.setImgUrl(mlearn.getImg_sec());
            music.setLearn_name(mlearn.getName_front());
            music.setPosition(position1);
            Bundle mbundle=new Bundle();
            mbundle.putSerializable("music",music);

            Intent intent = new Intent();
            intent.putExtras(mbundle);
            intent.setClass(getContext(), MainActivity.class);
            getContext().startActivity(intent);
            ResourceCountHttp resourceCountHttp = new ResourceCountHttp(getContext());
            // The click is reported after MainActivity is started, and is skipped when the lesson
            // or its id is null.
            if (lesson != null && lesson.getId() != null) {
                resourceCountHttp.clickResource("1",muser_id, lesson.getId());
            }
        }
	}
    /**
     * Reads the live position from MusicService's static player, so it is only meaningful while
     * that player holds the given lesson.
     */
    public void savePlayPosition(String learnId,Lesson lesson) {
        long position = MusicService.mediaPlayer.getCurrentPosition() ;
        PlayHistoryService service = new PlayHistoryService(getContext());
        service.updatePlayHistory(learnId, lesson, 0, position);
    }
	public void initMenuLearn(Learn mlearn,String muser_id) {
		this.mlearn = mlearn;
		this.muser_id = muser_id;

	}


	/**
	 * On the first call the caller's list is kept and the adapter is built. On later calls the new
	 * contents are copied into that same list and the adapter is notified. The adapter and the
	 * click listener are set again on every call.
	 */
	public void initMenuAdapter(Context context, List<Lesson> lessonList) {
		if (this.lessonList == null) {
			this.lessonList = lessonList;
			audioLessonAdapter = new AudioLessonAdapter(context, this.lessonList, R.layout.audio_menu_item, new int[] {
					R.id.audio_menu_imatype,R.id.audio_menu_comment,R.id.audio_menu_downtype });
		}else{
			this.lessonList.clear();
			this.lessonList.addAll(lessonList);
			audioLessonAdapter.notifyDataSetChanged();
		}
		listView.setAdapter(audioLessonAdapter);
		listView.setOnItemClickListener(this);
	}

}
