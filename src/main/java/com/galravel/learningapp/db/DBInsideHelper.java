/*
 * Defines the app's internal SQLite database: its file name, its version and the table classes
 * that AbTableHelper turns into tables. onCreate builds every listed table on a database whose
 * stored version is 0. onUpgrade runs a single migration chosen by the new version number.
 * Migrations either rename a table, recreate it and copy rows back inside a transaction, or drop
 * and recreate tables, which discards their rows. VideoIndexDao and VoiceIndexDao each build their
 * own instance from a Context.
 */
package com.galravel.learningapp.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.ab.db.orm.AbDBHelper;
import com.ab.db.orm.AbTableHelper;
import com.galravel.exam.bean.ExamAnswerCache;
import com.galravel.exam.bean.MnksRecord;
import com.galravel.exam.bean.PracticeProgress;
import com.galravel.exam.bean.QuestionBank;
import com.galravel.exam.bean.QuestionModule;
import com.galravel.exam.bean.QuestionStation;
import com.galravel.exam.bean.QuestionSubject;
import com.galravel.learningapp.activity.trainclass.bean.TrainAddressItem;
import com.galravel.learningapp.activity.youngtalents.entity.PerformanceTable;
import com.galravel.learningapp.bean.act.ActBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.table.DownloadTaskinfo;
import com.galravel.learningapp.table.LearnLessonTable;
import com.galravel.learningapp.table.LearnTable;
import com.galravel.learningapp.table.LessonTable;
import com.galravel.learningapp.table.StationTable;
import com.galravel.learningapp.table.doc.DocIndexTable;
import com.galravel.learningapp.table.index.IndexListTable;
import com.galravel.learningapp.table.message.MessageBeans;
import com.galravel.learningapp.table.playHistory.PlayHistoryTable;
import com.galravel.learningapp.table.playHistory.PlayLearnHistoryTable;
import com.galravel.learningapp.table.search.SearchHistoryTable;
import com.galravel.learningapp.table.share.ShareBeanTable;
import com.galravel.learningapp.table.share.ShareHotBeanTable;
import com.galravel.learningapp.table.share.ShareImageBeanTable;
import com.galravel.learningapp.table.share.ShareMessageTable;
import com.galravel.learningapp.table.share.ShareRepLyBeanTable;
import com.galravel.learningapp.table.videoIndex.VideoListTable;
import com.galravel.learningapp.table.voice.VoiceIndexTable;
import com.galravel.learningapp.view.index.ChannelItem;

/**
 * 内部数据库
 */

public class DBInsideHelper extends AbDBHelper {
    private static final String DBNAME = "newpxptapp.db";
    /**
     * onCreate and cases 2 and 3 of onUpgrade write the literal 12 instead of reading this
     * constant. Raising the version means changing those calls as well.
     */
    private static final int DBVERSION = 12;
    /**
     * onCreate creates these classes only on a fresh database. An upgraded install gets a new
     * table only if its onUpgrade case calls createTable for it, as cases 8, 11 and 12 do.
     */
    private static final Class<?>[] clazz = {StationTable.class, DownloadTaskinfo.class,
            SearchHistoryTable.class, IndexListTable.class, VideoListTable.class, DocIndexTable.class, VoiceIndexTable.class, User.class,
            PlayHistoryTable.class, QuestionBank.class, QuestionStation.class,
            LearnTable.class, LessonTable.class, ShareBeanTable.class, ShareImageBeanTable.class, ShareRepLyBeanTable.class
            , PlayLearnHistoryTable.class, ShareMessageTable.class, LearnLessonTable.class, QuestionSubject.class,
            MnksRecord.class, QuestionModule.class, PracticeProgress.class, MessageBeans.class, ExamAnswerCache.class ,ActBean.class,
            ShareHotBeanTable.class , ChannelItem.class, PerformanceTable.class,TrainAddressItem.class};

    private String CREATE_ACT = "create table actBeanTable(_id integer primarykey,id text,img_stream text,startdate text,enddate text,acthome text,flag text);";

    private String UPDATE_EXAM_USER_ANSWER_NAME = "ALERT TABLE answerCache RENAME TO answerCache_temp";
    private String CREATE_EXAM_USER_ANSWER_NAME = "create TABLE answerCache (_id integer primarykey,egid text, topicid text,answer text,isSure integer ) ";

    /**
     * Used by cases 2 and 3. It copies _id, egid, topicid and answer from the renamed table and
     * supplies '' for the fifth column. Because it has no column list, the ExamAnswerCache table
     * must have exactly five columns in this order.
     */
    private String INSERT_EXAM_USER_ANSWER_NAME = "insert into answerCache  select _id,egid,topicid,answer," +
            "'' from  answerCache_temp ";
    /**
     * Used only by case 3. Like the answer copy it has no column list, so the freshly created User
     * table needs these columns in this order plus one final column, which receives the constant
     * '1'.
     */
    private String INSERT_EXAM_USER_TABLE_NAME = "insert into local_user  select _id,id,name,regname,org,post,postname_,password,picture,sign," +
            "sex,cell, token,isLoginUser,save_path,is_share,is_share_message,is_message_rece,is_exam_message,userlev,orgname_,companyname_,company_id,'1' " +
            "from  local_user_temp ";


    private String DELETE_SHARE_DATA = "delete from shareBeanTable";

    public DBInsideHelper(Context context) {
        //调用父类构造方法
        super(context, DBNAME, null, DBVERSION, clazz);
    }

    /**
     * Branches on the version stored in the file rather than on DBVERSION. At 0 it creates every
     * table in clazz and stamps version 12. Any other stored version leaves the database
     * untouched.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        int version = db.getVersion();
        switch (version) {
            case 0:
//            创建所有库
                AbTableHelper.createTablesByClasses(db, clazz);
                db.setVersion(12);
                break;
            default:
                break;
        }
    }


    /**
     * Switches on newVersion, not oldVersion, so only the case for the target version runs and
     * earlier cases are not replayed. Every case ends in break, so none falls through into the
     * next.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (newVersion) {
            case 2:
                // The rename, create, copy and drop run in one transaction. If any step throws,
                // the exception is only printed, setTransactionSuccessful is skipped, and
                // endTransaction rolls back all four steps, leaving answerCache as it was.
                try {
                    db.beginTransaction();
                    db.execSQL("ALTER TABLE answerCache RENAME TO answerCache_temp");
                    AbTableHelper.createTable(db, ExamAnswerCache.class);
                    db.execSQL(INSERT_EXAM_USER_ANSWER_NAME);
                    db.execSQL("DROP TABLE IF EXISTS answerCache_temp");
                    db.setTransactionSuccessful();
                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
                // Stamped even when the migration above rolled back.
                db.setVersion(12);
                break;
            case 3:
                // The answerCache copy runs only for a database at version 1. From any other old
                // version, only the local_user migration below runs.
                if (oldVersion == 1) {
                    try {
                        db.beginTransaction();
                        db.execSQL("ALTER TABLE answerCache RENAME TO answerCache_temp");
                        AbTableHelper.createTable(db, ExamAnswerCache.class);
                        db.execSQL(INSERT_EXAM_USER_ANSWER_NAME);
                        db.execSQL("DROP TABLE IF EXISTS answerCache_temp");
                        db.setTransactionSuccessful();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        db.endTransaction();
                    }
                }

                // Runs for any old version. local_user is rebuilt from User and its rows are
                // copied back, and the whole step rolls back on failure.
                try {
                    db.beginTransaction();
                    db.execSQL("ALTER TABLE local_user RENAME TO local_user_temp");
                    AbTableHelper.createTable(db, User.class);
                    db.execSQL(INSERT_EXAM_USER_TABLE_NAME);
                    db.execSQL("DROP TABLE IF EXISTS local_user_temp");
                    db.setTransactionSuccessful();
                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
                db.setVersion(12);
                break;
            // Dropping User loses all stored user rows, including any marked isLoginUser.
            // PerformanceTable is added alongside.
            case 8:
                AbTableHelper.dropTable(db, User.class);
                AbTableHelper.createTable(db, User.class);
                AbTableHelper.createTable(db, PerformanceTable.class);
                break;
            // Only User is reset for this version; its rows are lost.
            case 9:
                AbTableHelper.dropTable(db, User.class);
                AbTableHelper.createTable(db, User.class);
                break;
            // StationTable and User are emptied by the drop and recreate.
            case 11:
                AbTableHelper.dropTable(db, StationTable.class);
                AbTableHelper.createTable(db, StationTable.class);
                AbTableHelper.dropTable(db, User.class);
                AbTableHelper.createTable(db, User.class);
                // ChannelItem and TrainAddressItem are created here, and by case 12 where they are
                // missing.
                AbTableHelper.createTable(db, ChannelItem.class);
                AbTableHelper.createTable(db, TrainAddressItem.class);
                break;
            case 12:
                // Four tables are dropped here, so QuestionBank, User, PracticeProgress and
                // QuestionSubject rows stored before the upgrade are gone.
                AbTableHelper.dropTable(db, QuestionBank.class);
                AbTableHelper.createTable(db, QuestionBank.class);
                AbTableHelper.dropTable(db, User.class);
                AbTableHelper.createTable(db, User.class);
                AbTableHelper.dropTable(db, PracticeProgress.class);
                AbTableHelper.createTable(db, PracticeProgress.class);
                AbTableHelper.dropTable(db, QuestionSubject.class);
                AbTableHelper.createTable(db, QuestionSubject.class);
                // An install that skipped case 8 or case 11 lacks these tables.
                AbTableHelper.createTable(db, ChannelItem.class);
                AbTableHelper.createTable(db, TrainAddressItem.class);
                AbTableHelper.createTable(db, PerformanceTable.class);
                break;
            default:
                break;
        }
    }
}
