/*
 * Shows the user's career-path summary: avatar and name from the application's user bean, plus the
 * current degree and four path levels fetched from the server. onCreate reads the user data,
 * onCreateView binds views and shows a loading dialog, and loadData sends the request whose
 * callbacks fill the texts. doSuccess keeps the level names, and onClick later passes them to the
 * detail screen, so a tap before the reply arrives sends a null level.
 */
package com.galravel.learningapp.activity.youngtalents.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ab.util.AbToastUtil;
import com.bumptech.glide.Glide;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.base.IBaseHttpService;
import com.galravel.learningapp.activity.youngtalents.bean.PassageWayIndexBean;
import com.galravel.learningapp.activity.youngtalents.httpservice.AchievementsHttpServer;
import com.galravel.learningapp.activity.youngtalents.passageway.TechnologyActivity;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.view.CircleImageView;
import com.galravel.tools.OnSucessParamTool;

public class PassageWayFragment extends Fragment implements View.OnClickListener, IBaseHttpService {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private int mParam2;
    /**
     * Avatar path relative to the server base; stays null when the application has no user bean.
     */
    private String picture;
    private String username = "";
    private View view;
    /**
     * Level names stored by doSuccess, with blank values replaced by a placeholder, and handed to
     * the detail screen by onClick.
     */
    private String degreeNamme, profeSkillQua, skillLevelName, exTalentName, businessName;


    private CircleImageView headView;
    private TextView usernameView;
    private TextView degreeView, profeSkillQuaView, skillLevelView, exTalentView, businessView;
    private GlobalApplication application;
    private CustomDialog dialog;


    public PassageWayFragment() {
        // Required empty public constructor
    }

    public static PassageWayFragment newInstance(String param1, int param2) {
        PassageWayFragment fragment = new PassageWayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast expects the host application to be GlobalApplication; picture and username keep
        // their defaults when no user bean is set.
        application = (GlobalApplication) getActivity().getApplication();
        if(application.getUserBean() != null) {
            picture = application.getUserBean().getPicture();

            username = application.getUserBean().getName();
        }

        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_qnyc_tongdao, container, false);

        // Kept in the field because initView looks up every child through it.
        this.view = view;

        initView();
        loadData();
        return view;
    }

    /**
     * Builds a new server object for the career-index path with this fragment as the callback
     * target.
     */
    private void loadData(){
        AchievementsHttpServer server = new AchievementsHttpServer(getContext(),
                "/ytApi/career/userCareeIndex");
        server.setiBaseHttpService(this);
        server.doBusiness();
    }


    private void initView() {
        ImageView goback = (ImageView) view.findViewById(R.id.goback);
        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        headView = view.findViewById(R.id.headImage);
        // Prefixes the relative picture path with the server base; Glide shows the default avatar
        // drawable if the load fails.
        Glide.with(getContext()).load("http://app.learning.example:17800" + picture).error(R.drawable.avater_default).into(headView);

        usernameView = view.findViewById(R.id.username);
        usernameView.setText(username);
        degreeView = view.findViewById(R.id.degreeView);
        profeSkillQuaView = view.findViewById(R.id.profeSkillQuaView);
        skillLevelView = view.findViewById(R.id.skillLevelView);
        exTalentView = view.findViewById(R.id.exTalentView);
        businessView = view.findViewById(R.id.businessView);

        RelativeLayout technologyLayout = view.findViewById(R.id.technologyLayout);
        RelativeLayout jinengRankWay = view.findViewById(R.id.jinengRankWay);
        RelativeLayout zhuanjiaWay = view.findViewById(R.id.zhuanjiaWay);
        RelativeLayout zhiwuWay = view.findViewById(R.id.zhiwuWay);
        technologyLayout.setOnClickListener(this);
        jinengRankWay.setOnClickListener(this);
        zhuanjiaWay.setOnClickListener(this);
        zhiwuWay.setOnClickListener(this);

        // Stays visible until doFinish or doFailure dismisses it.
        dialog = new CustomDialog(getContext(), R.style.CustomDialog);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // All four entries open the same activity. The type extra, 1 to 4, tells it which path to
        // show, and level carries the matching name from the last reply.
        Intent intent = new Intent(getContext(), TechnologyActivity.class);
        switch (v.getId()){
            case R.id.technologyLayout:
                intent.putExtra("type", 1);
                intent.putExtra("level", profeSkillQua);
                break;
            case R.id.jinengRankWay:
                intent.putExtra("type", 2);
                intent.putExtra("level", skillLevelName);
                break;
            case R.id.zhuanjiaWay:
                intent.putExtra("type", 3);
                intent.putExtra("level", exTalentName);
                break;
            case R.id.zhiwuWay:
                intent.putExtra("type", 4);
                intent.putExtra("level", businessName);
                break;
        }
        startActivity(intent);
    }

    @Override
    public void doStart(){

    }

    @Override
    public void doSuccess(int statusCode, String content){
        // Parsing and display happen only when OnSucessParamTool.onSucessResult accepts the raw
        // content.
        if(OnSucessParamTool.onSucessResult(getContext(), content)){
            PassageWayIndexBean bean = GsonUtils.fromJson(content, PassageWayIndexBean.class);
            if(bean != null && bean.isSuccess()){
                // Each field falls back to the placeholder text when blank, and the same value is
                // both displayed and kept for onClick.
                degreeNamme = StringUtils.isBlank(bean.getData().getDegreeName()) ? "暂无" : bean.getData().getDegreeName();
                degreeView.setText("当前学历：" + degreeNamme);
                profeSkillQua = (StringUtils.isBlank(bean.getData().getProfeSkillQuaName()) ? "暂无" : bean.getData().getProfeSkillQuaName());
                profeSkillQuaView.setText(profeSkillQua);
                skillLevelName = StringUtils.isBlank(bean.getData().getSkillLevelName()) ? "暂无" : bean.getData().getSkillLevelName();
                skillLevelView.setText(skillLevelName);
                exTalentName = StringUtils.isBlank(bean.getData().getExTalentName()) ? "暂无" : bean.getData().getExTalentName();
                exTalentView.setText(exTalentName);
                businessName = StringUtils.isBlank(bean.getData().getBusinessName()) ? "暂无" : bean.getData().getBusinessName();
                businessView.setText(businessName);
            } else if (bean != null) {
                // A reply that parses but is unsuccessful shows its error text instead of filling
                // the views.
                AbToastUtil.showToast(getContext(), bean.getError());
            }
        }
    }

    @Override
    public void doFinish(){
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public void doFailure(int statusCode, String content, Throwable error) {
        if(dialog.isShowing()){
            dialog.dismiss();
        }
        AbToastUtil.showToast(getContext(), error.getMessage());
    }
}
