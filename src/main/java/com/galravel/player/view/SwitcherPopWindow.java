/*
 * A popup used as a stream-quality chooser, anchored to a caller-owned TextView that shows the
 * current choice. show rebuilds one row per SwitchVideoModel, each followed by a divider, and
 * places the popup directly above the TextView. Tapping a row dismisses the popup, writes the
 * row's name into the TextView, records the index and reports it through PopSwitcherCallbackImpl.
 * The arrow icon on the TextView flips while the popup is open and resets on dismiss.
 */
package com.galravel.player.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.player.model.SwitchVideoModel;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放码流切换
 */
public class SwitcherPopWindow extends PopupWindow {
    /**  上下文对象*/
    private Context      mContext;
    /** 选择button*/
    private TextView     mSelectItemTxt;
    /**选择button底部图标*/
    private final int NORMAL_ICON = R.drawable.shipin_shang;
    /**
     * The icon shown while the popup is open; NORMAL_ICON is shown otherwise.
     */
    private final int SELECT_ICON = R.drawable.shipin_xia;
    /** 选项列表视图容器*/
    private LinearLayout mItemContainer;
    /**选择PopWindow显示外层布局*/
    private View conentView;
    /** 选择默认设置*/
    private int mDefaultSelection;
    /** 选项数据列表*/
    private List<SwitchVideoModel> mAllItemArray;
    /** 选项Item回调*/
    private PopSwitcherCallbackImpl mPopSwitcherCallback;

    /**
     * Reused buffer for the anchor's on-screen x and y, filled on each show.
     */
    int[] location = new int[2];

    /**
     * Starts with an empty list owned by the window. The second constructor stores the caller's
     * list itself, so initData later clears and refills that same list.
     */
    public SwitcherPopWindow(Context context, TextView selectTxt){
        mContext = context;
        mSelectItemTxt = selectTxt;
        mAllItemArray = new ArrayList<SwitchVideoModel>();
        mDefaultSelection = 0;
        initView();
    }
    public SwitcherPopWindow(Context context, TextView selectTxt , List<SwitchVideoModel> allItemArray) {
        mContext = context;
        mSelectItemTxt = selectTxt;
        mAllItemArray = allItemArray;
        mDefaultSelection = 0;
        initView();
    }

    /**
     * 初始化界面
     */
    @SuppressLint("InflateParams")
    private void initView(){
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.video_layout_switch, null);
        setContentView(conentView);
        ViewGroup.LayoutParams lp = mSelectItemTxt.getLayoutParams();
        // The popup takes the declared layout width of the selector TextView, so both line up.
        setWidth(lp.width);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();

        // A fully transparent background, so only the inflated layout is drawn.
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Any dismissal, whether by an outside touch or by picking a row, restores the closed
        // arrow icon.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setSelectItemStyle(false);
            }
        });
        // 绑定选项列表容器
        mItemContainer = (LinearLayout) conentView.findViewById(R.id.switcher_item_container);
    }

    /**
     * 显示数据
     */
    public void show(){
        // 显示子选择项
        showItemList();
        // Measures the content first so the popup can be lifted by its own height. For example, an
        // anchor at y=800 with content 200 tall puts the popup at y=600, directly above the
        // anchor.
        mSelectItemTxt.getLocationOnScreen(location);
        conentView.measure(0,0);
        setAnimationStyle(R.style.operation_switch_anim_style_up);
        showAtLocation(mSelectItemTxt, 0, location[0], location[1] - conentView.getMeasuredHeight());
    }
    
    /**
     * 初始化数据
     */
    public void initData(List<SwitchVideoModel> list){
        // Copies the input before clearing, so passing the list this window already holds does not
        // empty it.
        List<SwitchVideoModel> items = new ArrayList<SwitchVideoModel>(list);
        mAllItemArray.clear();
        mAllItemArray.addAll(items);
        updateSelectItem(0);
    }

    /**
     * Out-of-range positions are ignored. A valid one updates the label and clears the rows, which
     * show rebuilds anyway.
     */
    public void updateSelectItem(int selectPos){
        if(mAllItemArray != null && selectPos >= 0 && selectPos < mAllItemArray.size()){
            mDefaultSelection = selectPos;
            mSelectItemTxt.setText(mAllItemArray.get(mDefaultSelection).getName());
            mItemContainer.removeAllViews();
            mSelectItemTxt.setSelected(false);
        }
    }

    /**
     * 显示所有的码流选项
     */
    private void showItemList(){
        // 自定义的按钮类型的图标
        setSelectItemStyle(true);
        // Rows are rebuilt on every open, so the highlight always reflects the current
        // mDefaultSelection.
        mItemContainer.removeAllViews();
        for (int i = 0; i < mAllItemArray.size(); i++) {
            View view = getItemView(i);
            mItemContainer.addView(view);

            // 画分隔线
            View divider = getDividerView();
            mItemContainer.addView(divider);
        }
    }

    /**
     * 设置选中时的样式
     */
    private void setSelectItemStyle(boolean isSelect){
        mSelectItemTxt.setSelected(isSelect);
        Drawable drawable;
        if(isSelect){
            drawable = mContext.getResources().getDrawable(SELECT_ICON);
        }else{
            drawable = mContext.getResources().getDrawable(NORMAL_ICON);
        }
        // Bounds must be set explicitly, because setCompoundDrawables draws a drawable only within
        // its bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mSelectItemTxt.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 根据id创建一个码流切换Item项
     */
    private View getItemView(int id) {
        // Builds a 35dp-tall row with 12sp text. The row is highlighted when its index equals the
        // current selection.
        TextView textView = new TextView(mContext);
        textView.setTextAppearance(mContext, R.style.switcher_item_text_style);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(mContext, 35));

        textView.setLayoutParams(params);
        textView.setSelected(id == mDefaultSelection);
        textView.setGravity(Gravity.CENTER);
        textView.setText(mAllItemArray.get(id).getName());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setOnClickListener(mItemOnClickListener);
        // The tag carries the row index that the click handler reads back.
        textView.setTag(id);
        return textView;
    }

    /**
     * 获取分割线
     */
    private View getDividerView() {
        View view = new View(mContext);
        view.setBackgroundColor(mContext.getResources().getColor(R.color.divider_color));
        // A full-width divider, 3 pixels high (not dp).
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 3);
        view.setLayoutParams(params);
        return view;
    }


    /**
     * 更新选项的Item点击处理
     */
    private View.OnClickListener mItemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the row index from the tag and the label from the row text. Dismissing first
            // triggers the dismiss listener, which resets the icon.
            if(v != null && v instanceof TextView){
                int id = (Integer) v.getTag();
                String text = ((TextView)v).getText().toString();
                if(SwitcherPopWindow.this.isShowing()){
                    SwitcherPopWindow.this.dismiss();
                }
                mSelectItemTxt.setText(text);
                setSelectItemStyle(false);
                mDefaultSelection = id;
                // The callback must be set before any row is tapped, because it is called without
                // a check.
                mPopSwitcherCallback.onSelectItem(id);
            }

        }
    };

    /**
     * 视频码流选择回调接口
     */
    public interface PopSwitcherCallbackImpl{
        /**
         * 码流选择回调接口
         */
        void onSelectItem(int id);
    }

    public void setmPopSwitcherCallback(PopSwitcherCallbackImpl mPopSwitcherCallback) {
        this.mPopSwitcherCallback = mPopSwitcherCallback;
    }

    /**
     * Changes only which row is highlighted on the next show; the selector's text is left as it
     * is.
     */
    public void setmDefaultSelection(int mDefaultSelection) {
        this.mDefaultSelection = mDefaultSelection;
    }
}
