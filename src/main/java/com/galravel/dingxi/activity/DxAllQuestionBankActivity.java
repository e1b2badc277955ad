/*
 * Shows question banks in three levels: a horizontal row of top categories, an optional left
 * column of subcategories, and a paged list of banks on the right, each filled from a POST
 * request. Loading runs as a chain. getTitleTabData picks the first category, getList picks its
 * first subcategory and stores the id in mType, and getRightItemData fetches a page for mType,
 * with mPageNew and pageCount driving refresh and load-more. Starting a bank downloads its
 * questions through getSubjectData into QuestionSubjectService, and a Handler message then opens
 * the practice screen. Collect buttons toggle a bank's favourite flag on the server and in the
 * shown row.
 */
package com.galravel.dingxi.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDateUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galravel.base.BaseExamActivity;
import com.galravel.base.ContentView;
import com.galravel.base.FastBaseAdapter;
import com.galravel.dingxi.adapter.DxLeftItemAdapter;
import com.galravel.dingxi.adapter.DxQuestionBankAdapter;
import com.galravel.dingxi.adapter.DxTabTitleAdapter;
import com.galravel.dingxi.bean.DxQuestionBank;
import com.galravel.dingxi.bean.DxTitleEntity;
import com.galravel.exam.activity.QuestionIndexActivity;
import com.galravel.exam.bean.QuestionBank;
import com.galravel.exam.bean.QuestionSubject;
import com.galravel.exam.bean.QuestionSubjectBean;
import com.galravel.exam.dbservice.QuestionSubjectService;
import com.galravel.examine.utils.CollectionUtils;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.StringHelper;
import com.vise.log.ViseLog;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.kobjects.base64.Base64;

@ContentView(R.layout.activity_dx_all_question_bank)
public class DxAllQuestionBankActivity extends BaseExamActivity implements AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {

    @BindView(R.id.left_rv)
    RecyclerView mLeftRv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tab_rv)
    RecyclerView mTabRv;
    @BindView(R.id.goback)
    ImageView mGoback;
    @BindView(R.id.textView1)
    TextView mTextView1;
    @BindView(com.ab.R.id.top)
    RelativeLayout mTop;
    @BindView(R.id.no_data_tv)
    TextView mNoDataTv;
    @BindView(R.id.list_loading)
    TextView list_loading;

    private DxTabTitleAdapter mTitleAdapter = new DxTabTitleAdapter();
    private DxLeftItemAdapter mLeftItemAdapter = new DxLeftItemAdapter();
    private DxQuestionBankAdapter mRightItemAdapter = new DxQuestionBankAdapter();
    /**
     * Value of the "type" extra, 1 by default. A value of 1 gives the screen the all-banks title
     * and any other value the post-banks title, and the same number is sent with the category and
     * bank requests and to the search screen.
     */
    private int type;
    private CustomDialog alertDialog;
    @BindView(R.id.exam_list_score_id)
    AbPullToRefreshView mAbPullToRefreshView;
    private AbHttpUtil mAbHttpUtil;
    /**
     * Total pages reported by the last bank-list response, and -1 until one arrives, so
     * onFooterLoad never asks for another page before the first response.
     */
    private int pageCount = -1;
    private  QuestionSubjectService questionService;
    private ProgressDialog dialog;
    private static final int FINISH= 1;
    /**
     * Rows of the most recent question download, replaced on every successful getSubjectData
     * response.
     */
    private List<QuestionSubject> questionList;
    /**
     * Reset to 1 on every category change or refresh. The success handler reads this field rather
     * than the requested page when it decides between replacing and appending rows.
     */
    private int mPageNew;//当前页

    /**
     * Id of the category whose banks are requested. getRightItemData reads it when it builds each
     * request, so it must be set before that call.
     */
    private String mType;

    /**
     * Records of the last fetched bank page, cleared when a new request starts.
     */
    private List<QuestionBank> rightList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 1);
        rightList = new ArrayList<>();
        if (type == 1) {
            mTextView1.setText("全部题库");
        } else {
            mTextView1.setText("岗位题库");
        }
        questionService= new QuestionSubjectService(DxAllQuestionBankActivity.this);
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mTabRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mTabRv.setAdapter(mTitleAdapter);
        // Clicking a top category marks only that entry selected and reloads from it. mType is
        // first set to the category's own id, and getList then overwrites it with the first
        // subcategory's id whenever the category has subcategories.
        mTitleAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int object, int position) {
                ViseLog.e(position);
                for (int i = 0; i < mTitleAdapter.getData().size(); i++) {
                    if (i == position) {
                        mTitleAdapter.getData().get(position).setSelect(true);
                        mType = mTitleAdapter.getData().get(position).getId();
                        mPageNew = 1;
                        getList(mTitleAdapter.getData().get(position));
                    } else {
                        mTitleAdapter.getData().get(i).setSelect(false);
                    }
                }
                mTitleAdapter.notifyDataSetChanged();
            }
        });
        mLeftRv.setLayoutManager(new LinearLayoutManager(this));
        mLeftRv.setAdapter(mLeftItemAdapter);
        // Same single-selection loop for the left column. The clicked entry goes to the getList
        // overload that only sets mType and loads page 1 of its banks.
        mLeftItemAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int object, int position) {
                for (int i = 0; i < mLeftItemAdapter.getData().size(); i++) {
                    if (i == position) {
                        mLeftItemAdapter.getData().get(position).setSelect(true);
                        mType = mLeftItemAdapter.getData().get(position).getId();
                        mPageNew = 1;
                        getList(mLeftItemAdapter.getData().get(position));
                    } else {
                        mLeftItemAdapter.getData().get(i).setSelect(false);
                    }
                }
                mLeftItemAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mRightItemAdapter);
        // ids is the clicked view's id and o is the row position. The start button acts on the
        // bank's download status, and the collect button toggles its favourite flag.
        mRightItemAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int ids, int o) {
                switch (ids) {
                    case R.id.begin_test_tv:
                        QuestionBank detailsBean = mRightItemAdapter.getItem( o );
                        //0：未加载；1：加载中；2：加载完；
                        int _id = detailsBean.get_statuts();
                        // Status 0 downloads the bank, and status 2 downloads it again and
                        // replaces the old copy once the new questions arrive. Status 1 fetches
                        // nothing and only asks whether to continue or restart.
                        switch (_id) {
                            case 0:
                                // Status 0 clears any bank and question records for this id before
                                // the request is sent, so a failed download leaves nothing stored
                                // for it.
                                questionService.deleteQuestionBank( detailsBean.getId() );
                                //删除原有的题目
                                questionService.deleteQuestionByTikuid( detailsBean.getId() );
                                getSubjectData( detailsBean, "正在加载题库......" );
                                break;
                            case 1:
                                showDialog( detailsBean );
                                break;
                            case 2:
                                getSubjectData( detailsBean, "正在更新题库......" );
                                break;

                        }
                        break;

                    case R.id.collect_tv:
                        QuestionBank quesBean = mRightItemAdapter.getItem( o );
                        // The row's current flag chooses which request to send. The flag itself
                        // changes only after the server reports success.
                        if (quesBean.isDocollect_()) {
                            cancelCollect( o, quesBean.getId() );
                        } else {
                            doCollect( o, quesBean.getId() );
                        }
                        break;
                }
            }
        });
        // Footer loading drives paging through onFooterLoad, and the header pull restarts at page
        // 1 through onHeaderRefresh.
        mAbPullToRefreshView.setOnFooterLoadListener( this );
        mAbPullToRefreshView.setLoadMoreEnable( true );
        mAbPullToRefreshView.setOnHeaderRefreshListener( this );
        mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable( this.getResources().getDrawable(
                R.drawable.progress_circular ) );
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout( 20000 );
        // Starts the loading chain, so every list on screen is filled from this response onward.
        getTitleTabData();
    }

    /**
     * 从服务器获取数据
     *
     * @param tikuId
     */
    private void getSubjectData( final QuestionBank tikuId, final String msg) {
        // Posts the bank id and stores the returned questions locally. The progress dialog opened
        // in onStart is kept in the shared dialog field and is closed in onFinish, in the handler
        // or in onFailure.
        mAbHttpUtil = AbHttpUtil.getInstance( DxAllQuestionBankActivity.this );
        mAbHttpUtil.setTimeout( 20000 );
        String url = "https://training.example:17000/v3/examtraining/examtraining_queryExamQuestion";
        AbRequestParams params = new AbRequestParams();
        params.put("tiku_id", tikuId.getId() );
        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
            // Set only when questions were written and the bank record was added. onFinish uses it
            // to choose between opening the practice screen and just closing the dialog. Each
            // request gets its own listener, so the flag starts false every time.
            private boolean stored;

            @Override
            public void onStart() {
                dialog = ProgressDialog.show( DxAllQuestionBankActivity.this.mContext, "温馨提示", msg );

            }
            @Override
            public void onSuccess(int statusCode, String content) {
                //将服务器返回的数据进行解析
                QuestionSubjectBean questionSubjectBean = GsonUtils.fromJson( content, QuestionSubjectBean.class );
                if (null != questionSubjectBean && questionSubjectBean.getRows() != null) {
                    questionList = questionSubjectBean.getRows();
                    for (QuestionSubject subject : questionList) {
                        // Images arrive as Base64 text. Each one is decoded into bytes kept in
                        // pic_, and the text field is emptied.
                        String img = subject.getImg_stream();
                        if (!StringUtils.isEmpty( img )) {
                            byte[] data = Base64.decode( img );
                            subject.setImg_stream( "" );
                            subject.setPic_( data );
                        }
                    }
                    // Old records are removed only when the response holds rows, so an empty
                    // answer keeps the previous copy of the bank.
                    if (!CollectionUtils.isNullOrEmpty( questionList )) {
                        questionService.deleteQuestionBank( tikuId.getId() );
                        questionService.deleteQuestionByTikuid( tikuId.getId() );
                    }
                    // The bank record is added only when addQuestionSubject reports at least one
                    // written row.
                    if(questionService.addQuestionSubject( questionList )>0){
                        questionService.addQuestionBank( tikuId );
                        stored = true;
                    }
                }
            }

            @Override
            public void onFinish() {
                // The handler dismisses the progress dialog and opens the
                // practice screen for this bank.
                if (!stored) {
                    dialog.dismiss();
                    return;
                }
                Message msg = new Message();
                msg.what = FINISH;
                // The bank travels as the message object and is cast back in handleMessage.
                msg.obj = tikuId;
                handler.sendMessage( msg );
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // A failed request shows the error text. Stored records are not touched here.
                dialog.dismiss();
                AbToastUtil.showToast( DxAllQuestionBankActivity.this.mContext, error.getMessage() );
            }
        });

    }

    /**
     * Created with the no-argument constructor while the activity is built, so it runs messages on
     * that thread's looper. Only FINISH is handled.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //控制进度条的关闭
            int what = msg.what;
            switch (what){
                case FINISH:
                    dialog.dismiss();
                    QuestionBank tikuId = (QuestionBank) msg.obj;
                    gongQuestionBank(tikuId);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 启动做题界面
     */
    private void gongQuestionBank(QuestionBank tikuId) {
        Intent intent1 = new Intent( DxAllQuestionBankActivity.this, QuestionIndexActivity.class);
        // Passes the trimmed bank name and the bank id as extras.
        intent1.putExtra("bankName", StringHelper.toTrim(tikuId.getName()));
        intent1.putExtra("tiku_id", tikuId.getId());
        startActivity( intent1 );
    }

    /**
     * 控制重新顺序练习开关
     */
    private void showDialog(final QuestionBank details) {
        // Built anew on each call and kept in alertDialog, so the button handlers can close it
        // after opening the practice screen.
        CustomDialog.Builder builder = new CustomDialog.Builder( DxAllQuestionBankActivity.this );
        builder.setTitle( "提示" );
        builder.setMessage( "是否继续练习？" );
        // Continue opens practice with the stored state left as it is, while restart first calls
        // clearQuestionBank for this bank.
        builder.setPositiveButton("继续练习", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               gongQuestionBank(details );
                alertDialog.dismiss();
            }
        });
        builder.setNegativeButton("重新练习", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //清空随机的题库ID
                questionService.clearQuestionBank( details.getId() );
                gongQuestionBank(details );
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    private void getTitleTabData() {
        // Requests the top categories for this screen's type. A non-empty answer selects its first
        // entry and loads from it, and an empty one clears the left column and shows list_loading
        // instead of the no-data text.
        AbRequestParams params = new AbRequestParams();
        params.put("type", type);
        mAbHttpUtil.post("https://questionbank.example:10090/questioinbankApi/homePage/queTypeList", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                ViseLog.e(content);
                DxTitleEntity questionBankEntity = GsonUtils.fromJson(content, DxTitleEntity.class);
                List<DxTitleEntity.DataDTO> list = questionBankEntity.getData();
                if (!CollectionUtils.isNullOrEmpty(list)) {
                    list.get(0).setSelect(true);
                    mType = list.get(0).getId();
                    mPageNew = 1;
                    getList(list.get(0));
                    list_loading.setVisibility(View.GONE);
                }else {
                    mLeftItemAdapter.clearData();
                    list_loading.setVisibility(View.VISIBLE);
                    mNoDataTv.setVisibility(View.GONE);
                }

                // The tab row receives the list after its first entry was marked selected, so that
                // entry shows as chosen.
                mTitleAdapter.setDataFirst(list);
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(DxAllQuestionBankActivity.this.mContext, error.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void getList(DxTitleEntity.DataDTO data) {
        // Chooses the subcategory whose banks are loaded. With one subcategory the left column is
        // hidden and that one is used. With several, the column is shown and all entries but the
        // first are deselected: three entries with the second selected end with only the first
        // selected and its id in mType. Without subcategories both lists are cleared and the
        // no-data text shows.
        if (!CollectionUtils.isNullOrEmpty(data.getChildQuetypeList_())) {
            if (data.getChildQuetypeList_().size() == 1) {
                mLeftRv.setVisibility(View.GONE);
                mType = data.getChildQuetypeList_().get(0).getId();
                mPageNew = 1;
                getRightItemData( 1);
            } else {
                mLeftRv.setVisibility(View.VISIBLE);
                for(int i = 0;i<data.getChildQuetypeList_().size();i++){
                    data.getChildQuetypeList_().get(i).setSelect(false);
                }
                data.getChildQuetypeList_().get(0).setSelect(true);
                mType = data.getChildQuetypeList_().get(0).getId();
                mPageNew = 1;
                getRightItemData( 1);
            }
            // The left adapter is refilled after the selection flags are set, so the first entry
            // appears chosen.
            mLeftItemAdapter.setDataFirst(data.getChildQuetypeList_());

        } else {
            mLeftItemAdapter.clearData();
            mLeftRv.setVisibility(View.GONE);
            mRightItemAdapter.clearData();
            mNoDataTv.setVisibility(View.VISIBLE);
        }

    }
    private void getList(DxTitleEntity.DataDTO.ChildQuetypeListDTO data) {
        // Loads page 1 for a single subcategory entry. A null entry clears the bank list and shows
        // the no-data text.
        if (data!=null) {
                mType = data.getId();
                mPageNew = 1;
                getRightItemData( 1);
        } else {
            mRightItemAdapter.clearData();
            mNoDataTv.setVisibility(View.VISIBLE);
        }
    }

    private void getRightItemData(int page) {
        // Fetches one page of banks for mType. The request sends pageNow, the screen type, the
        // category id, the current time and, only when a user is logged in, the user id.
        if (rightList != null) {
            rightList.clear();
        }
        ViseLog.e(page);
        ViseLog.e(mType);
        AbRequestParams params = new AbRequestParams();
        params.put("pageNow", page);
        params.put("type", type);
        params.put("queTypeId", mType);
        params.put("update_time", AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        User userBean = ((GlobalApplication) getApplication()).getUserBean();
        if (userBean!= null) {
            params.put("user_id", userBean.getId());
        }
        mAbHttpUtil.post("https://questionbank.example:10090/questioinbankApi/homePage/postQuestion", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                ViseLog.e(content);
                DxQuestionBank questionBankEntity = GsonUtils.fromJson(content, DxQuestionBank.class);
                // The body is parsed twice: once into DxQuestionBank for the data, and once as a
                // plain JSON object only to test whether it has any fields.
                JSONObject jsonObject =JSON.parseObject(content);
                if (questionBankEntity.getData()!=null) {
                    List<QuestionBank> list = questionBankEntity.getData().getRecords();
                    rightList = list;
                    // pageCount takes the server's page total whenever the body has any field.
                    // Otherwise it falls back to -1, which stops further footer loads.
                    if (jsonObject.size()>0) {
                        pageCount = questionBankEntity.getData().getPages();
                    }else{
                        pageCount =-1;
                    }
                    if (!CollectionUtils.isNullOrEmpty(list)) {
                        // Each fetched page goes through initQuestionBankList before it is
                        // displayed, the same step that onResume repeats.
                        List<QuestionBank> questionBanks=questionService.initQuestionBankList( list );
                        // mPageNew, not the requested page, decides what happens: page 1 replaces
                        // the list and hides the no-data text, and a later page appends its rows.
                        if (mPageNew == 1) {
                            mRightItemAdapter.setDataFirst(questionBanks);
                            mNoDataTv.setVisibility(View.GONE);
                        } else {
                            mRightItemAdapter.addData(questionBanks);
                        }
                    } else {
                        // An empty later page leaves the rows as they are. Only an empty first
                        // page clears the list.
                        if (mPageNew == 1) {
                            mRightItemAdapter.clearData();
                            mRightItemAdapter.notifyDataSetChanged();
                            mNoDataTv.setVisibility(View.VISIBLE);
                        }
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(DxAllQuestionBankActivity.this.mContext, error.getMessage());
                mAbPullToRefreshView.onHeaderRefreshFinish();
                // A failed load-more step rolls mPageNew back. For example, page 3 failing while
                // mPageNew is still 3 returns it to 2, so the next footer pull asks for page 3
                // again. The check skips the rollback if a refresh has since moved mPageNew.
                if (page > 1 && mPageNew == page) {
                    mPageNew--;
                }
            }

            @Override
            public void onFinish() {
                // The requested page chooses which indicator to stop: page 1 comes from a refresh
                // or category change, and later pages come from footer loading.
                if (page == 1) {
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                } else {
                    mAbPullToRefreshView.onFooterLoadFinish();
                }
            }
        });
    }

    @OnClick({R.id.goback, R.id.search_ll})
    public void onViewClicked(View view) {
        // Search opens with the same type value, and back closes the screen.
        switch (view.getId()) {
            case R.id.search_ll:
                Intent intents = new Intent();
                intents.putExtra("type", type);
                startNewActivity( DxAllQuestionBankSearchActivity.class, intents );

                break;
            case R.id.goback:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在每次更新的时候调用
        if (rightList !=null&&rightList.size()>0){
            rightList = questionService.initQuestionBankList(rightList);
        }
        List<QuestionBank> shown = mRightItemAdapter.getData();
        if (shown != null && shown.size() > 0) {
            mRightItemAdapter.setDataFirst(questionService.initQuestionBankList(new ArrayList<>(shown)));
        }
    }
    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        // Loads the next page only while mPageNew is below pageCount. With 3 pages and mPageNew at
        // 2 it asks for page 3. At 3, or with pageCount -1, it only stops the footer indicator.
        if (mPageNew < pageCount) {
            mPageNew++;
            getRightItemData( mPageNew);
        } else {
            mAbPullToRefreshView.onFooterLoadFinish();
        }
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        // A header pull always reloads page 1 of the current mType, so the success handler
        // replaces the list.
        mPageNew = 1;
        getRightItemData( 1);
    }

    
    /**
     * 收藏和取消收藏的ui界面控制
     */

    private void doCollect(int indexs, String tikuid) {
        // Posts the bank id to the collect endpoint. On a success flag in the reply, the row at
        // the position captured at the click is marked collected and redrawn. Any exception while
        // updating that row, such as an index outside the current list, is printed and ignored.
        AbRequestParams requestParams = new AbRequestParams();
        requestParams.put( "tikuId", tikuid );
        ViseLog.e( tikuid );
        mAbHttpUtil.post("https://questionbank.example:10090/questioinbankApi/questionbank/doCollect", requestParams, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                ViseLog.e( content );
                JSONObject jsonObject = JSON.parseObject( content );
                // fastjson's getBooleanValue yields false when the success field is absent, so a
                // reply without it changes nothing.
                if (jsonObject.getBooleanValue( "success" )) {
                    try {
                        AbToastUtil.showToast( DxAllQuestionBankActivity.this.mContext, "收藏成功" );
                        mRightItemAdapter.getData().get( indexs ).setDocollect_( true );
                        mRightItemAdapter.refreshNotifyItemChanged( indexs );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast( DxAllQuestionBankActivity.this.mContext, error.getMessage() );
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 设置默认的HTTPS连接配置
     */
    public static void handleSSLHandshake() {
        // Builds a TLS context with the platform's default key and trust managers, since both are
        // passed as null. Its socket factory becomes the process-wide default for
        // HttpsURLConnection. Any exception is swallowed, and the previous default stays in place.
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }

    }

    private void cancelCollect(int indexs, String tikuid) {

        // Mirror of doCollect against the cancel endpoint. A success flag clears the row's
        // collected mark and redraws it, with no toast on success.
        AbRequestParams requestParams = new AbRequestParams();
        requestParams.put( "tikuId", tikuid );
        ViseLog.e( tikuid );
        mAbHttpUtil.post("https://questionbank.example:10090/questioinbankApi/questionbank/cancelCollect", requestParams, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                ViseLog.e( content );
                JSONObject jsonObject = JSON.parseObject( content );
                if (jsonObject.getBooleanValue( "success" )) {
                    try {
                        mRightItemAdapter.getData().get( indexs ).setDocollect_( false );
                        mRightItemAdapter.refreshNotifyItemChanged( indexs );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast( DxAllQuestionBankActivity.this.mContext, error.getMessage() );
            }

            @Override
            public void onFinish() {
            }
        });
    }

}
