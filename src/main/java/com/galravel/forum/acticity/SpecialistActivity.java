/*
 * Shows the teachers of one column as a selectable list and hands the chosen names and IDs back to
 * the calling screen. initView reads the "teacherIds" and "columnId" extras, builds the adapter
 * and registers the row toggle, and initData relies on those fields when it posts the column ID
 * and fills the list. Two parallel lists hold the current selection, and leaving by the go-back
 * view or the Back key joins them into comma-separated strings for the result Intent.
 */
package com.galravel.forum.acticity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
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
import com.galravel.forum.adapter.SpecialistAdapter;
import com.galravel.forum.bean.ColumnTeacherBean;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:专家列表
 */
public class SpecialistActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerSpecialist;
    private ImageView mGoback;
    private LinearLayoutManager linearLayoutManager;
    private SpecialistAdapter specialistAdapter;
    private DisplayImageOptions options;//图片缓存类
    /**
     * Rows shown by the adapter; initData replaces it with the server data, and the click handler
     * reads rows from whatever list this field holds.
     */
    private List<ColumnTeacherBean.DataDTO> list;
    /**
     * Parallel to teacherIdslist: index i in both lists always describes the same teacher, because
     * every add and remove touches both at once.
     */
    private List<String> namelist = new ArrayList<>();
    private List<String> teacherIdslist = new ArrayList<>();

    private String teacherId;
    private String columnId;

    private AbHttpUtil httpUtil;

    private GlobalApplication appliaction;
    private User userInfo;
    /**
     * Accumulators for the comma-joined result strings built when the screen is left.
     */
    private StringBuffer name = new StringBuffer();
    private StringBuffer teacherIds = new StringBuffer();
    /**
     * Incoming IDs split on commas, e.g. "3,7" becomes {"3","7"}, used to pre-select rows once
     * data arrives.
     */
    private String[] teacherIdq = {};

    private TextView tv_message;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_specialist;
    }

    @Override
    public void initData() {
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(this);
        }
        // Requests wait up to 20000 ms (20 s).
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("columnId", columnId);
        httpUtil.post("https://forum-api.example:16110/luntanapi/column/getColumnTeacherList", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {

                // Parsing continues only when the helper accepts the response content.
                if (OnSucessParamTool.onSucessResult(SpecialistActivity.this, content)) {
                    // A blank body is ignored, leaving the list and message views as they were.
                    if (!StringHelper.toTrim(content).equals("")) {
                        ColumnTeacherBean bean = GsonUtils.fromJson(content, ColumnTeacherBean.class);
                        if (bean != null) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                list = bean.getData();
                                // mark the teachers passed in by the caller as already selected
                                if (teacherId.length() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        // Every row is checked against every incoming ID, so each
                                        // matching row is marked and added to both selection
                                        // lists.
                                        for (int ix = 0; ix < teacherIdq.length; ix++) {

                                            if (list.get(i).getTeacherId().equals(teacherIdq[ix])) {
                                                list.get(i).setIstype(true);
                                                namelist.add(list.get(i).getTeacherName());
                                                teacherIdslist.add(list.get(i).getTeacherId());
                                            }

                                        }

                                    }
                                }

                                // Hands the fetched list, with its pre-set selection flags, to the
                                // adapter and swaps the empty-state message for the list.
                                specialistAdapter.setNewData(list);
                                tv_message.setVisibility(View.GONE);
                                mRecyclerSpecialist.setVisibility(View.VISIBLE);
                            } else {
                                // An empty or missing data array shows the message view instead of
                                // the list.
                                tv_message.setVisibility(View.VISIBLE);
                                mRecyclerSpecialist.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(final int resultCode, final String errorMsg, final Throwable t) {
                // The throwable's message is shown as a toast.
                AbToastUtil.showToast(SpecialistActivity.this, t.getMessage());
            }
        });

    }


    @Override
    public void initView() {
        // Comma-separated IDs of teachers chosen earlier, split right away into teacherIdq.
        teacherId = getIntent().getStringExtra("teacherIds");
        teacherIdq = teacherId.split(",");
        appliaction = (GlobalApplication) getApplication();
        columnId = getIntent().getStringExtra("columnId");
        if (appliaction.getUserBean() != null) {
            userInfo = appliaction.getUserBean();
        }
        mGoback = findViewById(R.id.goback);
        mRecyclerSpecialist = findViewById(R.id.recycler_specialist);
        tv_message = findViewById(R.id.tv_message);

        mGoback.setOnClickListener(this);

        list = new ArrayList<>();
        // Display options handed to the adapter; every placeholder case uses the same loading
        // drawable, images are cached in memory and on disk, and decoded as RGB_565.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading_video) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.loading_video) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.loading_video) // 设置图片加载或解码过程中发生错误显示的图片
                .resetViewBeforeLoading(false)  // default 设置图片在加载前是否重置、复位
                .delayBeforeLoading(500)  // 下载前的延迟时间
                .cacheInMemory(true) // default 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // default 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // default 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565) // default 设置图片的解码类型
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT) // default 设置图片的缩放方式
                .build();

        linearLayoutManager = new LinearLayoutManager(this);
        // The adapter starts with the empty list created just above and receives real rows later
        // through setNewData.
        specialistAdapter = new SpecialistAdapter(R.layout.item_specialist, list, this, options);
        mRecyclerSpecialist.setLayoutManager(linearLayoutManager);
        mRecyclerSpecialist.setAdapter(specialistAdapter);
        specialistAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {


            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // An unselected row is marked and appended to both selection lists, keeping their
                // indices aligned.
                if (!list.get(position).isIstype()) {
                    list.get(position).setIstype(true);
                    namelist.add(list.get(position).getTeacherName());
                    teacherIdslist.add(list.get(position).getTeacherId());
                } else {
                    // A selected row is cleared by finding its index in the ID list and removing
                    // that same index from both lists.
                    for (int i = 0; i < namelist.size(); i++) {
                        // A row is found for removal by teacher ID, not by name.
                        if (teacherIdslist.get(i).equals(list.get(position).getTeacherId())) {
                            namelist.remove(i);
                            teacherIdslist.remove(i);
                            list.get(position).setIstype(false);
                        }
                    }
                }
                // Re-binding the list redraws the rows so the changed selection flag is shown.
                adapter.setNewData(list);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A result is set only when at least one teacher is selected.
        if (namelist.size() > 0) {
            for (int i = 0; i < namelist.size(); i++) {
                // Each name is appended with a trailing comma, e.g. ["A","B"] gives "A,B,".
                name = name.append(namelist.get(i) + ",");
            }

            for (int i = 0; i < teacherIdslist.size(); i++) {
                teacherIds = teacherIds.append(teacherIdslist.get(i) + ",");
            }
            Intent intent = new Intent();
            // Dropping the last character removes the trailing comma, so "A,B," becomes "A,B"; the
            // IDs are joined the same way on the next line.
            intent.putExtra("name", name.toString().substring(0, name.length() - 1));
            intent.putExtra("teacherIds", teacherIds.toString().substring(0, teacherIds.length() - 1));
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // With nothing selected the screen closes without setResult, so the caller sees
            // Android's default RESULT_CANCELED and no data.
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key builds the same result as the go-back view, so both ways out return the
        // selection.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (namelist.size() > 0) {
                for (int i = 0; i < namelist.size(); i++) {
                    name = name.append(namelist.get(i) + ",");
                }

                for (int i = 0; i < teacherIdslist.size(); i++) {
                    teacherIds = teacherIds.append(teacherIdslist.get(i) + ",");
                }
                Intent intent = new Intent();
                intent.putExtra("name", name.toString().substring(0, name.length() - 1));
                intent.putExtra("teacherIds", teacherIds.toString().substring(0, teacherIds.length() - 1));
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                finish();
            }

        }
        // The key event is still passed to the superclass after the result has been set.
        return super.onKeyDown(keyCode, event);

    }
}
