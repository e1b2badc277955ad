/*
 * Builds the personal page from the user the application holds and routes each menu row to its
 * activity. It signs the user out either directly or after a confirmed account-deletion request.
 * initView stores the user id that both sign-out paths later use to reload the saved user; when
 * the application has no user, the id stays null and an empty user fills the labels. Both paths
 * run the same sequence: blank the saved password and token, push that user back to the
 * application, set its exit flag, stop the music service if a player exists, finish the host
 * activity, call Constant.exit() and open the login screen.
 */
package com.galravel.learningapp.activity.mypage.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.exam.bean.ResultBean;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.LoginActivity1;
import com.galravel.learningapp.activity.PersonalDetailActivity;
import com.galravel.learningapp.activity.PersonalMessageActivity;
import com.galravel.learningapp.activity.PersonalSettingAboutActivity;
import com.galravel.learningapp.activity.PersonalSettingAccountActivity;
import com.galravel.learningapp.activity.mypage.OderMyActivity;
import com.galravel.learningapp.activity.mypage.TrainClassMyActivity;
import com.galravel.learningapp.adapter.share.ShareTools;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.common.UserService;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.CircleImageView;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.music.activity.MusicService;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.security.AESCryptos;

public class MyFragment extends Fragment implements View.OnClickListener {

    private CircleImageView userPhotoView;
    /**
     * This instance is replaced in initView by the application's user bean, or by an empty user
     * when the application has none.
     */
    User userBean = new User();
    /**
     * Assigned in showDialog; both of its button handlers dismiss it, so they depend on showDialog
     * having created it first.
     */
    private CustomDialog alertDialog;
    GlobalApplication application;
    /**
     * Set only when the application has a user, and read by both sign-out paths to reload the
     * saved user record.
     */
    private String user_id;
    private RelativeLayout logout_app;
    /**
     * Progress dialog for the deletion request, separate from alertDialog; it is shown in onStart
     * and dismissed in onFinish or onFailure.
     */
    private com.galravel.learningapp.activity.youngtalents.widget.CustomDialog dialog;
    private AbHttpUtil mAbHttpUtil;
    /**
     * Holds the decrypted cell number, and is filled only when the stored cell is non-empty.
     */
    private String userphone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_mypage, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        dialog = new com.galravel.learningapp.activity.youngtalents.widget.CustomDialog(getActivity(), R.style.CustomDialog);
        // The cast assumes the application object is a GlobalApplication, and getActivity() must
        // return the host here.
        application = (GlobalApplication) getActivity().getApplication();
        userBean = application.getUserBean();
        if (userBean != null) {
            user_id = userBean.getId();
        } else {
            userBean = new User();
        }
        userPhotoView = view.findViewById(R.id.personal_icon);
        TextView my_name = view.findViewById(R.id.my_name);
        TextView my_sign = view.findViewById(R.id.my_sign);
        my_name.setText(userBean.getName());
        my_sign.setText(ShareTools.decodeUnicode(userBean.getSign()));
        view.findViewById(R.id.app_exit).setOnClickListener(this);
        view.findViewById(R.id.account).setOnClickListener(this);
        view.findViewById(R.id.about_app).setOnClickListener(this);
        view.findViewById(R.id.personal_ordermanaer).setOnClickListener(this);
        view.findViewById(R.id.personal_archives).setOnClickListener(this);
        view.findViewById(R.id.personal_message).setOnClickListener(this);
        view.findViewById(R.id.personal_detail).setOnClickListener(this);
        logout_app = view.findViewById(R.id.logout_app);
        // The account-deletion entry is only shown for one specific phone number
        if (!TextUtils.isEmpty(userBean.getCell())) {
            // The stored cell is passed through AESCryptos.aesDecrypt with the send key before it
            // is compared.
            userphone = AESCryptos.aesDecrypt(userBean.getCell(), AESCryptos.SEND_KEY);
            if (userphone.equals("10000000000")) {
                logout_app.setVisibility(View.VISIBLE);
            } else {
                logout_app.setVisibility(View.GONE);
            }
        }
        // The listener is attached whatever the visibility, so the row responds whenever it is
        // shown.
        logout_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("确定注销将清空所有数据，请谨慎点击。");
            }
        });
    }

    /**
     * Builds and shows a two-button dialog carrying msg. Confirming posts the logout request, and
     * cancelling only dismisses the dialog.
     */
    public void showDialog(String msg) {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface,
                                        int which) {
                        // The request uses a 10-second timeout (10 * 1000 ms) and carries an empty
                        // parameter set.
                        mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
                        mAbHttpUtil.setTimeout(10 * 1000);
                        AbRequestParams params = new AbRequestParams();
                        // On a response, OnSucessParamTool screens the raw content first, then the
                        // content is parsed as ResultBean, and only isSuccess() triggers sign-out.
                        // A null parse or a false result leaves the user signed in and shows no
                        // message.
                        mAbHttpUtil.post("https://api.example:17300/scTrainApiV3/user/logout", params, new AbStringHttpResponseListener() {
                            @Override
                            public void onStart() {
                                if (dialog != null) {
                                    dialog.show();
                                }
                            }
                            @Override
                            public void onSuccess(int statusCode, String content) {
                                if (OnSucessParamTool.onSucessResult(getActivity(), content)) {
                                    ResultBean resultBean = GsonUtils.fromJson(content, ResultBean.class);
                                    if (resultBean != null) {
                                        if (resultBean.isSuccess()) {
                                            UserService userService = new UserService(getContext());
                                            // This local user is reloaded from UserService by
                                            // user_id and shadows the field. If no record comes
                                            // back, the credential-clearing step is skipped, but
                                            // the exit steps below still run.
                                            User userBean = userService.getUser(user_id);
                                            if (userBean != null) {
                                                userBean.setPassword("");
                                                userBean.setToken_("");
                                                userService.updateUser(userBean);
                                                // Clearing the password and token before this call
                                                // means the application receives the blanked copy.
                                                application.updateLoginParams(userBean);
                                            }
                                            application.setExit(true);
                                            if (MusicService.mediaPlayer != null) {
                                                getActivity().stopService(new Intent(getContext(), MusicService.class));
                                            }
                                            getActivity().finish();
                                            Constant.exit();
                                            Intent intent = new Intent();
                                            intent.setClass(getContext(), LoginActivity1.class);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }
                            @Override
                            public void onFinish() {
                                // onFinish and onFailure both dismiss the progress dialog, so both
                                // of those outcomes close it.
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                            @Override
                            public void onFailure(int statusCode, String content, Throwable error) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                AbToastUtil.showToast(getActivity(), error.getMessage());
                            }
                        });
                        // The confirmation dialog closes once the post call returns, independent
                        // of the request's outcome.
                        alertDialog.dismiss();
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
        alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the photo on every resume from the userBean captured in initView; a null picture
        // skips loading.
        if (userPhotoView != null && userBean.getPicture() != null) {
            FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext()).
                    loadImageByAbImageLoader(userPhotoView, userBean.getPicture());
        }
    }

    @Override
    public void onClick(View v) {
        // Each of the seven rows registered in initView has a case here; logout_app uses its own
        // listener instead.
        switch (v.getId()){
            case R.id.app_exit:
                // Direct sign-out repeats the deletion success path step for step, without
                // contacting the server.
                UserService userService = new UserService(getContext());
                User userBean = userService.getUser(user_id);
                if (userBean != null) {
                    userBean.setPassword("");
                    userBean.setToken_("");
                    userService.updateUser(userBean);
                    application.updateLoginParams(userBean);
                }
                application.setExit(true);
                if(MusicService.mediaPlayer != null){
                    getActivity().stopService(new Intent(getContext(),MusicService.class));
                }
                // The host activity is finished before Constant.exit() runs and before the login
                // screen is started from this fragment's context.
                getActivity().finish();
                Constant.exit();
                Intent intent = new Intent();
                intent.setClass(getContext(), LoginActivity1.class);
                startActivity(intent);
                break;
            case R.id.account:
                startActivity(new Intent(getContext(), PersonalSettingAccountActivity.class));
                break;
            case R.id.about_app:
                Intent messageIntent = new Intent(getContext(),PersonalSettingAboutActivity.class);
                // The about screen receives the extra "type" with value 1, and that activity
                // decides what the value selects.
                messageIntent.putExtra("type",1);
                startActivity(messageIntent);
                break;
            case R.id.personal_message:
                startActivity(new Intent(getContext(), PersonalMessageActivity.class));
                break;
            case R.id.personal_ordermanaer:
                startActivity(new Intent(getContext(), OderMyActivity.class));
                break;
            case R.id.personal_archives:
                startActivity(new Intent(getContext(), TrainClassMyActivity.class));
                break;
            case R.id.personal_detail:
                startActivity(new Intent(getContext(), PersonalDetailActivity.class));
                break;

        }
    }

}
