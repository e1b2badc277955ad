package com.galravel.learningapp.global;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.ab.global.AbAppConfig;
import com.galravel.download.bean.DownloadLesson;
import com.galravel.exam.bean.ExamQuestion;
import com.galravel.learningapp.bean.usesr.User;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application: holds the signed-in user, the login parameters kept across starts, the
 * screen width and the lists that screens hand to each other.
 */
public class GlobalApplication extends Application {

    private static GlobalApplication instance;

    /** Screen width in pixels, set when the application starts. */
    public static int screenWidth;

    /** Questions of the paper being taken, handed from the loading service to the exam screens. */
    private static List<ExamQuestion> examQuesList = new ArrayList<ExamQuestion>();

    /** Image paths handed to the photo screen of the apprentice pages. */
    private static ArrayList<String> sfzList = new ArrayList<String>();

    private User userBean;

    /** Set on logout; a screen that sees it on start closes itself. */
    private boolean exit;

    /** Whether the user has bound a phone number in this run. */
    private boolean cellFlag;

    /** Lessons waiting for or being downloaded, shared by the download lists and service. */
    private List<DownloadLesson> downloadList = new ArrayList<DownloadLesson>();

    /** The lesson a list has just asked the download service to start, stop or delete. */
    private DownloadLesson stopOrStartDownload;

    /** The lessons checked for deletion in the download list (true = checked). */
    private Map<DownloadLesson, Boolean> deleteDownloadMap = new HashMap<DownloadLesson, Boolean>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Most screens call ImageLoader.getInstance().displayImage without a configuration of
        // their own; a later init() by a screen is ignored by the loader.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }

    public static GlobalApplication getInstance() {
        return instance;
    }

    public static List<ExamQuestion> getExamQuesList() {
        return examQuesList;
    }

    public static void setExamQuesList(List<ExamQuestion> list) {
        examQuesList = list;
    }

    public static ArrayList<String> getSfzList() {
        return sfzList;
    }

    public static void setSfzList(ArrayList<String> list) {
        sfzList = list;
    }

    /**
     * The signed-in user. After a restart, before anyone has set it, the user is rebuilt from
     * the login parameters saved by updateLoginParams; null when none were saved.
     */
    public User getUserBean() {
        if (userBean == null) {
            userBean = loadLoginParams();
        }
        return userBean;
    }

    public void setUserBean(User user) {
        this.userBean = user;
    }

    /**
     * Makes the user the signed-in one and saves the login parameters (id, account, password,
     * storage and message settings), so the next start can sign in again with them.
     */
    public void updateLoginParams(User user) {
        this.userBean = user;
        if (user == null) {
            return;
        }
        getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE).edit()
                .putString(Constant.SP_USER_ID, user.getId())
                .putString(Constant.SP_USER_NAME, user.getRegname())
                .putString(Constant.SP_USER_PASSWORD, user.getPassword())
                .putInt(Constant.SP_USER_SAVE_PATH, user.getSave_path())
                .putInt(Constant.SP_USER_SHARE_MESSAGE, user.getIs_share_message())
                .putInt(Constant.SP_USER_MY_MESSAGE, user.getIs_message_rece())
                .putInt(Constant.SP_USER_GETSHARE_MESSAGE, user.getIs_exam_message())
                .apply();
    }

    private User loadLoginParams() {
        SharedPreferences sp = getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE);
        String id = sp.getString(Constant.SP_USER_ID, null);
        if (id == null) {
            return null;
        }
        User user = new User();
        user.setId(id);
        user.setRegname(sp.getString(Constant.SP_USER_NAME, null));
        user.setPassword(sp.getString(Constant.SP_USER_PASSWORD, null));
        user.setSave_path(sp.getInt(Constant.SP_USER_SAVE_PATH, 0));
        user.setIs_share_message(sp.getInt(Constant.SP_USER_SHARE_MESSAGE, 0));
        user.setIs_message_rece(sp.getInt(Constant.SP_USER_MY_MESSAGE, 0));
        user.setIs_exam_message(sp.getInt(Constant.SP_USER_GETSHARE_MESSAGE, 0));
        return user;
    }

    public boolean isExit() {
        return exit;
    }

    public void setExit(boolean exit) {
        this.exit = exit;
    }

    /** Records that the user has just bound a phone number. */
    public void bindingsCellFlag() {
        cellFlag = true;
    }

    public boolean getCellFlag() {
        return cellFlag;
    }

    public List<DownloadLesson> getDownloadList() {
        return downloadList;
    }

    public void setDownloadList(List<DownloadLesson> downloadList) {
        this.downloadList = downloadList;
    }

    public DownloadLesson getStopOrStartDownload() {
        return stopOrStartDownload;
    }

    public void setStopOrStartDownload(DownloadLesson stopOrStartDownload) {
        this.stopOrStartDownload = stopOrStartDownload;
    }

    public Map<DownloadLesson, Boolean> getDeleteDownloadMap() {
        return deleteDownloadMap;
    }

    public void setDeleteDownloadMap(Map<DownloadLesson, Boolean> deleteDownloadMap) {
        this.deleteDownloadMap = deleteDownloadMap;
    }
}
