/*
 * Builds the home screen: four child pages in a paged view, switched by a radio-button tab bar,
 * with the selected index kept in a static field. Static fields expose the pager, the tab group,
 * the index and two show/hide callbacks, so outside code can switch pages or toggle the red dots
 * while this view exists. Creating the view also starts FibrlinkService and registers a receiver
 * that acts on a "control" extra. On control "4", the receiver uploads this user's local play
 * history and stores the history the server returns.
 */
package com.galravel.learningapp.activity.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.ExamActivity;
import com.galravel.learningapp.activity.PersonalActivity;
import com.galravel.learningapp.activity.index.fragment.IndexNewMain;
import com.galravel.learningapp.activity.share.ShowHotTools;
import com.galravel.learningapp.adapter.FragmentAdapter;
import com.galravel.learningapp.bean.commonBean.UserPlayRecord;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.common.PlayHistoryService;
import com.galravel.learningapp.fragment.ConsoleNewFragment;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.service.FibrlinkService;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.table.playHistory.PlayHistoryTable;
import com.galravel.learningapp.table.playHistory.PlayLearnHistoryTable;
import com.galravel.learningapp.view.CustomViewPager;
import com.galravel.tools.StringHelper;
import com.galravel.tools.jackjson.JackJson;

import java.util.ArrayList;
import java.util.List;

// 首页通用内容
public class MainContentFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Page order matters: list index 0 to 3 must match curFragment and the tab cases (main, exam,
     * circle, personal).
     */
    private List<Fragment> iFragments;
    private FragmentAdapter fragmentAdapter;
    /**
     * Static so other classes can move pages; it is set when the view is built and set to null in
     * onDestroyView, so it only holds a pager while this view exists.
     */
    public static CustomViewPager indexViewPager;
    private FragmentManager iFragmentManager;
    public static RadioGroup mTabButtonGroup;
    /**
     * Read once at view creation; the personal-dot callback checks its message flag.
     */
    private User userBean;

    private TextView shareDot;  // 提示点
    private TextView perDot;
    private RadioButton home_tab_main,home_tab_exam,home_tab_circle,home_tab_personal;
    /**
     * Filled by initConfig; the receiver checks its message flag for control "2".
     */
    private User userInfo;
    private GlobalApplication appliaction;
    private FibrSerBoastResever fibrSerBoastResever;
    private AbHttpUtil mAbHttpUtil;

    /**
     * Static so the chosen tab outlives this fragment's view and is restored by setCurrentItem
     * when the view is rebuilt.
     */
    public static int curFragment = 0;  // 默认显示碎片的标识

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAndSetupView(inflater, container, savedInstanceState, R.layout.activity_index);
    }
    private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int resourceId) {
        // With a null parent, the root's layout_ attributes are not resolved against the
        // container.
        View view = inflater.inflate(resourceId, null);
        // 初始化列表碎片
        iFragments = new ArrayList<Fragment>();
        // The order of these adds fixes each page's index in the pager.
        iFragments.add(new IndexNewMain());
        iFragments.add(new ExamActivity());
        iFragments.add(new ConsoleNewFragment());
        iFragments.add(new PersonalActivity());
        //获取Fragment管理器
        iFragmentManager = getChildFragmentManager();
        // The child fragment manager ties the pages to this fragment's lifecycle, not the
        // activity's.
        fragmentAdapter = new FragmentAdapter(iFragmentManager, iFragments);
        // 初始化碎片容器
        indexViewPager = view.findViewById(R.id.main_content_viewpager);
        indexViewPager.setAdapter(fragmentAdapter);
        // 预加载碎片页,设置最多可加载数
        indexViewPager.setOffscreenPageLimit(4);
        indexViewPager.setCurrentItem(curFragment);  // 通过视图重绘，初始化视图顾设定当前固定页

        mTabButtonGroup = view.findViewById(R.id.home_radio_button_group);
        mTabButtonGroup.setOnCheckedChangeListener(MainContentFragment.this);

        GlobalApplication app = (GlobalApplication)getActivity().getApplication();
        if (app!= null){
            userBean = app.getUserBean();
        }

        shareDot = view.findViewById(R.id.home_circle_dot);
        perDot = view.findViewById(R.id.home_personal_dot);
        home_tab_main = view.findViewById(R.id.home_tab_main);
        home_tab_exam = view.findViewById(R.id.home_tab_exam);
        home_tab_circle = view.findViewById(R.id.home_tab_circle);
        home_tab_personal = view.findViewById(R.id.home_tab_personal);

        fibrSerBoastResever = new FibrSerBoastResever();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ShowHotTools.FIBRLINK_SER_BOASTRESEVER);
        // RECEIVER_NOT_EXPORTED limits delivery to this app's own broadcasts; onDestroyView
        // unregisters it, pairing one registration with each view creation.
        ContextCompat.registerReceiver(getActivity(), fibrSerBoastResever, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // 接口
        mainMessageLoading = new ShareMainMessageLoading() {
            @Override
            public void showMessage() {
                showShareDot();
            }
            @Override
            public void hideMessage() {
                hideShareDot();
            }
        };

        personMainMessageLoading = new PersonMainMessageLoading() {
            @Override
            public void showMessage() {
                // The dot shows only when a user was loaded at view creation and is_message_rece
                // equals 1; hideMessage always hides.
                if (userBean != null){
                    if (userBean.getIs_message_rece() ==1){
                        showPersonDot();
                    }
                }
            }
            @Override
            public void hideMessage() {
                hidePersonDot();
            }
        };

        // initConfig must run before control "2" broadcasts arrive, because the receiver checks
        // userInfo.
        initConfig();
        startFibService();

        return view;
    }
    /**
     * When no user is logged in, the intent carries no user_id extra. Each view creation calls
     * this again, and startService on a running service delivers another start command.
     */
    private void startFibService(){
        GlobalApplication appliaction = (GlobalApplication)getActivity().getApplication();
        Intent intent = new Intent();
        if (appliaction.getUserBean()!=null){
            intent.putExtra("user_id", appliaction.getUserBean().getId());
        }
        intent.setClass(getActivity(), FibrlinkService.class);
        getActivity().startService(intent);
    }
    private void initConfig(){
        appliaction = (GlobalApplication)getActivity().getApplication();
        if (appliaction.getUserBean() != null){
            userInfo = appliaction.getUserBean();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Syncs the pager with the checked tab; for example, a checked personal tab sets
        // curFragment to 3 and shows page 3. If no tab is checked, nothing changes.
        if(home_tab_main.isChecked()){
            MainContentFragment.curFragment = 0;
            indexViewPager.setCurrentItem(0);
        }else if(home_tab_exam.isChecked()){
            MainContentFragment.curFragment = 1;
            indexViewPager.setCurrentItem(1);
        }else if(home_tab_circle.isChecked()){
            MainContentFragment.curFragment = 2;
            indexViewPager.setCurrentItem(2);
        }else if(home_tab_personal.isChecked()){
            MainContentFragment.curFragment = 3;
            indexViewPager.setCurrentItem(3);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // i is the id of the newly checked button; any other id leaves the page and curFragment
        // unchanged.
        switch (i) {
            case R.id.home_tab_main:
                curFragment = 0;
                indexViewPager.setCurrentItem(0);
                break;
            case  R.id.home_tab_exam:
                curFragment = 1;
                indexViewPager.setCurrentItem(1);
                break;
            case R.id.home_tab_circle:
                curFragment = 2;
                indexViewPager.setCurrentItem(2);
                break;
            case R.id.home_tab_personal:
                curFragment = 3;
                indexViewPager.setCurrentItem(3);
                break;
            default:
                break;
        }
    }

    /**
     * Null until the first view is created; after that, each one points at the latest instance.
     */
    public static ShareMainMessageLoading mainMessageLoading;
    public static PersonMainMessageLoading personMainMessageLoading;
    public interface ShareMainMessageLoading {
        void showMessage();
        void hideMessage();
    }
    public interface PersonMainMessageLoading {
        void showMessage();
        void hideMessage();
    }
    // 显示碰一下小红点
    private void showShareDot() {
        shareDot.setVisibility(View.VISIBLE);
    }
    // 隐藏碰一下小红点
    private void hideShareDot() {
        shareDot.setVisibility(View.GONE);
    }
    // 显示个人中心小红点
    private void showPersonDot(){
        perDot.setVisibility(View.VISIBLE);
    }
    // 隐藏小红点
    private void hidePersonDot(){
        perDot.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the registration in inflateAndSetupView. Clearing the statics makes outside code
        // see null instead of the old views.
        getActivity().unregisterReceiver(fibrSerBoastResever);
        indexViewPager = null;
        mTabButtonGroup = null;
    }
    /**
     * An inner class, so it reads this fragment's userInfo and getActivity().
     */
    public class FibrSerBoastResever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 定义接收通知还是跳转页面
            String control = intent.getStringExtra("control");
            if (control == null){
                return;
            }
            switch (control){
                case "2":
                    // 当用户接收消息通知为：接受
                    if (userInfo!= null){
                        if (userInfo.getIs_message_rece() == 1){
                            // Shows the personal message hint only for a loaded user whose
                            // is_message_rece is 1.
                            ShowHotTools.getInstance(getActivity()).ShowPersonMsgHot();
                        }
                    }
                    break;
                case "3":
                    ShowHotTools.getInstance(getActivity()).ShowShareHot();
                    break;
                case "4" : // 同步数据
                    GlobalApplication appliaction = (GlobalApplication) getActivity().getApplication();
                    if (appliaction.getUserBean() != null){
                        // The id is trimmed, so an id of spaces only is treated as empty and no
                        // sync is sent.
                        String user_id = StringHelper.toTrim(appliaction.getUserBean().getId());
                        if (!user_id.equals("")){
                            ansyPlayRcord(user_id);
                        }
                    }
                    break;
            }
        }
    }

    // 同步数据
    private void ansyPlayRcord(String user_id){
        mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
        // 1000*20 = 20000 ms, a 20-second timeout.
        mAbHttpUtil.setTimeout(1000*20);
        AbRequestParams params = new AbRequestParams();
        params.put("user_id", user_id);
        PlayHistoryService service = new PlayHistoryService((getActivity()));
        UserPlayRecord recodeJson = new UserPlayRecord();
        List<PlayLearnHistoryTable> lList = service.getPlayLearnHistoryListByUser(user_id);
        List<PlayHistoryTable> slist = service.getPlayLessonHistoryListByUser(user_id);
        // Only non-empty lists are set, so an empty history leaves that field at the bean's
        // default.
        if (lList != null && lList.size() > 0){
            recodeJson.setLearnHistory(lList);
        }
        if (slist != null && slist.size() > 0){
            recodeJson.setLessonHistory(slist);
        }
        String history_json = JackJson.fromObjectToJson(recodeJson);
        params.put("local_json",history_json);
        mAbHttpUtil.post("https://app.learning.example:17000/v3/login/login_ansyPlayRecord", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() { }
            @Override
            public void onSuccess(int statusCode, String content) {
                // A reply that parses to null saves nothing.
                UserPlayRecord resultBean = GsonUtils.fromJson(content, UserPlayRecord.class);
                // The reply arrives asynchronously, so the fragment may be detached by then;
                // without an activity, nothing is saved.
                if (resultBean != null && getActivity() != null){
                    PlayHistoryService service = new PlayHistoryService(getActivity());
                    List<PlayLearnHistoryTable> recordLearn = resultBean.getLearnHistory();
                    List<PlayHistoryTable> recordlesson = resultBean.getLessonHistory();
                    // Lesson history is saved only when the learn save returns a positive count;
                    // if the learn save returns 0, the returned lesson list is dropped.
                    if(service.saveLearnHistory(recordLearn) >0 ){
                        service.saveLessonHistory(recordlesson);
                    }
                }
            }
            // 请求失败
            @Override
            public void onFailure(int statusCode, String content, Throwable error) { }
            // 请求结束后
            @Override
            public void onFinish() { }
        });
    }
}
