/*
 * Keeps a user's playback history in two local tables. playLearnHistoryTable has one row per
 * learn, pointing at the last lesson played and its sort number. playHistoryTable has one row per
 * lesson, holding the play position and a finish flag. updatePlayHistory writes the learn row and
 * then calls updateLessonPlayHistory for the lesson row, and getPlayBean reads them back in the
 * same order. Each method opens its DAO's database and closes it in finally, and write paths take
 * the user id from the GlobalApplication's user bean.
 */
package com.galravel.learningapp.dao.common;

import android.app.Activity;
import android.content.Context;

import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.play.UserPlayHistoryBean;
import com.galravel.learningapp.dao.playHistory.PlayHistoryDao;
import com.galravel.learningapp.dao.playHistory.PlayLearnHistoryDao;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.table.playHistory.PlayHistoryTable;
import com.galravel.learningapp.table.playHistory.PlayLearnHistoryTable;
import com.galravel.tools.DateHelper;
import com.galravel.tools.StringHelper;

import java.util.List;

public class PlayHistoryService {

	private Context mContext;
	private PlayHistoryDao playhistoryDao;
	private PlayLearnHistoryDao playLearnDao;
	private Activity activity;
	private GlobalApplication application;
	
	/**
	 * The context must be an Activity whose application is a GlobalApplication, or these casts
	 * throw ClassCastException.
	 */
	public PlayHistoryService(Context context){
		mContext = context;
		playhistoryDao = new PlayHistoryDao(mContext);
		playLearnDao = new PlayLearnHistoryDao(mContext);
		activity = (Activity) mContext;
		application = (GlobalApplication) activity.getApplication();
	}
	
	/**
	 * Finds the lesson row to resume for a learn. When a learn row exists, its lesson_id is
	 * resolved and its sortnum is copied onto the result. Without one, lessonId is resolved and
	 * given sortnum 1. A blank userId or learnId gives null.
	 */
	public PlayHistoryTable getPlayBean(String userId,String learnId,String lessonId){
		try {
			playLearnDao.startReadableDatabase();
			if(!StringHelper.toTrim(userId).equals("") && !StringHelper.toTrim(learnId).equals("")){
				// Sorting by oper_time descending makes get(0) the most recently played row.
				String sql = "select * from playLearnHistoryTable where user_id=? and learn_id=? order by oper_time desc  ";
				String[] selectionArgs = new String[] {userId,learnId};
				List<PlayLearnHistoryTable> yhtList = playLearnDao.rawQuery(sql,
						selectionArgs, PlayLearnHistoryTable.class);
				PlayLearnHistoryTable plt = null;
				if (yhtList != null && yhtList.size() > 0) {
					plt  = yhtList.get(0);
				}
				if(plt != null ){
					// getPlayLeesonBean filters by the application's current user, not by the
					// userId passed here, and may return null.
					PlayHistoryTable pht = getPlayLeesonBean(plt.getLesson_id());
					if(pht != null){
						pht.setSortnum_(plt.getSortnum());
					}
					return pht;
				}else{
					PlayHistoryTable pht = getPlayLeesonBean(lessonId);
					if(pht != null){
						pht.setSortnum_(1);
					}
					return  pht;
				}
			}
			
		} finally {
			playLearnDao.closeDatabase();
		}
		
		return null;
	}
	
	/**
	 * The user id is read before the try block, so the application must already hold a user bean.
	 * Gives null when either id is blank or no row matches.
	 */
	public PlayHistoryTable getPlayLeesonBean(String lessonId){
		String userId = application.getUserBean().getId();
		try {
			playhistoryDao.startReadableDatabase();
			if(!StringHelper.toTrim(userId).equals("") && !StringHelper.toTrim(lessonId).equals("")){
				String sql = "select * from playHistoryTable where user_id=? and lesson_id = ?  order by oper_time desc  ";
				String[] selectionArgs = new String[] {userId,lessonId};
				List<PlayHistoryTable> yhtList = playhistoryDao.rawQuery(sql,
						selectionArgs, PlayHistoryTable.class);
				if (yhtList != null && yhtList.size() > 0) {
					return yhtList.get(0);
				}
			}
		} finally {
			playhistoryDao.closeDatabase();
		}
		return null;
	}
	
	public PlayLearnHistoryTable getPlayLearnHistoryByUser(String userId){
		try {
			playLearnDao.startReadableDatabase();
			if(!StringHelper.toTrim(userId).equals("")){
				String sql = "select * from playLearnHistoryTable where user_id=? order by oper_time desc  ";
				String[] selectionArgs = new String[] {userId};
				List<PlayLearnHistoryTable> yhtList = playLearnDao.rawQuery(sql,
						selectionArgs, PlayLearnHistoryTable.class);
				if (yhtList != null && yhtList.size() > 0) {
					return yhtList.get(0);
				}
			}
			
		} finally {
			playLearnDao.closeDatabase();
		}
		
		return null;
	}
	
	/**
	 * Gives null, not an empty list, when userId is blank.
	 */
	public List<PlayLearnHistoryTable> getPlayLearnHistoryListByUser(String userId){
		List<PlayLearnHistoryTable> pltList = null;
		try {
			playLearnDao.startReadableDatabase();
			if(!StringHelper.toTrim(userId).equals("")){
				String sql = "select * from playLearnHistoryTable where user_id=? order by oper_time desc  ";
				String[] selectionArgs = new String[] {userId};
				pltList = playLearnDao.rawQuery(sql,
						selectionArgs, PlayLearnHistoryTable.class);
				
			}
		} finally {
			playLearnDao.closeDatabase();
		}
		return pltList;
	}
	
	/**
	 * Counts by loading every matching row and taking the list size, so it gives 0 for a blank id
	 * or no rows.
	 */
	public int getPlayLearnListByUserIdCount(String userId) throws Exception {
		try {
			playLearnDao.startReadableDatabase();
			if(!StringHelper.toTrim(userId).equals("")){
				String sql = "select * from playLearnHistoryTable where user_id=? ";
				String[] selectionArgs = new String[] {userId};
				List<PlayLearnHistoryTable> listSelect = playLearnDao.rawQuery(sql,
						selectionArgs, PlayLearnHistoryTable.class);
				if (listSelect != null && listSelect.size() > 0) {
					return listSelect.size();
				}
			}
			return 0;
		} finally {
			playLearnDao.closeDatabase();
		}
	}

	/**
	 * Pages learn history ten rows at a time from offset begin; for example, begin 20 gives the
	 * 21st to 30th newest rows. page_count holds the total row count, e.g. 25 for 25 rows, and is
	 * set only when the page has rows. Any exception is printed and an empty bean is returned.
	 */
	public UserPlayHistoryBean getPlayLearnListByUserId(String userId,int begin) throws Exception {
		UserPlayHistoryBean uphb = new  UserPlayHistoryBean();
		try {
			if(!StringHelper.toTrim(userId).equals("")){
				// The count runs first because it opens and closes playLearnDao itself; reopening
				// afterwards keeps the database open for the page query.
				int count = getPlayLearnListByUserIdCount(userId);
				playLearnDao.startReadableDatabase();
				// begin is an int joined into the SQL text, while userId is bound as a parameter.
				String sql = "select * from playLearnHistoryTable where user_id=? order by oper_time desc limit 10 offset "+begin+"  ";
				String[] selectionArgs = new String[] {userId};
				List<PlayLearnHistoryTable> pltList = playLearnDao.rawQuery(sql,
						selectionArgs, PlayLearnHistoryTable.class);
				if(pltList != null && pltList.size() > 0){
					String learnId = "";
					for (PlayLearnHistoryTable playLearnHistoryTable : pltList) {
						learnId = playLearnHistoryTable.getLearn_id();
						if(!StringHelper.toTrim(learnId).equals("")){
							LearnService lService = new LearnService(activity);
							
							// Only rows without a stored learn name are filled from LearnService:
							// name, image, type and second image.
							if(StringHelper.toTrim(playLearnHistoryTable.getLearn_name_()).equals("")){
								Learn learnBean = lService.queryById(learnId);
								if(learnBean != null){
									playLearnHistoryTable.setLearn_name_(learnBean.getName_front());
									playLearnHistoryTable.setLearn_img_(learnBean.getImg());
									playLearnHistoryTable.setLearn_type_(NumberHelper.getNull(learnBean.getType()));
									playLearnHistoryTable.setLearn_img_sec_(learnBean.getImg_sec());
								}
							}
						}
					}
					
					uphb.setPage_count(count);
					uphb.setPlayHistoryList(pltList);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			playLearnDao.closeDatabase();
		}
		
		return uphb;
	}

	/**
	 * learnIds is comma-separated; for example, "a,b" runs two deletes, each limited to userId.
	 * Errors are printed, not thrown.
	 */
	public void delPlayLearnListByLearnId(String learnIds,String userId) {
		if(!StringHelper.toTrim(learnIds).equals("") && !StringHelper.toTrim(userId).equals("")){
			try {
				playLearnDao.startReadableDatabase();
				String[] learnIdArr = learnIds.split(",");
				for (int i = 0; i < learnIdArr.length; i++) {
					String sql = "delete from playLearnHistoryTable where learn_id=? and user_id=?";
					String[] bindArgs = new String[] {learnIdArr[i],userId};
					playLearnDao.execSql(sql,bindArgs);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}finally {
				playLearnDao.closeDatabase();
			}
		}
	}
	
	/**
	 * Deletes every learn-history row of the user, whatever the learn id.
	 */
	public void delPlayLearnAllListByLearnId(String userId) {
		if(!StringHelper.toTrim(userId).equals("")){
			try {
				playLearnDao.startReadableDatabase();
				String sql = "delete from playLearnHistoryTable where user_id=?";
				String[] bindArgs = new String[] {userId};
				playLearnDao.execSql(sql,bindArgs);
			} catch (Exception e) {
				e.printStackTrace();
			}finally {
				playLearnDao.closeDatabase();
			}
		}
	}

	/**
	 * Replaces all of the current user's learn rows with the list. Returns the id of the last
	 * insert, 0 for a null or empty list (nothing is deleted then), or -1 after an exception.
	 */
	public long saveLearnHistory(List<PlayLearnHistoryTable> list) {
		long id = 0;
		if(list != null && list.size() > 0){
			String userId = application.getUserBean().getId();
			try {
				playLearnDao.startReadableDatabase();
				String sql = "delete from playLearnHistoryTable where user_id=?";
				String[] bindArgs = new String[] {userId};
				// Deletion uses the application's user id, not the user_id stored on the rows
				// being inserted.
				playLearnDao.execSql(sql,bindArgs);
				
				for (PlayLearnHistoryTable pltb : list) {
					id = playLearnDao.insert(pltb);
				}
			} catch (Exception e) {
				e.printStackTrace();
				id = -1;
			}finally {
				playLearnDao.closeDatabase();
			}
		}
		
		return id;
	}
	
	/**
	 * Same replace-all scheme as saveLearnHistory, applied to lesson rows, with the same 0 and -1
	 * results.
	 */
	public long saveLessonHistory(List<PlayHistoryTable> list) {
		long id = 0;
		if(list != null && list.size() > 0){
			String userId = application.getUserBean().getId();
			try {
				playhistoryDao.startReadableDatabase();
				String sql = "delete from playHistoryTable where user_id=?";
				String[] bindArgs = new String[] {userId};
				playhistoryDao.execSql(sql,bindArgs);
				for (PlayHistoryTable pltb : list) {
					id = playhistoryDao.insert(pltb);
				}
			} catch (Exception e) {
				e.printStackTrace();
				id = -1;
			}finally {
				playhistoryDao.closeDatabase();
			}
		}
		
		return id;
	}
	
	public List<PlayHistoryTable> getPlayLessonHistoryListByUser(String userId){
		List<PlayHistoryTable> pltList = null;
		try {
			playhistoryDao.startReadableDatabase();
			if(!StringHelper.toTrim(userId).equals("")){
				String sql = "select * from playHistoryTable where user_id=? order by oper_time desc  ";
				String[] selectionArgs = new String[] {userId};
				pltList = playhistoryDao.rawQuery(sql,
						selectionArgs, PlayHistoryTable.class);
				
			}
		} finally {
			playhistoryDao.closeDatabase();
		}
		return pltList;
	}
	
	@SuppressWarnings("rawtypes")
	public void updatePlayHistory(String learnId,Lesson lesson,int is_finish,long position){
		//更新播放最近整个学程的播放记录表
		//播放时，记录该学程的下次播放是哪个课程段
		//播放时，记录学程段的播放时间点
		try {
			String userId = application.getUserBean().getId();
			playLearnDao.startReadableDatabase();
			String sql = "select * from playLearnHistoryTable where learn_id=? and user_id = ?  order by oper_time desc  ";
			String[] selectionArgs = new String[] {learnId,userId};
			List<PlayLearnHistoryTable> yhtList = playLearnDao.rawQuery(sql,
					selectionArgs, PlayLearnHistoryTable.class);
			if (yhtList != null && yhtList.size() > 0) {
				PlayLearnHistoryTable plt  = yhtList.get(0);
				if(plt != null ){
					plt.setLesson_id(lesson.getId());
					plt.setOper_time(DateHelper.getCurrentTime());
					plt.setSortnum(lesson.getSortnum_());
					playLearnDao.update(plt);
				}
				updateLessonPlayHistory(learnId, lesson,is_finish, position);
			}else{
				PlayLearnHistoryTable plht = new PlayLearnHistoryTable();
				plht.setLearn_id(learnId);
				plht.setLesson_id(lesson.getId());
				plht.setOper_time(DateHelper.getCurrentTime());
				plht.setUser_id(userId);
				plht.setSortnum(lesson.getSortnum_());
				playLearnDao.insert(plht);
				updateLessonPlayHistory(learnId, lesson,is_finish, position);
			}
			
		} finally {
			playLearnDao.closeDatabase();
		}
	}
	
	/**
	 * Builds a fresh row from the lesson and reuses the _id of the newest existing row for that
	 * lesson and user, so update rewrites that row. The lookup does not filter by learnId.
	 */
	public void updateLessonPlayHistory(String learnId, @SuppressWarnings("rawtypes") Lesson lesson,int is_finish,long position){
		PlayHistoryTable pthb = toDBTableValues(learnId,lesson,position);
		try {
			String userId = application.getUserBean().getId();
			playhistoryDao.startReadableDatabase();
			String sql = "select * from playHistoryTable where lesson_id=? and user_id = ? order by oper_time desc  ";
			String[] selectionArgs = new String[] {lesson.getId(),userId};
			List<PlayHistoryTable> yhtList = playhistoryDao.rawQuery(sql,selectionArgs, PlayHistoryTable.class);
			if (yhtList != null && yhtList.size() > 0) {
				PlayHistoryTable plt  = yhtList.get(0);
				pthb.set_id(plt.get_id());
				
				//已学完状态为1的不再改回0，只处理position
				if(plt.getIs_finish() != 1){
					pthb.setIs_finish(is_finish);
				}else{
					pthb.setIs_finish(1);
					if(plt.getPosition() != 0 && is_finish == 1){
						pthb.setPosition(0);
					}
				}
				
				playhistoryDao.update(pthb);
			}else{
				pthb.setIs_finish(is_finish);
				playhistoryDao.insert(pthb);
			}
		} finally {
			playhistoryDao.closeDatabase();
		}
	}
	
	/**
	 * Leaves _id and is_finish unset; updateLessonPlayHistory fills them in.
	 */
	private PlayHistoryTable toDBTableValues(String learnId,@SuppressWarnings("rawtypes") Lesson lesson,long position) {
		PlayHistoryTable pthb = new PlayHistoryTable();
		pthb.setLesson_id(lesson.getId());
		pthb.setRes_name(lesson.getName());
		pthb.setRes_url(lesson.getEnter_url());
		pthb.setUser_id(application.getUserBean().getId());
		
		pthb.setPosition(position);
		pthb.setOper_time(DateHelper.getCurrentTime());
		return pthb;
	}
	
}
