/*
 * Hosts the app's four main tabs in a paged view switched by a radio-button bar, and keeps two
 * badge dots (share circle and personal) in sync with local message counts, static callbacks and a
 * server check. Building the view wires the pager and tabs, registers a receiver for the
 * play-record sync broadcast, sets both dots from the message stores, publishes the static
 * callbacks, reads the current user from the application and starts FibrlinkService. On resume, a
 * user with exam messages enabled triggers a server check for share data newer than the newest
 * local share. A broadcast whose "control" is "1" uploads the user's local play history and saves
 * the history the server returns.
 */
package com.galravel.learningapp.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.DiscoverActivity;
import com.galravel.learningapp.activity.ExamActivity;
import com.galravel.learningapp.activity.IndexMainActivity;
import com.galravel.learningapp.activity.PersonalActivity;
import com.galravel.learningapp.activity.share.ShowHotTools;
import com.galravel.learningapp.adapter.FragmentAdapter;
import com.galravel.learningapp.bean.commonBean.UserPlayRecord;
import com.galravel.learningapp.bean.share.ShareBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.common.PlayHistoryService;
import com.galravel.learningapp.dao.message.service.MessageService;
import com.galravel.learningapp.dao.share.service.ShareMessageService;
import com.galravel.learningapp.dao.share.service.ShareService;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.service.FibrlinkService;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.table.playHistory.PlayHistoryTable;
import com.galravel.learningapp.table.playHistory.PlayLearnHistoryTable;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.galravel.tools.jackjson.JackJson;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab host whose page indices 0 to 3 follow the order fragments are added in inflateAndSetupView
 * and the cases in onCheckedChanged, so both must change together.
 */
public class MainContentFragment extends Fragment implements
		RadioGroup.OnCheckedChangeListener {
	private FragmentManager iFragmentManager;
	private List<Fragment> iFragments;
	private FragmentAdapter fragmentAdapter;
	private User userInfo;
	private AbHttpUtil mAbHttpUtil = null;
	/**
	 * Static callbacks let other code toggle the share or personal dot without a reference to this
	 * fragment; each new view replaces them with ones bound to its own dot views.
	 */
	public static ShareMainMessageLoading mainMessageLoading;
	public static PersonMainMessageLoading personMainMessageLoading;
	private ShareService shareService;
	private TextView shareDot;
	private TextView perDot;
	private GlobalApplication appliaction;
	private ShareMessageService messageService;
	private MessageService service;
	/**
	 * Held so onDestroy can unregister the same instance that was registered.
	 */
	private FibrSerBoastResever fibrSerBoastResever;
	// 主界面的碎片切换的ViewPager
	private CustomViewPager indexViewPager;
	// 主界面按钮集合
	private RadioGroup mTabButtonGroup;
	// 当前碎片
	private int curFragment = 0;
	/**
	 * Created lazily by loadLastData and reused; the play-record sync uses mAbHttpUtil instead.
	 */
	private AbHttpUtil httpUtil;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflateAndSetupView(inflater, container, savedInstanceState,
				R.layout.activity_index);
	}

	private View inflateAndSetupView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState, int layoutId) {
		View view = inflater.inflate(layoutId, null);
		iFragments = new ArrayList<Fragment>();
		iFragments.add(new IndexMainActivity());
		iFragments.add(new ExamActivity());
		iFragments.add(new DiscoverActivity());
		iFragments.add(new PersonalActivity());
		iFragmentManager = getChildFragmentManager();
		fragmentAdapter = new FragmentAdapter(iFragmentManager, iFragments);
		indexViewPager = (CustomViewPager) view
				.findViewById(R.id.main_content_viewpager);
		indexViewPager.setAdapter(fragmentAdapter);
		// With four pages, a limit of 4 keeps every page alive once created, so switching tabs
		// does not rebuild them.
		indexViewPager.setOffscreenPageLimit(4);
		indexViewPager.setCurrentItem(curFragment);
		mTabButtonGroup = (RadioGroup) view
				.findViewById(R.id.home_radio_button_group);
		mTabButtonGroup.setOnCheckedChangeListener(this);
		shareDot = (TextView) view.findViewById(R.id.home_circle_dot);
		perDot = (TextView) view.findViewById(R.id.home_personal_dot);
		// 播放记录同步广播
		fibrSerBoastResever = new FibrSerBoastResever();
		IntentFilter fibrSer = new IntentFilter();
		fibrSer.addAction(ShowHotTools.FIBRLINK_SER_BOASTRESEVER);
		// Not exported, so only broadcasts sent from this app reach the receiver.
		ContextCompat.registerReceiver(getActivity(), fibrSerBoastResever,
				fibrSer, ContextCompat.RECEIVER_NOT_EXPORTED);

		messageService = new ShareMessageService(getActivity());
		service = new MessageService(getActivity());
		// Any stored share message shows the share dot; zero hides it.
		if (messageService.getMessageBeanCount() > 0) {
			showShareDot();
		} else {
			hideShareDot();
		}
		// Counts messages matching either of the values "0" and "1"; one or more shows the
		// personal dot.
		if (service.getMessageCount(new String[] { "0", "1" }) > 0) {
			showPersonDot();
		} else {
			hidePersonDot();
		}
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
				showPersonDot();
			}

			@Override
			public void hideMessage() {
				hidePersonDot();
			}
		};

		// Must run before onResume reads userInfo; onCreateView precedes onResume, so the user is
		// in place by then if the application holds one.
		initConfig();
		// The service is started again on every view creation, with a "user_id" extra only when a
		// user is logged in.
		startFibService();
		return view;
	}

	/**
	 * Callback contract published through mainMessageLoading for showing or hiding the share
	 * circle dot.
	 */
	public interface ShareMainMessageLoading {
		/** 显示消息 */
		public void showMessage();

		/** 隐藏消息 */
		public void hideMessage();
	}

	/**
	 * Same contract as ShareMainMessageLoading, but bound to the personal tab dot through
	 * personMainMessageLoading.
	 */
	public interface PersonMainMessageLoading {
		public void showMessage();

		public void hideMessage();
	}

	private void initConfig() {
		appliaction = (GlobalApplication) getActivity().getApplication();
		// With no user, userInfo stays null and onResume skips the server check.
		if (appliaction.getUserBean() != null) {
			userInfo = appliaction.getUserBean();
		}
	}

	private void startFibService() {
		GlobalApplication fibApplication = (GlobalApplication) getActivity()
				.getApplication();
		Intent fibSerive = new Intent();
		if (fibApplication.getUserBean() != null) {
			fibSerive.putExtra("user_id", fibApplication
					.getUserBean().getId());
		}
		fibSerive.setClass(getActivity(), FibrlinkService.class);
		getActivity().startService(fibSerive);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Only a value of 1 enables the check; the newest local share's create_time is sent as the
		// cut-off, and with no local share nothing is requested.
		if (userInfo != null && userInfo.getIs_exam_message() == 1) {
			shareService = new ShareService(getActivity());
			ShareBean shareBean = shareService.getShareBeanOfTime();
			if (shareBean != null) {
				loadLastData(shareBean.getCreate_time());
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Opening the circle or personal tab hides its dot, treating the visit as read; the main
		// and exam tabs leave both dots unchanged.
		switch (checkedId) {
		case R.id.home_tab_main:
			curFragment = 0;
			indexViewPager.setCurrentItem(curFragment);
			break;
		case R.id.home_tab_exam:
			curFragment = 1;
			indexViewPager.setCurrentItem(curFragment);
			break;
		case R.id.home_tab_circle:
			hideShareDot();
			curFragment = 2;
			indexViewPager.setCurrentItem(curFragment);
			// 红点的提示
			break;
		case R.id.home_tab_personal:
			hidePersonDot();
			curFragment = 3;
			indexViewPager.setCurrentItem(curFragment);
			// 红点的提示
			break;
		default:
			break;
		}
	}

	private void showShareDot() {
		shareDot.setVisibility(View.VISIBLE);
	}

	private void hideShareDot() {
		shareDot.setVisibility(View.GONE);
	}

	private void showPersonDot() {
		perDot.setVisibility(View.VISIBLE);
	}

	private void hidePersonDot() {
		perDot.setVisibility(View.GONE);
	}

	/**
	 * Sends curTime in a GET with a 20 second timeout; the dot is shown only when
	 * OnSucessParamTool accepts the reply and the trimmed body is exactly "true". Failures are
	 * ignored and leave the dot as it was.
	 */
	public void loadLastData(String curTime) {
		if (httpUtil == null) {
			httpUtil = AbHttpUtil.getInstance(getActivity());
		}
		AbRequestParams params = new AbRequestParams();
		params.put("curTime", curTime);
		httpUtil.setTimeout(20000);
		httpUtil.get("https://app.learning.example:17000/v3/share/share_loadShareLastDataNum",
				params, new AbStringHttpResponseListener() {

					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						if (OnSucessParamTool.onSucessResult(getActivity(),
								content)) {
							// For example a body of " true\n" trims to "true" and shows the dot,
							// while "TRUE" does not, since equals is case-sensitive.
							if ("true".equals(StringHelper.toTrim(content))) {
								if (shareDot != null) {
									showShareDot();
								}
							}
						}
					}

					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {

					}

					@Override
					public void onFinish() {
					}
				});
	}

	/**
	 * Receives FIBRLINK_SER_BOASTRESEVER broadcasts; only a "control" extra of "1" starts a sync,
	 * any other value is ignored.
	 */
	public class FibrSerBoastResever extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String controlStr = intent.getStringExtra("control");
			// Needed because a switch on a null String throws NullPointerException.
			if (controlStr == null) {
				return;
			}
			switch (controlStr) {
			case "1":
				GlobalApplication globalApplication = (GlobalApplication) getActivity()
						.getApplication();
				if (globalApplication.getUserBean() != null) {
					String user_id = StringHelper.toTrim(globalApplication
							.getUserBean().getId());
					// A blank or whitespace-only user id skips the sync.
					if (!user_id.equals("")) {
						ansyPlayRcord(user_id);
					}
				}
				break;
			}
		}
	}

	/**
	 * Collects the user's local learn and lesson history into a UserPlayRecord, posts it as JSON
	 * in "local_json" together with user_id, then parses the reply into a UserPlayRecord and saves
	 * its two lists locally.
	 */
	private void ansyPlayRcord(String user_id) {
		// 访问服务器查找最新数据
		mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
		mAbHttpUtil.setTimeout(20 * 1000);
		AbRequestParams params = new AbRequestParams();
		params.put("user_id", user_id);
		PlayHistoryService playService = new PlayHistoryService(getActivity());
		UserPlayRecord userPlay = new UserPlayRecord();
		List<PlayLearnHistoryTable> learnHistory = playService
				.getPlayLearnHistoryListByUser(user_id);
		List<PlayHistoryTable> juHistory = playService
				.getPlayLessonHistoryListByUser(user_id);
		// A null or empty list is not set, leaving that field as UserPlayRecord holds it by
		// default in the uploaded JSON.
		if (learnHistory != null && learnHistory.size() > 0) {
			userPlay.setLearnHistory(learnHistory);
		}
		if (juHistory != null && juHistory.size() > 0) {
			userPlay.setLessonHistory(juHistory);
		}
		params.put("local_json", JackJson.fromObjectToJson(userPlay));
		mAbHttpUtil.post("https://app.learning.example:17000/v3/login/login_ansyPlayRecord",
				params,
				new AbStringHttpResponseListener() {

					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(int statusCode, String content) {
						UserPlayRecord userPlay2 = GsonUtils.fromJson(content,
								UserPlayRecord.class);
						// A reply that does not parse into a UserPlayRecord leaves local history
						// untouched.
						if (userPlay2 != null) {
							PlayHistoryService service = new PlayHistoryService(
									getActivity());
							List<PlayLearnHistoryTable> learnHistory2 = userPlay2
									.getLearnHistory();
							List<PlayHistoryTable> juHistory2 = userPlay2
									.getLessonHistory();
							long result1 = service
									.saveLearnHistory(learnHistory2);
							// Lesson history is saved only when saving learn history returns a
							// positive result; zero or less skips it.
							if (result1 > 0) {
								service.saveLessonHistory(juHistory2);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {

					}

					@Override
					public void onFinish() {
					}
				});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in inflateAndSetupView.
		getActivity().unregisterReceiver(fibrSerBoastResever);
	}
}
