/*
 * Gathers app-wide constants and keeps one shared static list of open activities. The constants
 * cover timeouts, page size, user-facing Chinese messages, string keys for practice and exam
 * modes, download state codes and download subpaths. addActivity puts each activity into
 * activityAllList once. finishSingleActivity removes an activity from the list and calls finish on
 * it. finishSingleActivityByClass finds an activity by its exact class and passes it to
 * finishSingleActivity. The list is a plain LinkedList with no synchronization, shared by every
 * caller.
 */
package com.galravel.common;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 公用的数据店
 * 
 */
public class CommonData {
	public static final int ERROR_CODE = -1;//网络错误
	/**
	 * The next timeout is six times this one (120000 = 6 × 20000).
	 */
	public static final int DATA_TIME_OUT = 20000;
	public static final int DATA_QNYCTIME_OUT = 120000;
    public static final String NO_NET="无法连接到网络";//网络不佳
    public static final String JSON_ERROR="数据解析失败";//数据解析失败
    public static final String LOADING_DATA="正在努力加载中，请稍后";//数据加载中
    public static final String ERROR_LOAD_NETWORK="网络连接失败，或者找不到页面";
    public static final String LOAD_DATA_FAIL = "加载数据失败";
    public static final String NO_DATA="暂无相关内容";
    public static final String NO_NEXT_PAGE = "没有更多了";
	public static final String BAIKE_NO_DATA="暂无相关词条";
	public static final String TRAINCLASS_NO_DATA="暂无相关培训班";
    public static final int PAGE_SIZE = 10;//加载的每一页大小
    public static final String UPDATEING_BANK = "正在更新题库......";
    public static final String LOADING_BANK = "正在加载题库......";
    public static final String AUDIO_PREPARING="播放器准备中，请稍后播放";

    public static final String SERVICE_TYPE_NAME="servicetype";
    public static final String LXTYPE="lxtype";//类型
    public static final String ZXLX_TYPE="zxlx_type";//专项练习的类型
    public static final String TXLX_TYPE="txlx_type";//题型练习
    public static final String ZDLX_TYPE="zdlx_type";
    public static final String TXLX_ANSWER="txlx_answer";
    public static final String KNG_ROOT_ID = "001";//考题题库根节点ID
    public static final String QUE_TYPE="quesiton_type";
    public static final String TXLX_SINGLE="txlx_single";
    public static final String TXLX_MULTLCHECK="txlx_mutltcheck";
    public static final String TXLX_JUDGE="txlx_judge";
    public static final String CHOUTI_TYPE="chouti_type";
    public static final String CHOUTI_TWENTY="chouti_twenty";
    public static final String CHOUTI_FORTY="chouti_forty";
    public static final String CHOUTI_NINETY="chouti_ninety";
    /**
     * Go by the values, not the names: TWENTY_AMOUNT is 20, FORTY_AMOUNT is 50 and NINETY_AMOUNT
     * is 100.
     */
    public static final int TWENTY_AMOUNT = 20;
    public static final int FORTY_AMOUNT = 50;
    public static final int NINETY_AMOUNT = 100;
    public static final String LEAST_NUMS="最少兑换1件";
    public static final String MOST_NUMS="最多兑换10件";
    public static final String MNKS_TIME="mnks_time";
    public static final int TIME_TWENTY = 20;
    public static final int TIME_FORTYFIVE = 45;
    public static final int TIME_NINETYTY = 90;
    /**
     * The three shares add up to 1.0 (0.4 + 0.3 + 0.3); applied to FORTY_AMOUNT's 50 questions
     * they give 20 single-choice, 15 multiple-choice and 15 true/false.
     */
    public static final double SINGLE_PERCENT=0.4;//单选
    public static final double MULTLCHECK_PERCENT=0.3;//多选
    public static final double JUDGE_PERCENT=0.3;//判断
    public static final int SOCKET_SLEEP_SECOND = 2000;
    public static final String SELECT_ALL = "全选";
    public static final String SELECT_DELETE = "删除";
    public static final String SELECT_NONE = "全不选";
	public static final String PASSWORD_CONFIRM = "确定";
	public static final String PASSWORD_SUCCESS = "修改成功";
	public static final String PASSWORD_FAIL = "修改失败";
	public static final String PASSWORD_CURRENT_NEW = "新密码与原密码相同";
	public static final String PASSWORD_CONFIRM_NEW_INPUT = "确认密码与新密码不一致";
	public static final String PASSWORD_CURRENT_WRONG = "当前密码与原密码不匹配";
	public static final String PASSWORD_NEW_WRONG_INPUT = "新密码输入不符合复杂度要求";
	public static final String PASSWORD_CURRENT_WRONG_INPUT = "原密码输入有误";
	public static final String PASSWORD_CURRENT_NEW_INPUT = "新密码与原密码相同";
	public static final String UPLOAD_SHARE_COVER_IMG_FAIL = "保存封面失败";
	public static final String UPLOAD_HEAD_IMG_FAIL = "保存头像失败";
    public static final String UPLOAD_HEAD_IMG_SUCCESS = "保存头像成功";
    public static final String WRITE_ADDRESS = "请填写办公地址";
    public static final String WRITE_CELL = "请填写正确的手机号码";



	/**下载状态**/
	public static final int DOWNLOAD_STATE_DELETE = 8;
	public static final int DOWNLOAD_STATE_CLEAR = 9;
	public static final int DOWNLOAD_STATE_NONE = 0;
	public static final int DOWNLOAD_STATE_DOWNLOADING=2;
	/**
	 * GO_ON and EXCLOUDDOWNLOAD both hold 12, so a switch on a download state cannot list them as
	 * separate cases, and an item in either state compares equal to both.
	 */
	public static final int DOWNLOAD_STATE_GO_ON = 12;
	public static final int DOWNLOAD_STATE_EXCLOUDDOWNLOAD = 12;//此文件已经在库中
	public static final int DOWNLOAD_STATE_SUSPEND=3;
	public static final int DOWNLOAD_STATE_WATTING=4;
	public static final int DOWNLOAD_STATE_FAIL=5;
	public static final int DOWNLOAD_STATE_SUCCESS=6;
	public static final int DOWNLOAD_STATE_START=7;
	public static final String ERROR_TYPE = "error_type";

	/**
	 * Below the storage the downloads are saved to (Storage.getSaveRoot). Each path ends in a
	 * slash so a file name can be appended directly.
	 */
	public static final String DOWNLOAD_VEDIO_PATH = "/Download/video/";
	public static final String DOWNLOAD_DOC_PATH = "/Download/doc/";
	public static final String DOWNLOAD_MUSIC_PATH = "/Download/music/";

	/**
	 * Has no storage root in front, like the paths above.
	 */
	public static final String DOWNLOAD_DOC_PATH2 = "/Download/doc/";

    public static final String DOWNLOAD_TAG_BY_INTENT = "downloadurl";
	/**
	 * Answer outcomes are strings "1", "2" and "3", so they must be compared with equals rather
	 * than ==.
	 */
	public static final String ANSWER_RIGHT="1";
	public static final String ANSWER_ERROR="2";
	public static final String ANSWER_NONE="3";

	public static final String DOC_PAGE_FIRST="没有上一页了";
	public static final String DOC_PAGE_LAST="没有下一页了";

	public static final String SEND_SUCESS="发表成功";
	public static final int FULL_SCORE=100;
	public static final String BONUS_LEARN="学习奖学金";//学习奖学金操作
	public static final String BONUS_RESET="清零";//清零操作
	public static final String BONUS_MANAGER="管理员操作";//管理员操作积分
	public static final String BONUS_SHOP="积分商城消费";//积分消费

	public static final String ISFREE="免费";
	public static final String ISNOTFREE="付费";
	public static final String RESULT_TYPE_ALL="全部";
	public static final String RESULT_TYPE_VOICE_NAME="声音";
	public static final String RESULT_TYPE_VIDEO_NAME="视频";
	public static final String RESULT_TYPE_DOC_NAME="文档";
	public static final String RESULT_NEW="最新";
	public static final String RESULT_RELATE="相关度";
	public static final String RESULT_HOT="最热";
	public static final String DOC_TYPE_TXT="txt";

	public static final String DOC_TYPE_PDF="pdf";
	public static final String DOC_TYPE_DOC="doc";
	public static final String DOC_TYPE_PPT="ppt";
	public static final String DOC_TYPE_DOCX="docx";
	public static final String DOC_TYPE_PPTX="pptx";
	public static final String DWON_OVER="已下";
	/**
	 * These three values (99, 10, 11) lie outside the download state values above (0, 2 to 9 and
	 * 12), so they never clash with a state code.
	 */
	public static final int START_DOWNLOAD_LESSON=99;
	public static final int START_DOWNLOAD_LOADITEM=10;
	public static final int START_DOWNLOAD_ALLSUSPEND=11;
	/**
	 * One static list for the whole app, holding a reference to every added activity until it is
	 * removed; LinkedList itself does no locking.
	 */
	public static List<Activity> activityAllList = new LinkedList<Activity>();//放到activity的list中

	/**课程四川行参数**/
    public final static String DETAIL_TYPE="类别：";
	public final static String DETAIL_REWARDS="奖学金：";
	public final static String DETAIL_TEACHER="讲师：";
	public final static String DETAIL_CONTENT="简介：";
	public final static String TRAIN_ADDRESS="培训地点：";

	//微信id
    public final static String APP_ID="YOUR_WECHAT_APP_ID";

	/**
	 * 每一个页面添加到这个公用的地方
	 */
	public static void addActivity(Activity activity) {

		// contains scans the whole list using equals, so calling addActivity again with the same
		// activity does not add a second entry.
		if (!activityAllList.contains(activity))
			activityAllList.add(activity);
	}

	/**
	 * 删除单个的Activity页面
	 */
     public void finishSingleActivity(Activity activity) {

		// Unlike addActivity this is an instance method, so callers need a CommonData object; a
		// null activity is ignored, which finishSingleActivityByClass relies on when nothing
		// matches.
		if (activity != null) {
			// The list entry is dropped before finish is called, and finish still runs for an
			// activity that was never added to the list.
			if (activityAllList.contains(activity))
				activityAllList.remove(activity);
			activity.finish();
		}
	}

	 //删除单个类的Activity页面
   public void finishSingleActivityByClass(Class<?> cls) {

		// Stays null when no activity in the list has the exact class, and finishSingleActivity
		// then does nothing.
		Activity tempActivity = null;

		// The loop does not stop at the first match, so with several instances of the class the
		// last one in the list, the most recently added, is chosen; getClass().equals matches the
		// exact class only, not subclasses.
		for (Activity activity : activityAllList) {
			if (activity.getClass().equals(cls)) {
				tempActivity = activity;
			}
		}

		// Finishing only after the loop ends keeps the list from changing while the for-each
		// iterates over it, which would throw ConcurrentModificationException.
		finishSingleActivity(tempActivity);
	}
}
