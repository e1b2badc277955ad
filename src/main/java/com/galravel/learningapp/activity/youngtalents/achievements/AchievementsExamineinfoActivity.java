/*
 * Shows one achievement application for review and lets the reviewer pass or reject it. onCreate
 * runs initView, which reads the applyId and "undone" extras and builds the image loader and
 * loading dialog, then loadData posts applyId to one of two endpoints chosen by plage. A
 * successful reply goes to initmessage, which fills the rows and replaces applyId, and to
 * initImageAdapter, which fills the thumbnail grid. pass and reject post the current applyId; a
 * reply without data sends RxBus event 20001 and finishes, while a reply with data renders that
 * record in place. Tapping a thumbnail opens AchievementImageActivity with urls and the tapped
 * position.
 */
package com.galravel.learningapp.activity.youngtalents.achievements;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ab.fragment.AbSampleDialogFragment;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.adapter.AchievementImageAdapter;
import com.galravel.learningapp.activity.youngtalents.bean.PerformanceApplyBean;
import com.galravel.learningapp.activity.youngtalents.entity.PerformanceApply;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.view.ItemGridView;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AchievementsExamineinfoActivity extends FragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Rebuilt from customBuilder on every pass click, so both button handlers always dismiss the
     * instance that is currently showing.
     */
    private CustomDialog alertDialog;
    private CustomDialog.Builder customBuilder;
    /**
     * Holds the bottom reject-reason dialog so its send and cancel handlers can dismiss it.
     */
    private AbSampleDialogFragment mDialog;//通用对话框

    /**
     * Set in initConfig during onCreate, which runs before onResume and onPause touch it.
     */
    private ImageLoader imageLoader;
    private DisplayImageOptions options;


    private TextView tvLevel,tvIntegralcriteria,tvName,tvTime,tvNum, tvSubmit, endtimeView,tvmaterial, tvYeartime, tvScore, tvTitle;
    private ItemGridView noScrollGridView;  //gridView
    private LinearLayout rlstandard;
    /**
     * 1 by default, 2 when the "undone" extra says the record is finished. It picks the fetch
     * endpoint, hides the delete area and the standard section, and decides whether the back
     * button sends the RxBus event.
     */
    private int plage = 1;
    /**
     * Starts as the intent extra, then initmessage overwrites it with the id of whichever record
     * is displayed, so pass and reject always act on the record on screen.
     */
    private String applyId;   //申报Id
    /**
     * The img value of the last loaded record, handed unchanged to the full-screen viewer; the
     * grid itself is built from the thumbnail value.
     */
    private String urls;
    private Context mContext;
    /**
     * Loading dialog shown in each request's onStart and hidden through hintdiaglog.
     */
    private com.galravel.learningapp.activity.youngtalents.widget.CustomDialog dialog;  //加载框
    private AchievementImageAdapter adapter;
    /**
     * Created lazily by whichever request method runs first and then shared by loadData, pass and
     * reject.
     */
    private AbHttpUtil mAbHttpUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before loadData, because the request listener uses dialog and the
        // request needs applyId and plage, which initView sets.
        super.onCreate(savedInstanceState);
        //设置无标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features must be requested before content is added, so the no-title request comes
        // before setContentView.
        setContentView(R.layout.activity_achievements_examineinfo);
        //初始化控件
        initView();
        //加载数据
        loadData();
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs inside attachBaseContext because an override configuration has to be applied before
        // the activity first uses its resources.
        overrideFontScale(newBase);
    }

    private void overrideFontScale(Context context) {
        if (context == null) { return; }
        // Copies the configuration so the base context's own object is left untouched. Forcing
        // fontScale to 1 makes the layout ignore the system font-size setting.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = (float) 1;  //1为默认大小     还原字体大小
        applyOverrideConfiguration(configuration);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming and pausing the loader with the activity stops image work while the screen is
        // not in front.
        imageLoader.resume();
    }

    @Override
    protected void onPause() {
        imageLoader.pause();
        super.onPause();
    }

    public void initConfig() {
        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
        config.threadPriority(2);
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // The disk cache is limited to 5 MiB (5 * 1024 * 1024 = 5242880 bytes) and to 5 files.
        // LIFO order serves the most recently requested image first.
        config.diskCacheSize(5 * 1024 * 1024); // 5 MiB
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.diskCacheFileCount(5);
        config.threadPoolSize(2);
        ImageLoader.getInstance().init(config.build());

        // Images are cached in memory and on disk, start loading 1000 ms after being requested,
        // are not scaled, and are decoded as RGB_565, which uses 2 bytes per pixel instead of the
        // 4 of ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(1000)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.NONE)
                .build();
    }


    /**
     * 初始化控件
     */
    private void initView() {
        // Kept for the toasts shown from request callbacks.
        mContext = AchievementsExamineinfoActivity.this;
        initConfig();
        customBuilder = new CustomDialog.Builder(this);
        //实例化 自定义dialog
        dialog = new com.galravel.learningapp.activity.youngtalents.widget.CustomDialog(AchievementsExamineinfoActivity.this, R.style.CustomDialog);
        // getStringExtra returns null when the extra is absent.
        applyId = getIntent().getStringExtra("applyId");
        // Defaults to 1 when the caller passes no "undone" extra; the value 2 also hides the
        // delete area here.
        plage = getIntent().getIntExtra("undone",1); //2代表已完成
        if(plage==2){
            findViewById(R.id.llDelete).setVisibility(View.GONE);
        }
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvmaterial = (TextView) findViewById(R.id.tv_material);
        rlstandard = (LinearLayout) findViewById(R.id.rl_standard);
        tvLevel = (TextView) findViewById(R.id.tv_level);
        tvIntegralcriteria = (TextView) findViewById(R.id.tv_integralcriteria);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvTime = (TextView) findViewById(R.id.tv_time);
        endtimeView = (TextView) findViewById(R.id.endtime);
        tvYeartime = (TextView) findViewById(R.id.tv_yeartime);
        tvScore = (TextView) findViewById(R.id.tv_score);
        tvTitle = (TextView) findViewById(R.id.typeTitle);
        noScrollGridView = (ItemGridView) findViewById(R.id.noScrollgridview);
        // All three buttons route to onClick, which switches on the view id.
        findViewById(R.id.topass).setOnClickListener(this);
        findViewById(R.id.toreject).setOnClickListener(this);
        findViewById(R.id.goback).setOnClickListener(this);
    }

    private void loadData(){
        //封装访问参数
        Map map = new HashMap();
        map.put("applyId", applyId);
        //实例化对象
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(getBaseContext());
        }
        //定义传递的参数
        mAbHttpUtil.setTimeout(2 * 60 * 1000);
        // The timeout is set before every post because the instance is shared: this fetch uses 2 *
        // 60 * 1000 = 120000 ms, while pass and reject use 20000 ms.
        AbRequestParams params = new AbRequestParams(true);
        //遍历map
        Set set = map.entrySet();
        // Only String, Integer and File values are copied into the request; any other value, null
        // included, is silently dropped. For example, a null applyId means no applyId parameter is
        // sent at all.
        for (Object aSet : set) {
            Map.Entry entry = (Map.Entry) aSet;
            if (entry.getValue() instanceof String) {
                params.put((String) entry.getKey(), (String) entry.getValue());
            } else if (entry.getValue() instanceof Integer) {
                params.put((String) entry.getKey(), (int) entry.getValue());
            } else if (entry.getValue() instanceof File) {
                params.put((String) entry.getKey(), (File) entry.getValue());
            }
        }
        String url;
        //已完成与待审核使用不同接口
        if(plage==2){
            url = "https://app.example:17200/ytApi/performanceReview/finishedApplyInfo";
        }else {
            url = "https://app.example:17200/ytApi/performanceReview/reviewApplyInfo";
        }

        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int i, String s) {
                // Replies that OnSucessParamTool.onSucessResult rejects are ignored here.
                if (OnSucessParamTool.onSucessResult(AchievementsExamineinfoActivity.this, s)) {
                    PerformanceApplyBean bean = GsonUtils.fromJson(s, PerformanceApplyBean.class);
                    // A reply that parses to null shows nothing, and a reply with isSuccess false
                    // only shows its error text as a toast.
                    if (bean != null) {
                        if (bean.isSuccess()) {
                            //页面布局
                            initmessage(bean.getData());
                            // urls is taken from img, while the grid below is built from the
                            // thumbnail value of the same record.
                            urls = bean.getData().getImg();
                            //图片加载
                            initImageAdapter(bean.getData().getThumbnail());
                        } else {
                            AbToastUtil.showToast(AchievementsExamineinfoActivity.this, bean.getError());
                        }
                    }
                }
            }

            @Override
            public void onStart() {
                // onFinish and onFailure both hide this dialog. hintdiaglog checks isShowing
                // first, so calling it twice does no harm.
                dialog.setMessage("加载中...");
                dialog.show();
            }

            @Override
            public void onFinish() {
                hintdiaglog();
            }
            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                hintdiaglog();
                // The failure toast shows the throwable's message.
                AbToastUtil.showToast(mContext, throwable.getMessage());
            }
        });
    }
    /**
     * Hides every optional row first, so a record rendered after pass or reject does not keep rows
     * left over from the previous record.
     */
    private void initmessage(PerformanceApply gson) {   //初始化数据
        findViewById(R.id.nameLayout).setVisibility(View.GONE);
        findViewById(R.id.codeLayout).setVisibility(View.GONE);
        findViewById(R.id.yearLayout).setVisibility(View.GONE);
        findViewById(R.id.dateLayout).setVisibility(View.GONE);
        findViewById(R.id.levelLayout).setVisibility(View.GONE);
        if (!StringUtils.isBlank(gson.getUnique_type())) {
            // unique_type is a comma-separated list of codes. For example, "1,3" shows only the
            // name and year rows. Unknown codes are ignored, a repeated code just sets the same
            // row again, and a blank value leaves every optional row hidden.
            for (String str : gson.getUnique_type().split(",")) {
                if (str.equals("1")) {
                    tvName.setText(gson.getName());
                    findViewById(R.id.nameLayout).setVisibility(View.VISIBLE);
                } else if (str.equals("2")) {
                    tvNum.setText(gson.getCode());
                    findViewById(R.id.codeLayout).setVisibility(View.VISIBLE);
                } else if (str.equals("3")) {
                    tvYeartime.setText(gson.getYear()+"年度");
                    findViewById(R.id.yearLayout).setVisibility(View.VISIBLE);
                } else if (str.equals("4")) {
                    tvTime.setText(gson.getPinqi_start());
                    endtimeView.setText(gson.getPinqi_end());
                    findViewById(R.id.dateLayout).setVisibility(View.VISIBLE);
                } else if (str.equals("5")) {
                    // Code 5 only reveals the level row; tvLevel is not written here, so it keeps
                    // whatever text it already had.
                    findViewById(R.id.levelLayout).setVisibility(View.VISIBLE);
                }
            }
        }
        // Under review (plage 1), active_type 1 or 2 shows the standard section with its material
        // text; any other type, and every finished record, hides it.
        tvTitle.setText(gson.getSecond_title());
        //这个根据用户点击的不同.显示不同的内容.
        if (plage == 1) {
            if ((gson.getActive_type() == 1) || (gson.getActive_type() == 2)) {
                rlstandard.setVisibility(View.VISIBLE);
                tvmaterial.setText(gson.getMaterial());
            } else {
                rlstandard.setVisibility(View.GONE);
            }
        } else {
            rlstandard.setVisibility(View.GONE);
        }
        tvSubmit.setText(gson.getSubmit_user());
        tvIntegralcriteria.setText(gson.getPerAllName());
        // Adding an empty string turns the score into text, so a numeric score is not taken as a
        // string resource id by setText.
        tvScore.setText(gson.getScore() + "");
        // Makes the shown record's id the target of the next pass or reject.
        applyId = gson.getId();
    }


    /**
     * Each comma-separated path is prefixed with the image host. For example, "/a.jpg,/b.jpg"
     * becomes two grid items, one per path. A new adapter replaces the old one on every call.
     */
    private void initImageAdapter(String thumbnail) {
        // A blank thumbnail hides the material section, including any grid set for an earlier
        // record.
        if (StringUtils.isBlank(thumbnail)) {
            findViewById(R.id.cailiaoLayout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.cailiaoLayout).setVisibility(View.VISIBLE);
            List<String> list = new ArrayList<>();
            for (String url : thumbnail.split(",")) {
                list.add("https://app.example:19501" + url);
            }
            //定义adapter
            adapter = new AchievementImageAdapter(AchievementsExamineinfoActivity.this, R.layout.share_image_grid_item, list);
            //为gridView设置adapter以及跳转
            noScrollGridView.setAdapter(adapter);
            // Taps on grid items go to onItemClick.
            noScrollGridView.setOnItemClickListener(this);
        }
    }
    private void hintdiaglog() {
        // Guards against a null dialog and against dismissing a dialog that is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent();
        // The builder is shared, so its title is set again on every click.
        customBuilder.setTitle("提示");
        switch (v.getId()) {
            case R.id.goback:     //返回按钮
                // Only records under review send event 20001 on the way back; finished records
                // just close.
                if(plage == 1){
                    Entity mentity = new Entity();
                    mentity.setMsg("nihao");
                    RxBus.get().send(20001, mentity);
                }
                finish();
                break;
            case R.id.topass:
                customBuilder.setMessage("您确定要通过审核吗");
                customBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        // The confirm dialog is dismissed before the request starts, so only the
                        // loading dialog stays on screen.
                        pass();
                    }
                });
                customBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog = customBuilder.create();
                alertDialog.show();
                break;
            case R.id.toreject:
                LayoutInflater inflaterDl = LayoutInflater.from(getBaseContext());
                // Inflated with a null root, so the root view has no parent layout params until
                // the dialog adds it.
                View myLayout = inflaterDl.inflate(R.layout.send_txt_info, null);
                TextView title = (TextView) myLayout.findViewById(R.id.tvtitlename);
                RelativeLayout listlayout = (RelativeLayout) myLayout.findViewById(R.id.share_relative_liner_id);
                final TextView tvshareinput = (TextView) myLayout.findViewById(R.id.tv_share_input);
                // The shared send-text layout is adapted here: the share buttons are hidden and
                // the counter, title and button labels are set for a rejection reason.
                listlayout.setVisibility(View.GONE); //隐藏底部分享按钮
                tvshareinput.setVisibility(View.VISIBLE);
                title.setVisibility(View.VISIBLE);
                title.setText("驳回原因");
                final TextView sendView = (TextView) myLayout.findViewById(R.id.send_info_send_image_txt);
                sendView.setText("确定驳回");
                final TextView cancle = (TextView) myLayout.findViewById(R.id.goback);
                cancle.setText("取消");
                final EditText editText = (EditText) myLayout.findViewById(R.id.share_input);
                editText.setHint("请填写驳回原因");
                ViewGroup.LayoutParams para = editText.getLayoutParams();
                // Stretches the input to fill the dialog's height.
                para.height = ViewGroup.LayoutParams.MATCH_PARENT;
                editText.setLayoutParams(para);
                //监听
                editText.addTextChangedListener(new TextWatcher() {
                    private CharSequence wordNum;//记录输入的字数
                    private int selectionStart;
                    private int selectionEnd;
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // onTextChanged always runs before afterTextChanged, so wordNum already
                        // holds the current text when the limit is checked.
                        wordNum = s;
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                    }
                    @Override
                    public void afterTextChanged(Editable s) {
                        // The counter shows how many characters are left. For example, 120 typed
                        // characters show 380.
                        int number = 500 - s.length();
                        tvshareinput.setText("" + number);
                        selectionStart = editText.getSelectionStart();
                        selectionEnd = editText.getSelectionEnd();
                        if (wordNum.length() > 500) {
                            AbToastUtil.showToast(mContext, "您输入的字数已达到上限");

                            // Removes the character just before the cursor. For example, typing
                            // the 501st character with the cursor at 501 deletes the range 500 to
                            // 501, which leaves 500.
                            s.delete(selectionStart - 1, selectionEnd);
                            int tempSelection = selectionEnd;
                            // setText runs this watcher again, but the text is now at most 500
                            // long, so the limit branch does not repeat.
                            editText.setText(s);
                            // Math.min keeps the restored cursor inside the shortened text.
                            editText.setSelection(Math.min(tempSelection, editText.getText().length()));
                        }
                    }
                });
                // Shows the reason dialog anchored to the bottom with the dialog animation style.
                mDialog = AbDialogUtil.showDialog(myLayout, Gravity.BOTTOM, R.style.dialog_animation);      //显示对话框在底部
                sendView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String reason = editText.getText().toString();
                        // Only an exactly empty reason is refused; a reason made only of spaces is
                        // still sent.
                        if(!"".equals(reason)) {
                            mDialog.dismiss();
                            reject(reason);
                        }else{
                            AbToastUtil.showToast(AchievementsExamineinfoActivity.this,"请输入驳回原因");
                        }
                    }
                });
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                break;

        }
    }
    /**
     * Posts the current applyId with a 20-second timeout. The reply either ends the screen or
     * carries the next record to review.
     */
    private void pass() { //通过   点击跳转到下一项
        //封装访问参数
        Map map = new HashMap();
        map.put("applyId", applyId);
        //实例化对象
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(getBaseContext());
        }
        //定义传递的参数
        mAbHttpUtil.setTimeout(20 * 1000);
        AbRequestParams params = new AbRequestParams(true);
        //遍历map
        Set set = map.entrySet();
        for (Object aSet : set) {
            Map.Entry entry = (Map.Entry) aSet;
            if (entry.getValue() instanceof String) {
                params.put((String) entry.getKey(), (String) entry.getValue());
            } else if (entry.getValue() instanceof Integer) {
                params.put((String) entry.getKey(), (int) entry.getValue());
            } else if (entry.getValue() instanceof File) {
                params.put((String) entry.getKey(), (File) entry.getValue());
            }
        }
        mAbHttpUtil.post("https://app.example:17200/ytApi/performanceReview/reviewPassed", params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int i, String s) {
                // The dialog message changes before the reply is checked, so it changes even when
                // the reply is refused.
                dialog.setMessage("审核通过");
                if (OnSucessParamTool.onSucessResult(AchievementsExamineinfoActivity.this, s)) {
                    PerformanceApplyBean bean = GsonUtils.fromJson(s, PerformanceApplyBean.class);
                    if (bean.isSuccess()) {
                        // With no data in the reply, the list screen is signalled through RxBus
                        // event 20001 and this screen closes. Otherwise the returned record is
                        // shown in place, and initmessage updates applyId so the next action
                        // targets it.
                        if(bean.getData()==null){
                            Entity mentity = new Entity();
                            mentity.setMsg("nihao");
                            RxBus.get().send(20001, mentity);
                            finish();
                        }else {
                            urls = bean.getData().getImg();
                            initImageAdapter(bean.getData().getThumbnail());
                            initmessage(bean.getData());

                        }
                    } else {
                        AbToastUtil.showToast(AchievementsExamineinfoActivity.this, bean.getError());
                    }
                }
            }

            @Override
            public void onStart() {
                dialog.setMessage("审核中...");
                dialog.show();
            }

            @Override
            public void onFinish() {
                // The message is replaced just before hintdiaglog hides the dialog.
                dialog.setMessage("跳转到下一项");
                hintdiaglog();
            }
            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                hintdiaglog();
                AbToastUtil.showToast(AchievementsExamineinfoActivity.this, throwable.getMessage());
            }
        });
    }


    /**
     * 驳回 点击跳转到下一项
     **/
    private void reject(String rejectReason) {
        //封装访问参数
        Map map = new HashMap();
        map.put("applyId", applyId);
        // Sends the reason together with applyId; both are Strings, so the loop below copies both.
        map.put("rejectReason", rejectReason);
        //实例化对象
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(getBaseContext());
        }
        //定义传递的参数
        mAbHttpUtil.setTimeout(20 * 1000);
        AbRequestParams params = new AbRequestParams(true);
        //遍历map
        Set set = map.entrySet();
        for (Object aSet : set) {
            Map.Entry entry = (Map.Entry) aSet;
            if (entry.getValue() instanceof String) {
                params.put((String) entry.getKey(), (String) entry.getValue());
            } else if (entry.getValue() instanceof Integer) {
                params.put((String) entry.getKey(), (int) entry.getValue());
            } else if (entry.getValue() instanceof File) {
                params.put((String) entry.getKey(), (File) entry.getValue());
            }
        }
        mAbHttpUtil.post("https://app.example:17200/ytApi/performanceReview/reviewReject",params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int i, String s) {
                // The result is checked before the dialog message changes. The branches then match
                // pass: finish when the reply has no data, otherwise show the record it returns.
                boolean sucessResult = OnSucessParamTool.onSucessResult(AchievementsExamineinfoActivity.this, s);
                dialog.setMessage("审核已驳回");
                if (sucessResult) {
                    PerformanceApplyBean bean = GsonUtils.fromJson(s, PerformanceApplyBean.class);
                    if (bean.isSuccess()) {
                        if(bean.getData()==null){
                            Entity mentity = new Entity();
                            mentity.setMsg("nihao");
                            RxBus.get().send(20001, mentity);
                            finish();
                        }else {
                            urls = bean.getData().getImg();
                            initImageAdapter(bean.getData().getThumbnail());
                            initmessage(bean.getData());

                        }
                    } else {
                        AbToastUtil.showToast(AchievementsExamineinfoActivity.this, bean.getError());
                    }
                }
            }

            @Override
            public void onStart() {
                dialog.setMessage("审核驳回中...");
                dialog.show();
            }

            @Override
            public void onFinish() {
                dialog.setMessage("跳转到下一项");
                hintdiaglog();
            }
            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                hintdiaglog();
                AbToastUtil.showToast(AchievementsExamineinfoActivity.this, throwable.getMessage());
            }
        });
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //图片全屏
        Intent intent = new Intent(this, AchievementImageActivity.class);
        // Passes the tapped position together with the whole urls value, and sets flag to false.
        intent.putExtra("startPosition", position);
        intent.putExtra("urls", urls);
        intent.putExtra("flag", false);
        startActivity(intent);
    }
}
