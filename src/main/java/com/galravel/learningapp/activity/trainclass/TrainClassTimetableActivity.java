/*
 * Shows a training class's course timetable in a pull-to-refresh list. onCreate reads the class id
 * from the intent and first fills the list from a cached JSON response stored under that id. It
 * then requests the course list over HTTP, and a successful response is parsed, marked with date
 * headers, shown, and written back to the cache. A pull-down resets to page 1 and reloads, while a
 * footer load increments currentPage before calling initData. The currentDate field is shared by
 * every IsShowTime call, so date headers continue across pages until page 1 clears it.
 */
package com.galravel.learningapp.activity.trainclass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDateUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.trainclass.TrainClassTimeTableAdapter;
import com.galravel.learningapp.bean.trainclass.ResultTrainClassCourse;
import com.galravel.learningapp.bean.trainclass.TrainClassCourse;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.CustomListView;
import com.galravel.tools.ACache;
import com.galravel.tools.DateHelper;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：培训课程查询
 */
public class TrainClassTimetableActivity extends Activity implements AbPullToRefreshView.OnHeaderRefreshListener,AbPullToRefreshView.OnFooterLoadListener,View.OnClickListener
{
    private AbPullToRefreshView mAbPullToRefreshView = null;//刷新
    private CustomListView customListView;              //列表
    private String trainclass_id;                       //培训班ID
    private ACache mCache;                              //缓存类
    /**
     * The same list object the adapter is built with on page 1; later pages are appended to it in
     * place, so replacing this field without rebuilding the adapter would stop new rows from
     * appearing.
     */
    private List<TrainClassCourse> classCourses;        //内容数据集合
    private TrainClassTimeTableAdapter classTimeTableAdapter; //适配器
    /**
     * Reset to 1 on refresh and pre-incremented on each footer load; initData compares it with
     * pageCount to decide whether to send a request at all.
     */
    private int currentPage=1;              //当前页数
    private int pageCount=0;                //总页数
    /**
     * Day of the last row that received a date header; IsShowTime reads and updates it, and
     * initData resets it to an empty string whenever page 1 is requested.
     */
    private String currentDate;             //当前日期，用作比较日期是否一致
    /**
     * Taken at field initialization and again on each refresh, then passed to initData as its
     * content argument, which initData does not read.
     */
    private String currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");      //刷新时间
    private ImageView baikeBack;            //返回
    private TextView loadingTextView;       //加载中
    private AbHttpUtil mAbHttpUtil;         //网络访问类

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.trainclass_timetables);
        // The cache has to exist before initTrainCourse reads from it.
        mCache  = ACache.get(this);

        //获取传递值
        Intent intent = getIntent();
        // Used both in the cache key and as the request parameter; getStringExtra gives null if
        // the extra is absent.
        trainclass_id = intent.getStringExtra("trainclass_id");

        //初始化数据
        initView();
        // Cached rows are shown first so the list has content while the request below is in
        // flight; the response then replaces them as page 1.
        initTrainCourse();
        initData(1,currentTime);
    }

    private void initView()
    {
        loadingTextView = (TextView)findViewById(R.id.train_timetable_loading);
        // Stays hidden until the request's onStart shows the loading text.
        loadingTextView.setVisibility(View.GONE);
        //返回操作
        baikeBack = (ImageView)findViewById(R.id.trainclass_goback);
        customListView = (CustomListView) findViewById(R.id.trainclass_index_list);                             //培训班列表视图
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.trainclass_index_refresh);   //刷新视图
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);                                     //下拉刷新监听事件
        mAbPullToRefreshView.setOnFooterLoadListener(this);                                         //加载更多事件
        baikeBack.setOnClickListener(this);
    }

    /**
     * 描述：初始化本地缓存数据
     */
    private void initTrainCourse()
    {
        List<TrainClassCourse> classCourseList = getTrainClassCourse();
        if(classCourseList != null)
        {
            // Flags are recomputed here because the cache holds the raw response text, not the
            // flagged list.
            IsShowTime(classCourseList);
            initClassCourseAdapter(1,classCourseList);
        }
    }

    /**
     * 获取本地缓存数据
     * @return 本地缓存数据
     */
    private List<TrainClassCourse> getTrainClassCourse()
    {
        // A fixed prefix plus the class id, so each class keeps its own cached response under a
        // separate key.
        String content = mCache.getAsString("trainCourseContentListCacheKey" + trainclass_id);
        // A missing or blank entry gives null, so initTrainCourse leaves the list unset and waits
        // for the network.
        if(!StringHelper.toTrim(content).equals(""))
        {
            ResultTrainClassCourse resultTrainClassCourse = GsonUtils.fromJson(content,ResultTrainClassCourse.class);
            if(resultTrainClassCourse != null)
            {
                return resultTrainClassCourse.getTrainClassList();
            }
        }
        return null;
    }

    /**
     * 初始化培训课程数据
     * @param pageNow 页数
     * @param content 刷新时间
     */
    private void initData(int pageNow,String content)
    {
        // Page 1 always proceeds; any later page that passes pageCount shows a toast, stops the
        // footer spinner and sends nothing.
        if(currentPage>pageCount && currentPage!=1)
        {
            AbToastUtil.showToast(this,"没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }
        if(pageNow == 1)
        {
            // Clearing the day makes the first course of a fresh page 1 show its date, even if the
            // cached pass left currentDate on that same day.
            currentDate = "";
        }

        mAbHttpUtil = AbHttpUtil.getInstance(this);
        //设置连接超时为10秒
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        String url = "https://app.learning.example:17000/v3/trainClass/trainClass_queryTrainClassCourseList";
        // Only the class id is sent with the request, with no page number.
        params.put("trainclassid",trainclass_id);
        mAbHttpUtil.get(url, params, new AbStringHttpResponseListener() {

            @Override
            public void onStart()
            {
                // 显示加载提示
                loadingTextView.setVisibility(View.VISIBLE);
                loadingTextView.setText("正在努力加载中，请稍后");
            }

            @Override
            public void onSuccess(int statusCode, String content)
            {
                loadingTextView.setVisibility(View.GONE);
                // The body is parsed only when this check returns true; otherwise the loading text
                // is already hidden and the list is left unchanged.
                boolean isSucess = OnSucessParamTool.onSucessResult(TrainClassTimetableActivity.this, content);
                if (isSucess)
                {
                    ResultTrainClassCourse resultTrainClassCourse = GsonUtils.fromJson(content,ResultTrainClassCourse.class);
                    if(resultTrainClassCourse != null)
                    {
                        List<TrainClassCourse> list = resultTrainClassCourse.getTrainClassList();
                        if(list != null && list.size()>0)
                        {
                            loadingTextView.setVisibility(View.GONE);
                            // Sets the date flags in order, continuing from currentDate.
                            list = IsShowTime(list);
                        }
                        else
                        {
                            // An empty or null result shows the empty-state text only on page 1;
                            // later pages show no message.
                            if(pageNow == 1)
                            {
                                loadingTextView.setVisibility(View.VISIBLE);
                                loadingTextView.setText("暂无相关内容");
                            }
                        }
                        // On page 1 a null list still gives an empty list bound to a new adapter.
                        initClassCourseAdapter(pageNow,list);
                        resultTrainClassCourse.setTrainClassList(list);
                        // The raw response string is cached, so the flags set above are not
                        // stored; IsShowTime runs again when the cache is read.
                        saveTrainCourse(content);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content,Throwable error)
            {
                loadingTextView.setVisibility(View.GONE);
                AbToastUtil.showToast(TrainClassTimetableActivity.this, error.getMessage());
                // Stops the header spinner whichever page failed.
                mAbPullToRefreshView.onHeaderRefreshFinish();
            }

            @Override
            public void onFinish()
            {
                // 结束刷新状态
                if(pageNow == 1)
                {
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                }
                else
                {
                    mAbPullToRefreshView.onFooterLoadFinish();
                }
            }
        });
    }

    /**
     * 保存数据到本地缓存
     * @param content 内容
     */
    private void saveTrainCourse(String content)
    {
        // Blank responses are not cached, so an earlier cached copy survives.
        if(!StringHelper.toTrim(content).equals(""))
        {
            //保存缓存
            mCache.put("trainCourseContentListCacheKey" + trainclass_id,content);
        }
    }

    /**
     * 功能描述：分析每条数据的日期是否与上一条一致，不一致时显示日期
     *
     * @param list 当前返回的培训课程数据集
     */
    private List<TrainClassCourse> IsShowTime(List<TrainClassCourse> list)
    {
        // Walks the list in order and flags a course to show its date when its day differs from
        // the previous flagged day; for example, with currentDate empty and courses on day A, day
        // A, day B, the flags come out true, false, true and currentDate ends as day B.
        for(TrainClassCourse trainClassCourse:list)
        {
            String startTime = trainClassCourse.getStart_time();
            // Only the day part of the start time is compared, so courses at different hours of
            // one day share one header.
            String startDate = DateHelper.formatDateString(startTime,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd");
            if(StringHelper.toTrim(currentDate).equals(""))
            {
                currentDate = startDate;
                trainClassCourse.setShowTime(true);
                continue;
            }
            if(!startDate.equals(currentDate))
            {
                currentDate = startDate;
                trainClassCourse.setShowTime(true);
                continue;
            }
            trainClassCourse.setShowTime(false);
        }
        return list;
    }

    /**
     * 描述：初始化课程表数据适配器
     *
     * @param pageNow      当前页
     * @param classCourses 数据结果集合
     */
    private void initClassCourseAdapter(int pageNow, List<TrainClassCourse> classCourses)
    {
        // Page 1 replaces the data and the adapter; any other page appends to the existing ones.
        if (pageNow == 1)
        {
            this.classCourses = classCourses;
            if (classCourses == null)
            {
                this.classCourses = new ArrayList<TrainClassCourse>();
            }
            // A new adapter is built for each page-1 load, bound to this.classCourses and to the
            // eight view ids of one row layout.
            classTimeTableAdapter = new TrainClassTimeTableAdapter(TrainClassTimetableActivity.this, this.classCourses, R.layout.trainclass_timetables_list_item,
                    new int[]{R.id.class_time_table_relative,R.id.class_time_table_line_day,R.id.class_time_table_line_month,R.id.class_time_table_startTime,R.id.class_time_table_name,R.id.class_time_table_teacher,R.id.class_time_table_address,R.id.class_time_table_layout});
            customListView.setAdapter(classTimeTableAdapter);
        }
        else
        {
            // Appends to the list the adapter already holds, then notifies it so the new rows are
            // drawn.
            this.classCourses.addAll(classCourses);
            classTimeTableAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 单击事件
     * @param v
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.trainclass_goback:
                TrainClassTimetableActivity.this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 页面刷新监听事件
     * @param view
     */
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view)
    {
        refreshTask();
    }

    /**
     * 页面加载更多
     * @param view
     */
    @Override
    public void onFooterLoad(AbPullToRefreshView view)
    {
        loadMoreTask();
    }

    /**
     * 刷新操作
     */
    private void refreshTask()
    {
        // Resets to page 1 and takes a new refresh time before reloading, so onSuccess rebuilds
        // the adapter.
        currentPage = 1;
        currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
        initData(currentPage,currentTime);
    }

    /**
     * 加载更多操作
     */
    private void loadMoreTask()
    {
        // Pre-increments, so pageNow is not 1 and the result goes to the append branch and the
        // footer finish.
        initData(++currentPage,currentTime);
    }
}
