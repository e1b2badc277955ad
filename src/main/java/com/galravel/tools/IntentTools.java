/*
 * Builds the Intent that opens VideoActivity for a course item, a top banner item or a recorded
 * lesson, filling the same set of extras each time. Each builder first broadcasts control value
 * 292 through sendBroadcastToService. It then takes the lesson id, resource URL, name, start
 * position and index from play history when a record exists, and otherwise from the item itself.
 * The resource URL is always placed behind the fixed video-host prefix in a one-element video_path
 * array. Only getVideoIntentValue also reports a click to the server.
 */
package com.galravel.tools;

import android.content.Context;
import android.content.Intent;

import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.bean.TopImageItem;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.dao.common.PlayHistoryService;
import com.galravel.learningapp.support.http.ResourceCountHttp;
import com.galravel.learningapp.table.playHistory.PlayHistoryTable;
import com.galravel.player.ui.VideoActivity;

import java.util.List;

public class IntentTools {

	/**
	 * Looks up play history by user, learn id and the learn's res_id_. A hit resumes at the stored
	 * lesson and position, while a miss starts from the learn's own resource fields.
	 */
	public static Intent getVideoIntentValue(Context context, Learn learn, String userId){

		// Sent on every call, even if the caller never starts the returned Intent.
		sendBroadcastToService(context, 292);

		Intent intent = new Intent(context, VideoActivity.class);

		PlayHistoryTable playHistoryTable = new PlayHistoryService(context).getPlayBean(userId,learn.getId(), learn.getRes_id_());

		String leesonId;
		String resourceUrl;
		String phoneUrl;
		long startPos;
		int position;

		if (playHistoryTable != null) {

			leesonId = playHistoryTable.getLesson_id();
			resourceUrl = playHistoryTable.getRes_url();
			phoneUrl = playHistoryTable.getRes_name();
			startPos = playHistoryTable.getPosition();
			position = playHistoryTable.getSortnum_();
		}else{
			leesonId = learn.getRes_id_();
			resourceUrl = learn.getRes_url_();
			phoneUrl = learn.getRes_name_();
			position = learn.getSortnum_();
			startPos = learn.getPosition_();
		}

		intent.putExtra("lesson_id", leesonId);
		intent.putExtra("learn_name", learn.getName_front());
		intent.putExtra("learn_id", learn.getId());
		// The prefix is added with no http check, so resourceUrl must be a path relative to the
		// video host.
		intent.putExtra("video_path", new String[]{"http://video.campus.example:19833" + resourceUrl});
		intent.putExtra("video_name", phoneUrl);
		intent.putExtra("startpos", startPos);
		intent.putExtra("position", position);
		intent.putExtra("user_id", userId);
		// Reports a click for the chosen lesson with the first argument fixed at "1". This happens
		// whenever the Intent is built, before any activity starts.
		new ResourceCountHttp(context).clickResource("1", userId, leesonId);

		return intent;
	}

	/**
	 * Unlike getVideoIntentValue, the history record is passed in by the caller rather than looked
	 * up, and no click is reported.
	 */
	public static Intent getRecordVideoIntent(Context context, Learn learn, PlayHistoryTable playHistoryTable, List<Lesson> lessons, String userId){

		sendBroadcastToService(context, 292);

		Intent intent = new Intent(context, VideoActivity.class);

		String leesonId;
		String resourceUrl;
		String phoneUrl;
		long startPos;
		int position;

		if (playHistoryTable != null) {
			resourceUrl = playHistoryTable.getRes_url();
			phoneUrl = playHistoryTable.getRes_name();
			startPos = playHistoryTable.getPosition();
			position = playHistoryTable.getSortnum_();
			leesonId = playHistoryTable.getLesson_id();
		}else{
			Lesson lesson = null;
			// With no history, the lesson named by the learn's res_id_ is used, else the first
			// lesson of the list, starting at offset 0.
			position = 1;
			if(lessons != null && lessons.size() > 0){
				lesson = lessons.get(0);
				// The loop does not stop at a match, so if two lessons share the id, the later one
				// wins. For example, lessons A, B and C with res_id_ equal to B's id give lesson
				// B, position 2 and start 0, while no match leaves lesson A with position 1.
				for (int i = 0; i < lessons.size(); i++) {
					if (lessons.get(i).getId().equals(learn.getRes_id_())) {
						lesson = lessons.get(i);
						position = i + 1;
					}
				}
			}
			if (lesson != null) {
				resourceUrl = lesson.getEnter_url();
				phoneUrl = lesson.getName();
				leesonId = lesson.getId();
				startPos = 0;
			} else {
				// No lessons either: the learn's own resource fields are used, as in getVideoIntentValue.
				leesonId = learn.getRes_id_();
				resourceUrl = learn.getRes_url_();
				phoneUrl = learn.getRes_name_();
				position = learn.getSortnum_();
				startPos = learn.getPosition_();
			}
		}

		intent.putExtra("lesson_id", leesonId);
		intent.putExtra("learn_name", learn.getName_front());
		intent.putExtra("learn_id", learn.getId());
		intent.putExtra("video_path", new String[]{"http://video.campus.example:19833" + resourceUrl});
		intent.putExtra("video_name", phoneUrl);
		intent.putExtra("startpos", startPos);
		intent.putExtra("position", position);
		intent.putExtra("user_id", userId);

		return intent;
	}

	/**
	 * 跳转到top左右滑动播放界面
	 * @param context
	 * @param topImageItem
	 * @param userId
	 * @return
     */
	public static Intent getTopIntentValue(Context context, TopImageItem topImageItem, String userId) {
		// Follows the same flow as getVideoIntentValue, but history is keyed on the banner's id
		// and lesson id, and the banner title becomes learn_name.
		sendBroadcastToService(context, 292);

		Intent intent = new Intent(context, VideoActivity.class);

		String leesonId;
		String resourceUrl;
		String phoneUrl;
		long startPos;
		int position;

		PlayHistoryTable playHistoryTable = new PlayHistoryService(context).getPlayBean(userId,topImageItem.getId(), topImageItem.getLesson_id());

		if (playHistoryTable != null) {

			leesonId = playHistoryTable.getLesson_id();
			resourceUrl = playHistoryTable.getRes_url();
			phoneUrl = playHistoryTable.getRes_name();
			startPos = playHistoryTable.getPosition();
			position = playHistoryTable.getSortnum_();
		}else{
			leesonId = topImageItem.getLesson_id();
			resourceUrl = topImageItem.getResourceUrl();
			phoneUrl = topImageItem.getLesson_name();
			position = topImageItem.getLesson_positon();
			startPos = topImageItem.getLesson_start();
		}

		intent.putExtra("lesson_id", leesonId);
		intent.putExtra("learn_name", topImageItem.getTitle());
		intent.putExtra("learn_id", topImageItem.getId());
		intent.putExtra("video_path", new String[]{"http://video.campus.example:19833" + resourceUrl});
		intent.putExtra("video_name", phoneUrl);
		intent.putExtra("startpos", startPos);
		intent.putExtra("position", position);
		intent.putExtra("user_id", userId);

		return intent;
	}

	/**
	 * Sends an implicit broadcast with the given action string and an int extra named control. The
	 * value's meaning is decided by whichever receiver is registered for that action.
	 */
	public static void sendBroadcastToService(Context context, int control) {
		Intent intent = new Intent();
		intent.setAction("com.galravel.music.activity.MusicService");
		intent.putExtra("control", control);
		context.sendBroadcast(intent);
	}

}
