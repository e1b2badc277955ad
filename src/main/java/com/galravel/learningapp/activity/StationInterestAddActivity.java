/*
 * Lets the user pick interest stations from a list fetched from the server and saves the picks
 * into the local station table. On each resume it fetches the list, marks the stations already
 * stored locally by matching their ids, and shows them in a checkable grid. Pressing complete
 * collects the flagged stations and deletes the stored rows; only after the delete succeeds does
 * it insert the selection and close the screen. Every exit goes through finish, which releases the
 * SQLite storage.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.db.storage.AbSqliteStorage;
import com.ab.db.storage.AbSqliteStorageListener;
import com.ab.db.storage.AbStorageQuery;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.index.StationAddAdapter;
import com.galravel.learningapp.bean.station.StationBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.StationInsideDao;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.table.StationTable;
import com.galravel.tools.OnSucessParamTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 岗位兴趣添加
 */
public class StationInterestAddActivity extends Activity implements View.OnClickListener {
    // station数据集
    private List<StationBean> stationList = new ArrayList<>();
    // station列表
    StationAddAdapter sAdapter;
    // 本地数据源
    private AbSqliteStorage mAbSqliteStorage = null;
    /**
     * Read directly only to list the stored stations when marking choices; writes go through
     * mAbSqliteStorage with this DAO.
     */
    private StationInsideDao stationDao = null;
    // 数据加载
    private TextView loadingTextView;
    //岗位ID
    private String stationid;
    //用户信息
    private GlobalApplication application;
    //http请求
    private AbHttpUtil mAbHttpUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.station_interest_add);
        application = (GlobalApplication) getApplication();
        User user = application.getUserBean();
        // The user's post, handed to StationAddAdapter along with the list.
        stationid = user.getPost();
        mAbSqliteStorage = AbSqliteStorage.getInstance(this);
        stationDao = new StationInsideDao(this);
        ImageView g = (ImageView) this.findViewById(R.id.goback);
        g.setOnClickListener(this);
        TextView t = (TextView) this.findViewById(R.id.complete);
        t.setOnClickListener(this);
        loadingTextView = (TextView) this.findViewById(R.id.station_interest_add_loading);
        loadingTextView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        // Runs on each resume, so the grid is fetched again and flagged again against
        // local_station every time the screen comes to the front.
        super.onResume();
        // 初始化数据
        getDataList();
    }


    public void getDataList() {
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(20000);
        String url = "https://app.learning.example:17000/v3/knowledge/knowledge_getStationList";
        AbRequestParams params = new AbRequestParams();
        User user = ((GlobalApplication) this.getApplication()).getUserBean();
        if (user != null) {
            params.put("user_id", user.getId());
        }
        mAbHttpUtil.get(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                loadingTextView.setVisibility(View.VISIBLE);
                loadingTextView.setText("正在努力加载中，请稍后");
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                //错误提示
                if (OnSucessParamTool.onSucessResult(StationInterestAddActivity.this, content)) {
                    loadingTextView.setVisibility(View.GONE);
                    try {
                        // The response body is a JSON array of objects, and only their id and name
                        // fields are read; optString does not throw when a field is missing.
                        JSONArray json = new JSONArray(content);
                        // 每次重新加载时清除旧数据，避免重复
                        stationList.clear();
                        JSONObject joo;
                        for (int i = 0; i < json.length(); i++) {
                            joo = json.getJSONObject(i);
                            StationBean st = new StationBean();
                            st.setId(joo.optString("id"));
                            st.setName(joo.optString("name"));
                            stationList.add(st);
                        }
                        // A JSONException skips initAdapter, yet the empty check below still runs
                        // on whatever entries were added before the error.
                        initAdapter();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (stationList != null && stationList.size() > 0) {
                        loadingTextView.setVisibility(View.GONE);
                    } else {
                        loadingTextView.setText("暂无相关内容");
                        loadingTextView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(StationInterestAddActivity.this, error.getMessage());
            }
        });

    }

    // 得到本地适岗位数据
    private String getLocalStationIds() {
        // Builds a comma-terminated id list; for example, stations 12 and 7 give "12,7,", and an
        // empty table gives an empty string.
        String ids = "";
        stationDao.startReadableDatabase();
        String sqlStr = "select * from local_station";
        List<StationTable> lt = stationDao.rawQuery(sqlStr, null, StationTable.class);
        stationDao.closeDatabase();
        for (StationTable st : lt) {
            ids += st.getsId() + ",";
        }
        return ids;
    }

    // 初始化站点列表
    public void initAdapter() {
        // 对是否已选择赋值
        String stationIds = getLocalStationIds();
        for (StationBean sb : stationList) {
            // The leading comma wraps every id in commas so only whole ids match. With "12,7," the
            // search text is ",12,7,", so id 7 finds ",7," but id 1 finds no match inside 12.
            if (("," + stationIds).indexOf("," + sb.getId() + ",") >= 0) {
                sb.setFlag(true);
            }
        }
        // 初始化列表
        GridView listGridView = (GridView) this
                .findViewById(R.id.station_add_check);
        // A new adapter is built on every load, so flags set before a reload give way to the
        // freshly parsed beans.
        sAdapter = new StationAddAdapter(this, R.layout.station_interest_add_item, stationList,stationid);
        listGridView.setAdapter(sAdapter);
        listGridView.setSelector(getResources().getDrawable(
                R.drawable.gridview_nobg_selector));
        listGridView.setFocusableInTouchMode(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.complete:
                // 获取选择数据
                final List<StationTable> list = new ArrayList<>();
                StationTable st;
                // There is no adapter before the first successful load, so complete does nothing
                // until then.
                if (sAdapter == null) {
                    break;
                }
                // Only beans whose flag is set become rows, and each row keeps the station id and
                // name.
                for (StationBean sb : sAdapter.getmData()) {
                    if (sb.isFlag()) {
                        st = new StationTable();
                        st.setsId(sb.getId());
                        st.setName(sb.getName());
                        list.add(st);
                    }
                }
                // More than six flagged stations are refused with a toast and nothing is written;
                // six or fewer, including none, replace the stored set.
                if(list.size()>6){
                    AbToastUtil.showToast(StationInterestAddActivity.this,"只能添加5个兴趣岗位");
                }else{
                    deletedSaveData(list);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 清空本地岗位后保存所选岗位
     *
     * @param list
     */
    public void deletedSaveData(final List<StationTable> list) {
        // The insert runs only inside the delete's success callback, so the new picks replace the
        // stored rows instead of adding to them. A failed delete shows the error and closes
        // without inserting.
        mAbSqliteStorage.deleteData(new AbStorageQuery(), stationDao,
                new AbSqliteStorageListener.AbDataDeleteListener() {
                    @Override
                    public void onSuccess(int delNums) {
                        saveData(list);
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMessage) {
                        AbToastUtil.showToast(StationInterestAddActivity.this,
                                errorMessage);
                        finish();
                    }

                });
    }

    /**
     * 保存所选岗位到本地
     *
     * @param list
     */
    public void saveData(final List<StationTable> list) {
        // Both outcomes show a toast and then close the screen.
        mAbSqliteStorage.insertData(list, stationDao,
                new AbSqliteStorageListener.AbDataInsertListListener() {
                    @Override
                    public void onSuccess(long[] ids) {
                        AbToastUtil.showToast(StationInterestAddActivity.this,
                                "添加岗位成功");
                        finish();
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMessage) {
                        AbToastUtil.showToast(StationInterestAddActivity.this,
                                errorMessage);
                        finish();
                    }

                });
    }

    /**
     * 释放本地存储
     */
    @Override
    public void finish() {
        // Because finish is overridden, the storage is released on the back icon, on every save
        // path and on any other call to finish.
        mAbSqliteStorage.release();
        super.finish();
    }

}
