/*
 * Lists the user's columns and lets the user open one or go to a screen for managing columns.
 * onResume clears the list, shows a loading popup and posts to the column endpoint. A non-empty
 * result replaces list and the adapter's data, while an empty one swaps the RecyclerView for the
 * text view. Tapping a row starts ColumnSecondActivity with that column's name and id, and tv_add
 * starts ColumnActivity for a result. Because every onResume reloads, returning from either screen
 * shows fresh data.
 */
package com.galravel.forum.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.forum.acticity.ColumnActivity;
import com.galravel.forum.acticity.ColumnSecondActivity;
import com.galravel.forum.adapter.ForumAdapter;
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

public class ForumFragment extends Fragment implements View.OnClickListener {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RecyclerView recyclerView;

    private ForumAdapter forumAdapter;

    /**
     * Points at the list the adapter last received; success replaces it with the response list,
     * and the item click handler reads it by position.
     */
    private List<ColumnBean.DataDTO> list;
    private LinearLayoutManager linearLayoutManager;
    private GlobalApplication appliaction;
    private User userInfo;
    // 加载图片设置
    private DisplayImageOptions options;

    private AbHttpUtil httpUtil;

    private TextView tv_add;

    private ImageView backImageView;

    private TextView top_center_txt;
    private TextView text;

    public ForumFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ForumFragment.
     */

    public static ForumFragment newInstance(String param1, String param2) {
        ForumFragment fragment = new ForumFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflateAndSetupView(inflater, container, savedInstanceState, R.layout.fragment_forum);
    }

    private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState, int layoutId) {
        View layout = inflater.inflate(layoutId, container, false);
        initView(layout);
        return layout;
    }

    private void initView(View view) {
        list = new ArrayList<>();
        backImageView=view.findViewById(R.id.goback);
        tv_add = view.findViewById(R.id.tv_add);
        top_center_txt=view.findViewById(R.id.top_center_txt);
        // The empty-state text view uses an id from the com.ab library's R class rather than the
        // app's.
        text = view.findViewById(com.ab.R.id.text);
        top_center_txt.setText("论坛");
        recyclerView = view.findViewById(R.id.recycler_forum);
        // Column icons fall back to icon_column when the URI is empty or loading fails.
        options = new DisplayImageOptions.Builder()
                // 设置图片下载期间显示的图片
                .showImageOnLoading(R.drawable.loading_video)
                // 设置图片Uri为空或是错误的时候显示的图片
                .showImageForEmptyUri(R.mipmap.icon_column)
                // 设置图片加载或解码过程中发生错误显示的图片
                .showImageOnFail(R.mipmap.icon_column)
                // 设置加载前是否重置视图
                .resetViewBeforeLoading(false)
                // 图片显示之前的延迟时间
                .delayBeforeLoading(500)
                // 设置下载的图片是否缓存在内存中
                .cacheInMemory(true)
                // 设置下载的图片是否缓存在SD卡中
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                // 设置图片的解码类型
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();


        forumAdapter = new ForumAdapter(R.layout.item_forum, list, getActivity(), options);
        //创建LinearLayoutManager对象
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(forumAdapter);
        // backImageView is given this listener too, but onClick acts only on tv_add; any other id
        // falls to default and does nothing.
        backImageView.setOnClickListener(this);
        tv_add.setOnClickListener(this);

        forumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ColumnSecondActivity.class);
                // Name and id come from list, which matches the adapter's data after setNewData.
                intent.putExtra("title", list.get(position).getName());
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                // Request code 1 marks this launch of ColumnActivity.
                startActivityForResult(new Intent(getActivity(), ColumnActivity.class), 1);
                break;
            default:
                break;

        }


    }

    @Override
    public void onResume() {
        super.onResume();
        BasePopupView loadingPopup = new XPopup.Builder(getActivity())
                .asLoading("加载中。。。").show();
        if (httpUtil == null) httpUtil = AbHttpUtil.getInstance(getActivity());
        if (list == null) list = new ArrayList<>();
        // Clearing empties the list the adapter got from the last setNewData, so old columns
        // vanish during loading and stay gone if the new result is empty.
        list.clear();
        forumAdapter.notifyDataSetChanged();
        // 设置请求超时时间
        httpUtil.setTimeout(20 * 1000);
        AbRequestParams params = new AbRequestParams();
        httpUtil.post("https://forum.example:16110/luntanapi/column/getMyColumnList", params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(getActivity(), content)) {
                    if (!StringHelper.toTrim(content).equals("")) {
                        ColumnBean result = GsonUtils.fromJson(content, ColumnBean.class);
                        if (result != null) {
                            if (result.getData() != null && result.getData().size() > 0) {
                                // The response list replaces the field, and setNewData gives the
                                // adapter that same instance, so clicks and display agree.
                                list = result.getData();
                                forumAdapter.setNewData(list);
                                recyclerView.setVisibility(View.VISIBLE);
                                text.setVisibility(View.GONE);
                            } else {
                                // Missing or empty data shows the text view in place of the list.
                                recyclerView.setVisibility(View.GONE);
                                text.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // On failure the list stays cleared and only a toast is shown.
                AbToastUtil.showToast(getActivity(), error.getMessage());
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // Dismisses the popup created at the top of onResume once the request finishes.
                loadingPopup.dismiss();
            }
        });
    }

}
