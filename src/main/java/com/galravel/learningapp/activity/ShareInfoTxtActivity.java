/*
 * Implements a screen for composing a text post with an emoji picker, then hands the encoded text
 * back to the calling activity as a result. Taps on the face grid insert or delete bracketed
 * tokens at the cursor of the input box. Three flags, imageIsVisible, isClickIma and the
 * visibility of the smile bar, are shared between the input's touch listener, the soft-keyboard
 * listener, the emoji button's click handler and onTouchEvent, so all four must keep them
 * consistent. In onCreate, initView must run before the touch listener can fire, and
 * initStaticFaces and the views list must both exist before initChatFaceList builds the pages.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.FaceGVAdapter;
import com.galravel.learningapp.adapter.FaceVPAdapter;
import com.galravel.learningapp.adapter.share.ShareTools;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.view.RelativeLayoutKeyBorad;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文随拍发送文字类型界面
 * 
 */
public class ShareInfoTxtActivity extends Activity implements View.OnClickListener {

    private TextView goback;
    private TextView sendTxt;

    private ImageView imageSmile;
    private LinearLayout buttomImageLayout;
    /**
     * Holds one dot per emoji page; each dot's view id equals its page index.
     */
    private LinearLayout mDotsLayout;
    private EditText input;
    private InputMethodManager imm;
    private List<View> views;
    private List<String> staticFacesList;

    private ViewPager mViewPager;
    /**
     * True while the emoji panel is open; the emoji button reads it to decide whether to open or
     * close the panel.
     */
    private boolean imageIsVisible = false;
    /**
     * Each page shows columns * rows cells (21), one of which is the delete icon, so 20 faces fit
     * per page.
     */
    private int columns = 7;
    private int rows = 3;

    private RelativeLayout imageSmileLayout;
    RelativeLayoutKeyBorad relativeLayout;
    /**
     * Set when the emoji button hid the keyboard, so onHidden keeps the smile bar visible instead
     * of dropping it with the keyboard.
     */
    private boolean isClickIma=false; //判断是否是表情点击触发的键盘

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置弹出Activity无标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.send_txt_info);
        initView();

        imageSmile = (ImageView) this.findViewById(R.id.send_share_img_txt);
        imageSmile.setOnClickListener(this);
        buttomImageLayout = (LinearLayout) this.findViewById(R.id.bottom_image);
        mDotsLayout  = (LinearLayout) this.findViewById(R.id.face_dots_container);
        mViewPager = (ViewPager)this.findViewById(R.id.txt_face_viewpager);
        input = (EditText) findViewById(R.id.share_input);
        //输入框限制最大字符数
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ShareTools.txtMaxSize)});

        input.setMovementMethod(ScrollingMovementMethod.getInstance());
        // A touch on the input switches from the emoji panel back to the keyboard: it hides the
        // faces, shows the smile bar and resets both flags.
        input.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                buttomImageLayout.setVisibility(View.GONE);
                //显示键盘
                imageSmileLayout.setVisibility(View.VISIBLE);
                //把imageIsVisible标志该为未打开表情状态
                imageIsVisible = false;
                isClickIma=false;
                //输入框点击清除屏蔽输入法的标志
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                // Returning false lets the EditText still handle the touch, so it gains focus and
                // places the cursor as usual.
                return false;
            }
        });
        initStaticFaces();
        views = new ArrayList<View>();
        initChatFaceList();
    }

    //修正字体大小
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    /**
     * Pins fontScale to 1.0 so the system font-size setting does not resize this layout; it runs
     * from attachBaseContext, which happens before any resources are loaded.
     */
    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

    /**
     * 初始化表情静态文件名
     */
    private void initStaticFaces() {
        // The list is created before the asset lookup, so it stays empty rather than null if
        // listing fails.
        try {
            staticFacesList = new ArrayList<String>();
            String[] faces = getAssets().list("face/png");
            // 将Assets中的表情名称转为字符串一一添加进staticFacesList
            for(int i = 0; i < faces.length; i ++) {
                staticFacesList.add(faces[i]);
            }
            // 去掉删除图片
            staticFacesList.remove("emotion_del_normal.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化表情List
     *
     */
    public void initChatFaceList() {
        // 获取页数
        for (int i = 0; i < getPagerCount(); i++) {
            views.add(initSubFaceList(i));
            // Dots are fixed at 12 by 12 pixels.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(12, 12);
            mDotsLayout.addView(dotsItem(i),layoutParams);
        }

        FaceVPAdapter mVpAdapter = new FaceVPAdapter(views);

        mViewPager.setAdapter(mVpAdapter);
        //设置成默认第一张
        mDotsLayout.getChildAt(0).setSelected(true);
    }


    /**
     * 获取表情的页数
     *
     */
    private int getPagerCount() {
        int count = staticFacesList.size();
        // 存在删除按钮，每页 少一个，所以-1
        return count % (columns * rows - 1) == 0 ? count / (columns * rows - 1) : count
                / (columns * rows - 1) + 1;
    }
    /**
     * 初始化每一页的表情
     */
    public View initSubFaceList(int page) {

        LayoutInflater li=(LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View face_contain=li.inflate(R.layout.face_gridview, null);
        GridView face_gv=(GridView) face_contain.findViewById(R.id.chart_face_gv);

        List<String> subList = new ArrayList<String>();
        // Takes faces [20 * page, min(20 * (page + 1), size)); with 45 faces, page 2 gets indexes
        // 40 to 44, i.e. 5 faces plus the delete icon.
        subList.addAll(staticFacesList.subList((columns * rows - 1) * page,
                (columns * rows - 1) * (page + 1) > staticFacesList.size() ? staticFacesList
                        .size() : (columns * rows - 1) * (page + 1)));
        // 将最后一个图标换成删除图标
        subList.add("emotion_del_normal.png");
        FaceGVAdapter mGvAdapter = new FaceGVAdapter(subList,this);
        face_gv.setAdapter(mGvAdapter);
        face_gv.setNumColumns(columns);

        // 单击表情执行的操作
        face_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                try {
                    // Reads the file name from the cell's second child, the TextView the grid
                    // adapter fills, rather than indexing subList by position.
                    String png = ((TextView)((LinearLayout)view).getChildAt(1)).getText()
                            .toString();
                    if (!png.contains("emotion_del_normal")) {// 如果不是删除图标
                        insert(getFace(png));
                    } else {
                        delete();//点击删除图标则删除
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        return face_gv;
    }

    /**
     * 图片小圆点
     * @param position
     * @return
     */
    private ImageView dotsItem(int position) {
        LayoutInflater li=(LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View faceDot_contain=li.inflate(R.layout.dot_image, null);
        ImageView face_dot=(ImageView) faceDot_contain.findViewById(R.id.face_dot);
        // The id is the page index, so dots can be found by the page they stand for.
        face_dot.setId(position);
        return face_dot;
    }

    /**
     * 获取表情
     *
     *
     * @param png
     * @return
     */
    private SpannableStringBuilder getFace(String png) {
        // Maps an asset file name to its text token through Constant.FACE_CHECK_LIST; any
        // exception is caught and the builder is returned as built so far.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        try {

            sb.append(Constant.FACE_CHECK_LIST.get(png));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }

    /**
     * 向输入框里添加表情
     *
     *
     * @param png
     */
    private void insert(CharSequence png) {
        // Replaces a selection: the selected text is removed first, which collapses the cursor to
        // the old start, and the token is inserted there.
        int start = Selection.getSelectionStart(input.getText());
        int end = Selection.getSelectionEnd(input.getText());
        if (start != end) {

            input.getText().replace(start, end, "");
        }
        int index = Selection.getSelectionEnd(input.getText());
        input.getText().insert(index, png);
    }

    /**
     * 删除图标执行事件
     *使用回退键（delete键）的删除效果
     */
    private void delete() {
        // Mimics the backspace key but removes a whole bracketed emoji token at once when the
        // cursor sits right after one.
        if (input.getText().length() != 0) {
            int end = Selection.getSelectionEnd(input.getText());
            int start = Selection.getSelectionStart(input.getText());

            if (end  > 0) {
                if(end==start){
                    //当按下删除键时，判断是否是删除表情：[dfdf]  [fab]   [022_哈切]
                    int indexPng= isDeletePng(end);
                    // E.g. text "hi[smile]" with the cursor at 9: isDeletePng returns 9 - 2 = 7,
                    // so delete(2, 9) removes the entire token.
                    if(indexPng>0){
                        //是表情就删除
                        input.getText().delete(end-indexPng, end);
                    }else{
                        //不是表情就正常处理
                        input.getText().delete(end-1, end);
                    }
                }else{
                    //有选中内容时直接删除选中部分
                    input.getText().delete(start, end);
                }
            }
        }
    }


    /**
     * Returns the length from the last '[' before the cursor up to the cursor when the character
     * just before the cursor is ']', otherwise 0; any bracketed span is treated as one emoji.
     */
    private int isDeletePng(int cursor) {
        String content = input.getText().toString().substring(0, cursor);
        if (content.length() >= 1) {
            //取出最后一个字符，确定是否是表情
            String s = content.substring(content.length() - 1, content.length());
            if (s.equals("]")) {
                //判断是表情就获取表情的长度
                if (content.lastIndexOf("[") < 0) {
                    return 0;
                }
                // The count includes both brackets; a '[' at index 0 still gives a positive
                // length.
                int index =content.length() - content.lastIndexOf("[");
                return index;

            }
            return 0;
        }
        return 0;

    }

    /**
     * 界面组件初始化
     *
     */
    private void initView() {
        // The smile bar starts hidden and only appears once the keyboard or the emoji panel is
        // shown.
        imageSmileLayout = (RelativeLayout)findViewById(R.id.share_relative_liner_id);
        //隐藏表情按钮栏
        imageSmileLayout.setVisibility(View.GONE);
        //获取输入法服务对象
        imm = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //取消评论
        goback = (TextView) findViewById(R.id.goback);
        //给取消评论绑定事件
        goback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                backShareIndexList();
            }
        });
        //发布评论
        sendTxt = (TextView) findViewById(R.id.send_info_send_image_txt);
        //给发布评论绑定事件
        sendTxt.setOnClickListener(this);
        relativeLayout = (RelativeLayoutKeyBorad)findViewById(R.id.send_ima_txt_rootView);

        // Keeps the smile bar tied to the keyboard, except that on hide it stays visible when the
        // emoji button caused the hide.
        relativeLayout.setOnSoftKeyboardListener(new RelativeLayoutKeyBorad.OnSoftKeyboardListener() {
            @Override
            public void onShown(int h) {
                //键盘打开时
                imageSmileLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHidden(int h) {
                imageSmileLayout.setVisibility(View.GONE);
                if(isClickIma){//表情显示点击才会显示
                    imageSmileLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View arg0) {
        int idview = arg0.getId();
        switch (idview) {
            case R.id.send_info_send_image_txt:
                sendImageTxt();
                break;
            case R.id.send_share_img_txt:

                // Opens the panel only when the input method is active and the panel is closed;
                // every other case closes it. Both branches toggle the soft input, toggling it
                // closed when it was open.
                if (imm.isActive() && !imageIsVisible){
                    //点击图片按钮，关闭键盘，显示表情
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    buttomImageLayout.setVisibility(View.VISIBLE);
                    isClickIma=true;
                    imageIsVisible = true;


                } else {
                    //表情已经显示，则关闭键盘，关闭表情
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    //隐藏输入法
                    buttomImageLayout.setVisibility(View.GONE);
                    isClickIma=false;
                    imageIsVisible = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上传文字
     */
    public void sendImageTxt() {

        String text=input.getText().toString();
        //如果输入的内容为空【处理空格、换行、回车】
        if(StringHelper.toTrim(text).equals("")){

            AbToastUtil.showToast(this, "内容不可为空");
            return ;
        }


        AbToastUtil.showToast(this, "开始发表……");
        // Reuses the launching intent as the result carrier; the caller reads the encoded text
        // from the "inputContent" extra after RESULT_OK.
        Intent intent=this.getIntent();
        //文字需要编码处理
        String en_text=ShareTools.encode(text);
        intent.putExtra("inputContent", en_text);
        this.setResult(RESULT_OK,intent);
        finish();

    }

    /**
     * 点击手机回退功能
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key is consumed and routed through the confirmation dialog, so the
                // screen never closes without asking.
                backShareIndexList();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 触屏监听
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //点击屏幕关闭软键盘
        input.clearFocus();
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        //把表情隐藏
        buttomImageLayout.setVisibility(View.GONE);
        isClickIma=false;
        imageSmileLayout.setVisibility(View.GONE);
        return super.onTouchEvent(event);

    }

    /**
     * 弹出对话框
     */

    public void backShareIndexList(){
        // Confirming finishes without setResult, so the caller receives RESULT_CANCELED;
        // cancelling only dismisses the dialog and keeps the draft.
        CustomDialog.Builder builder = new CustomDialog.Builder(ShareInfoTxtActivity.this);
        builder.setTitle(getResources().getString(R.string.dconfirm_tips));
        builder.setPositiveButton(getResources().getString(R.string.dconfirm),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ShareInfoTxtActivity.this.finish();

                    }
                });
        builder.setNegativeButton(getResources().getString(R.string.dcancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

}
