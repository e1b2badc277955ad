/*
 * Shows the forum's column list. initView builds the views, the image options and a RecyclerView
 * backed by ColumnAdapter over the list field. initData posts a request and parses the JSON reply
 * into ColumnBean, which is swapped into the adapter. Tapping a child view inside a row posts that
 * column's id to the add-column request and, once accepted, drops the row from list. Each request
 * shows a loading popup that the listener's onFinish dismisses.
 */
package com.galravel.forum.acticity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.base.BaseActivity;
import com.galravel.forum.adapter.ColumnAdapter;
import com.galravel.forum.bean.ColumnBean;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class ColumnActivity extends BaseActivity implements View.OnClickListener{
    private RecyclerView mRecyclerColumn;
    private ColumnAdapter columnAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Backing data for the adapter: initView starts it empty, initData replaces it with the server
     * array, and the child-click handler indexes and removes from it, so it must stay the list the
     * adapter last received.
     */
    private List<ColumnBean.DataDTO> list;
    private ImageView backImageView;
    /**
     * Created from AbHttpUtil.getInstance the first time a request needs it and reused by every
     * later request.
     */
    private AbHttpUtil httpUtil;
    private GlobalApplication appliaction;
    private User userInfo;
    private TextView top_center_txt;
    /**
     * Empty-state label, shown in place of the RecyclerView when the server returns no columns.
     */
    private TextView tv_message;
    /**
     * 列表图片加载
     */
    private DisplayImageOptions options;


    /**
     * 初始化布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_column;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

        final BasePopupView loadingPopup = new XPopup.Builder(ColumnActivity.this)
                .asLoading("加载中。。。")
                .show();

        if(httpUtil==null){
            httpUtil= AbHttpUtil.getInstance(ColumnActivity.this);
        }
        // The timeout is set on the held instance before each request, so it also stays in force
        // for later posts.
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();

        httpUtil.post("https://forum.example:16110/luntanapi/column/getAllColumnList", params, new AbStringHttpResponseListener() {

            @Override
            public void onSuccess(int statusCode, String content) {
                // Rows change only when OnSucessParamTool.onSucessResult accepts the content and
                // StringHelper.toTrim does not reduce it to an empty string.
                if (OnSucessParamTool.onSucessResult(ColumnActivity.this,content)) {
                    if (StringHelper.toTrim(content).equals("")) {
                        return;
                    }
                    ColumnBean bean= GsonUtils.fromJson(content,ColumnBean.class);
                    if (bean!=null){
                        // A non-empty data array is shown and hides tv_message; a null or empty
                        // array hides the RecyclerView and shows tv_message; if GsonUtils returns
                        // null the screen is left as it was.
                        if (bean.getData()!= null&&bean.getData().size()>0){
                            // list is reassigned to the parsed array, so positions from the
                            // child-click handler index the same rows the adapter displays.
                            list=bean.getData();
                            columnAdapter.setNewData(list);
                            mRecyclerColumn.setVisibility(View.VISIBLE);
                            tv_message.setVisibility(View.GONE);
                        }else{
                            mRecyclerColumn.setVisibility(View.GONE);
                            tv_message.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                loadingPopup.dismiss();
            }

            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                // A failure only toasts the throwable's message; whatever list is on screen stays.
                AbToastUtil.showToast(ColumnActivity.this,error.getMessage());
            }
        });
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        appliaction = (GlobalApplication) getApplication();
        if(appliaction.getUserBean()!=null){
            userInfo=appliaction.getUserBean();
        }

        backImageView = (ImageView) findViewById(R.id.goback);
        tv_message=(TextView)findViewById(R.id.tv_message);
        backImageView.setOnClickListener(this);
        top_center_txt = (TextView) findViewById(R.id.top_center_txt);
        top_center_txt.setText("栏目列表");
        mRecyclerColumn = (RecyclerView)findViewById(R.id.recycler_column);

        // Starts empty so the adapter has a non-null list before the first response arrives.
        list = new ArrayList<>();

        // Rows show loading_video while an image loads and icon_column for an empty URI or a
        // failed load; loading waits 500 ms, results are cached in memory and on disk, and bitmaps
        // decode as RGB_565 (2 bytes per pixel instead of 4) with an integer sample size to cut
        // memory.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading_video)
                .showImageForEmptyUri(R.mipmap.icon_column)
                .showImageOnFail(R.mipmap.icon_column)
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(500).cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();

        linearLayoutManager = new LinearLayoutManager(this);

        columnAdapter = new ColumnAdapter(R.layout.item_column, list,this,options);

        mRecyclerColumn.setLayoutManager(linearLayoutManager);//设置布局

        mRecyclerColumn.setAdapter(columnAdapter);//设置适配器

        // Fires for clicks on child views inside a row, not on the whole row.
        columnAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                final BasePopupView loadingPopup = new XPopup.Builder(ColumnActivity.this)
                        .asLoading("加载中。。。")
                        .show();

                if(httpUtil==null){
                    httpUtil= AbHttpUtil.getInstance(ColumnActivity.this);
                }
                httpUtil.setTimeout(20000);
                AbRequestParams params = new AbRequestParams();
                // The item is captured before the request so the response removes that exact
                // object even if rows have shifted in the meantime.
                final ColumnBean.DataDTO item = list.get(position);
                params.put("columnId", item.getId());
                httpUtil.post("https://forum.example:16110/luntanapi/column/addColumn", params, new AbStringHttpResponseListener() {

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        if (OnSucessParamTool.onSucessResult(ColumnActivity.this,content)) {
                            if (StringHelper.toTrim(content).equals("")) {
                                return;
                            }
                            // Removal is by object, so a second response for an already removed
                            // item leaves list unchanged.
                            list.remove(item);
                            columnAdapter.setNewData(list);
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        loadingPopup.dismiss();
                    }

                    @Override
                    public void onFailure(int statusCode, String content,
                                          Throwable error) {
                        AbToastUtil.showToast(ColumnActivity.this,error.getMessage());
                    }
                });
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener.
        switch (v.getId()) {
            case R.id.goback:
                this.finish();
                break;
            default:
                break;
        }
    }
}
