/*
 * A fragment that serves as the exam entry screen: three items launch the exercise, standalone
 * exam and test list activities, and a menu button toggles the sliding menu owned by
 * IndexActivity. A GIF indicator starts hidden, is shown on resume when MusicService.state is not
 * 290, and is then shown or hidden by the MUSIC_SHOW_HIDE_FLAG broadcast. The receiver for that
 * broadcast is registered with the host activity each time the view is created and unregistered in
 * onDestroy.
 */
package com.galravel.learningapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ab.view.slidingmenu.SlidingMenu;
import com.bumptech.glide.Glide;
import com.galravel.examine.activity.ExerciseActivity;
import com.galravel.examine.activity.IndependentExamineActivity;
import com.galravel.examine.activity.TestListActivity;
import com.galravel.learningapp.R;
import com.galravel.music.activity.MusicService;
import com.galravel.tools.StringHelper;

public class ExamActivity extends Fragment implements View.OnClickListener {
	
	private LinearLayout e_practice,e_examination;
	private TextView e_survey; 
	private ExamBoastResever resever;
	private ImageView gifView;
	private RelativeLayout share_index_menu;
	private SlidingMenu menu;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflateAndSetupView(inflater, container, savedInstanceState, R.layout.exam_index);
	}
	
	private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutResId) {
		View view = inflater.inflate(layoutResId, container, false);
		initView(view);
		return view;
	}

	private void initView(View view) {
		e_practice = (LinearLayout) view.findViewById(R.id.exam_index_practice);
		e_practice.setOnClickListener(this);
		e_examination = (LinearLayout) view
				.findViewById(R.id.exam_index_examination);
		e_examination.setOnClickListener(this);
		e_survey = (TextView) view.findViewById(R.id.exam_index_survey);
		e_survey.setOnClickListener(this);
		
		//左侧抽取
		share_index_menu   = (RelativeLayout) view.findViewById(R.id.share_index_menu);
		share_index_menu.setOnClickListener(this);
		// Gets the sliding menu from IndexActivity's static accessor; the menu click toggles it
		// between the menu and the content.
		menu = IndexActivity.getMenu();
		
		gifView = (ImageView)view.findViewById(R.id.imageSet_menu_gif);
        Glide.with(ExamActivity.this.getActivity()).asGif().load(R.drawable.top_fu).into(gifView);
        gifView.setVisibility(View.GONE);
        // Unregisters a receiver left from an earlier view creation before registering a new one,
        // so only one receiver stays registered with the activity.
        if (resever != null) {
            ExamActivity.this.getActivity().unregisterReceiver(resever);
        }
        resever = new ExamBoastResever();
		IntentFilter fillter = new IntentFilter(); 
		fillter.addAction("MUSIC_SHOW_HIDE_FLAG"); 
		ExamActivity.this.getActivity().registerReceiver(resever, fillter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.exam_index_practice:
			startActivity(new Intent(getActivity(),
					ExerciseActivity.class));
			break;
		case R.id.exam_index_examination:
			startActivity(new Intent(getActivity(),
					IndependentExamineActivity.class));
			break;
		case R.id.exam_index_survey:
			startActivity(new Intent(getActivity(),
					TestListActivity.class));
			break;
		case R.id.share_index_menu:
			if (menu.isMenuShowing()) {
				menu.showContent();
			} else {
				menu.showMenu();
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// 290 表示音乐已停止
		if (MusicService.state != 290) {
			gifView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initView; resever is always set by then, because initView
		// assigns it whenever the view is created.
		ExamActivity.this.getActivity().unregisterReceiver(resever);
	}
	
	public class ExamBoastResever extends BroadcastReceiver { 
		@Override
		public void onReceive(Context context, Intent intent) {
			// A "control" extra of "hide" hides the GIF; any other value, or none, shows it.
			if (StringHelper.toTrim(intent.getStringExtra("control")).equals("hide")) {
				gifView.setVisibility(View.GONE);
			} else {
				gifView.setVisibility(View.VISIBLE);
			}
		}
	} 
}
