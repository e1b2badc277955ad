/*
 * Builds the sliding side menu: entries that open the shop, tools, records and a web page, a
 * customer-service entry that opens a WeChat chat, and a mini player bar for MusicService. The
 * player widgets are static so other code can update them, and a receiver on action
 * "MainMenuFragment" writes each broadcast's "position" extra into the position label. Play/pause
 * sends a control code broadcast to MusicService and close stops the service. Navigation clicks
 * slide the menu back to the content using the SlidingMenu taken from IndexActivity.
 */
package com.galravel.learningapp.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ab.util.AbToastUtil;
import com.ab.view.slidingmenu.SlidingMenu;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.AudioDetailActivity;
import com.galravel.learningapp.activity.IndexActivity;
import com.galravel.learningapp.activity.PublicWeb1ViewActivity;
import com.galravel.learningapp.activity.RecordsIndexActivity;
import com.galravel.learningapp.activity.ToolsActivity;
import com.galravel.learningapp.activity.shop.ShopIndexActivity;
import com.galravel.music.activity.MainActivity;
import com.galravel.music.activity.MusicService;
import com.galravel.tools.StringHelper;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 侧滑菜单
 */
public class MainMenuFragment extends Fragment implements View.OnClickListener {
	// 布局文件中控件的定义
	private TextView shop_index;
	private TextView tools_unit;
	private TextView records_index;
	private TextView devote_index;
	private TextView about_us;
	/**
	 * Static so other classes can update the player bar directly; they refer to the views of the
	 * most recently built menu.
	 */
	public static TextView audioName;
	public static TextView audioPosition;
	public static TextView audioDuration;
	public static ImageView audioImgView;
	public static CheckBox audioPlaypuase;
	public static ImageView audioClose;

	private IndexActivity mActivity = null;
	/**
	 * Held so onDestroy unregisters the same instance.
	 */
	public PlayReceiver receiver;
	public static RelativeLayout play_audio;

	private SlidingMenu menu;
	// appId是微信的APPID
	private static IWXAPI api;
	/**
	 * Passed to WXAPIFactory.createWXAPI in initView.
	 */
	String appId = "YOUR_WECHAT_APP_ID";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The host must be an IndexActivity, otherwise this cast throws ClassCastException.
		mActivity = (IndexActivity) getActivity();
		View view = inflater.inflate(R.layout.left_menu, null);
		initView(view);
		// onClick calls showContent on this menu, so it must be set before any navigation click.
		menu = IndexActivity.getMenu();
		return view;
	}

	private void initView(View view) {
		// api is static and is replaced each time the view is built.
		api = WXAPIFactory.createWXAPI(getActivity(), appId);

		shop_index = (TextView) view.findViewById(R.id.shop_index);
		shop_index.setOnClickListener(this);

		tools_unit = (TextView) view.findViewById(R.id.tools_unit);
		tools_unit.setOnClickListener(this);

		records_index = (TextView) view.findViewById(R.id.records_index);
		records_index.setOnClickListener(this);

		devote_index = (TextView) view.findViewById(R.id.devote_index);
		devote_index.setOnClickListener(this);

		about_us = (TextView) view.findViewById(R.id.about_us);
		about_us.setOnClickListener(this);

		// 播放列表界面按钮初始化
		play_audio = (RelativeLayout) view.findViewById(R.id.play_audio);
		play_audio.setOnClickListener(this);

		audioPlaypuase = (CheckBox) view.findViewById(R.id.audio_play_pause);
		audioPlaypuase.setOnClickListener(this);
		// Starts checked; each play/pause click resets it from the player's actual state.
		audioPlaypuase.setChecked(true);

		audioClose = (ImageView) view.findViewById(R.id.audio_play_close);
		audioClose.setOnClickListener(this);

		audioName = (TextView) view.findViewById(R.id.audio_name_text);
		audioPosition = (TextView) view.findViewById(R.id.audio_positon_text);
		audioDuration = (TextView) view.findViewById(R.id.audio_duration_text);
		audioImgView = (ImageView) view.findViewById(R.id.audio_img);
		// The bar stays hidden until onResume finds a MusicService.state other than 290 or the
		// close button hides it again.
		play_audio.setVisibility(View.GONE);

		receiver = new PlayReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("MainMenuFragment");
		// Not exported, so only broadcasts from this app update the position label.
		ContextCompat.registerReceiver(mActivity, receiver, filter,
				ContextCompat.RECEIVER_NOT_EXPORTED);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	// 监听的设置
	@Override
	public void onClick(View view) {
		// Close and play/pause are handled before the switch and never slide the menu back; every
		// other click ends in menu.showContent.
		if (view == audioClose) {
			play_audio.setVisibility(View.GONE);
			// The bar is hidden either way, but the service is stopped only when a player exists.
			if (MusicService.getPlayer() != null) {
				Intent intent = new Intent(mActivity, MusicService.class);
				mActivity.stopService(intent);
			}

		} else if (view == audioPlaypuase) {
			// Sets the box opposite to the current state: a playing player unchecks it and sends
			// 292, a paused one checks it and sends 291. With no player nothing is sent.
			if (MusicService.getPlayer() != null) {
				if (MusicService.getPlayer().isPlaying()) {
					audioPlaypuase.setChecked(false);
					sendBroadcastToService(292);
				} else {
					audioPlaypuase.setChecked(true);
					sendBroadcastToService(291);
				}
			}
		} else {
			switch (view.getId()) {
				case R.id.shop_index:
					Intent shopindex = new Intent(mActivity,
							ShopIndexActivity.class);
					startActivity(shopindex);
					break;
				case R.id.tools_unit:
					Intent toolsIndex = new Intent(mActivity,
							ToolsActivity.class);
					startActivity(toolsIndex);
					break;
				case R.id.records_index:
					Intent recordsindex = new Intent(mActivity,
							RecordsIndexActivity.class);
					startActivity(recordsindex);
					break;
				case R.id.devote_index:
					Intent devoteIndex = new Intent(mActivity,
							PublicWeb1ViewActivity.class);
					devoteIndex.putExtra("title", getResources().getString(
							R.string.menu_serve));
					devoteIndex
							.putExtra("xml_url",
									StringHelper.toTrim("http://app.learning.example:17800/page/offer/offer.html"));
					startActivity(devoteIndex);
					break;
				case R.id.play_audio:
					Intent audioDetail = new Intent();
					audioDetail.putExtra("learn_id", MainActivity.learn_id);
					audioDetail.setClass(mActivity, AudioDetailActivity.class);
					startActivity(audioDetail);
					break;
				case R.id.about_us:
					// Returns before showContent, so the menu stays open while the toast shows.
					if (!isWeixinAvilible(getActivity())) {
						AbToastUtil.showToast(getActivity(), "请先安装微信,才可联系客服");
						return;
					}
					// The request is sent only when the installed WeChat reports a support API
					// level of at least this value; otherwise nothing is sent but the menu still
					// closes.
					if (api.getWXAppSupportAPI() >= 671090490) {
						WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
						req.corpId = "YOUR_CORP_ID"; // 企业微信的corpId
						// 客服URL
						req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
						api.sendReq(req);
					}
					break;
			}
			// Reached for every view id, including ones no case matches, except the about_us early
			// return.
			menu.showContent();
		}
	}

	/**
	 * Scans every installed package name and returns true at the first exact "com.tencent.mm"; a
	 * null list or no match gives false.
	 */
	public static boolean isWeixinAvilible(Context context) {// 判断是否有安装微信
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (pn.equals("com.tencent.mm")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Broadcasts the int "control" code under the MusicService action string; the code is the only
	 * payload.
	 */
	protected void sendBroadcastToService(int control) {
		Intent intent = new Intent();
		intent.setAction("com.galravel.music.activity.MusicService");
		intent.putExtra("control", control);
		mActivity.sendBroadcast(intent);
	}

	public interface OnChangeViewListener {
		public void onChangeView(int parentID, int childID);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Any state other than 290 shows the bar; this method never hides it.
		if (MusicService.state != 290) {
			play_audio.setVisibility(View.VISIBLE);
		}
	}

	public class PlayReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The position arrives as a String; a missing extra makes setText show empty text.
			String position = intent.getStringExtra("position");
			audioPosition.setText(position);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initView.
		getActivity().unregisterReceiver(receiver);
	}
}
