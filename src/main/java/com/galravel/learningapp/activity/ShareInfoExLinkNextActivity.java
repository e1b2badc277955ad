/*
 * Shows a compose screen for sharing a web link, with an emoji picker and a publish button.
 * onCreate reads the link, its analysed description and a link type from the launching intent,
 * builds the views, then pages the face image names under assets/face/png into grid pages with
 * page dots. Taps on a face insert its text token at the cursor, and the delete cell removes a
 * whole bracketed token. Publishing non-empty text either returns the data as RESULT_OK for link
 * type "2", or for other types builds a ShareBean, posts it when the network is up and always
 * stores it locally. The back key and back button both ask for confirmation and then finish with
 * RESULT_CANCELED.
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
import com.galravel.learningapp.activity.share.ShareHttpUtils;
import com.galravel.learningapp.adapter.FaceGVAdapter;
import com.galravel.learningapp.adapter.FaceVPAdapter;
import com.galravel.learningapp.adapter.share.ShareTools;
import com.galravel.learningapp.bean.share.ShareBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.share.ShareDao;
import com.galravel.learningapp.dao.share.ShareImageBeanDao;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.NetUtils;
import com.galravel.learningapp.view.RelativeLayoutKeyBorad;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.DateHelper;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ShareInfoExLinkNextActivity extends Activity implements
		View.OnClickListener {
	private EditText input;
	private TextView goback;
	private LinearLayout buttomImageLayout;
	private RelativeLayout imageSmileLayout;
	private RelativeLayoutKeyBorad relativeLayout;
	private ImageView imageSmile;
	/**
	 * True while the bottom panel was opened by the face button; the face button reads it to
	 * decide whether the next tap hides or shows that panel.
	 */
	private boolean imageIsVisible = false;
	private GlobalApplication appliaction;
	private TextView sendBtn;
	private TextView share_title;
	private User userInfo;
	private ShareImageBeanDao imageBeanDao;
	private ShareDao shareDao;
	private ShareHttpUtils shareHttpUtils;

	private LinearLayout mDotsLayout;// 点容器
	private List<View> views;// 表情页界面集合

	private ViewPager mViewPager;// 表情itme
	private TextView analysisContentView;
	private String analysisContent;// 分析内容
	private ImageView linkImage;

	private List<String> staticFacesList;
	// colums 每行个数;rows 每页行数
	private int columns = 7, rows = 3;
	// 标记键盘点击
	private boolean isClickIma = false;
	/**
	 * When true, the keyboard-hidden callback keeps imageSmileLayout visible instead of hiding it,
	 * so the face panel survives the keyboard closing after the face button opened it.
	 */
	private InputMethodManager imm;
	private String linkContent;
	private String linkType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取intent内容
		analysisContent = StringHelper.toTrim(getIntent().getStringExtra(
				"analyseContent"));
		linkContent = StringHelper.toTrim(getIntent()
				.getStringExtra("linkContent"));
		linkType = StringHelper
				.toTrim(getIntent().getStringExtra("linkType"));
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.send_link_next);
		// initView must run before the link-type check below, because that check sets linkImage,
		// which initView looks up.
		initView();
		initConfig();
		share_title = (TextView) findViewById(R.id.share_title);
		if (StringHelper.toTrim(linkType).equals("6")) {
			share_title.setText("分享");
			linkImage.setImageResource(R.drawable.share_test);
		}
		// The input method is held off the window until the user touches the input field, whose
		// touch listener clears this flag again.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		imageSmile = (ImageView) this.findViewById(R.id.send_share_img_txt);
		imageSmile.setOnClickListener(this);
		buttomImageLayout = (LinearLayout) this
				.findViewById(R.id.bottom_image);
		mDotsLayout = (LinearLayout) findViewById(R.id.face_dots_container);
		mViewPager = (ViewPager) findViewById(R.id.txt_face_viewpager);
		// 设置分享文字输入框最大可输入字数
		input = (EditText) this.findViewById(R.id.share_input);
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				ShareTools.txtMaxSize) });
		input.setMovementMethod(ScrollingMovementMethod.getInstance());
		analysisContentView = (TextView) findViewById(R.id.send_link_analy_content);
		analysisContentView.setText(StringHelper.toTrim(analysisContent));
		// 设置输入框获取焦点后，底部表情、图片隐藏
		input.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				buttomImageLayout.setVisibility(View.GONE);
				imageSmileLayout.setVisibility(View.VISIBLE);
				imageIsVisible = false;
				isClickIma = false;
				getWindow()
						.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
				// Returning false lets the EditText still handle the touch, so cursor placement
				// and keyboard display go on as usual.
				return false;
			}
		});
		// -------------表情-------------
		initStaticFaces();
		views = new ArrayList<View>();
		initChatFaceList();
	}

	/**
	 * 固定字体缩放比例，不随系统字体大小变化
	 * 
	 * @param newBase
	 */
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		overrideFontScale(newBase);
	}

	private void overrideFontScale(Context context) {
		if (context == null)
			return;
		// The current configuration is copied so that only fontScale changes;
		// applyOverrideConfiguration has to be called before getResources or getAssets are first
		// used, which is why this runs from attachBaseContext rather than onCreate.
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale = (float) 1;
		applyOverrideConfiguration(configuration);
	}

	public void initConfig() {
		appliaction = ((GlobalApplication) this.getApplication());
		shareHttpUtils = new ShareHttpUtils(this);
		shareDao = new ShareDao(this);
		userInfo = appliaction.getUserBean();
		// 图片数据表应用对象
		imageBeanDao = new ShareImageBeanDao(this);
	}

	private void initView() {
		imageSmileLayout = (RelativeLayout) this
				.findViewById(R.id.share_relative_liner_id);
		imageSmileLayout.setVisibility(View.GONE);
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		goback = (TextView) this.findViewById(R.id.goback);
		goback.setOnClickListener(this);
		linkImage = (ImageView) findViewById(R.id.ex_link_img);
		// 监控软键盘事件
		relativeLayout = (RelativeLayoutKeyBorad) findViewById(R.id.send_link_txt_rootView);
		relativeLayout.setOnSoftKeyboardListener(new RelativeLayoutKeyBorad.OnSoftKeyboardListener() {
			@Override
			public void onShown(int h) {
				imageSmileLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onHidden(int h) {
				// 软键盘关闭隐藏,表情窗口也关闭
				imageSmileLayout.setVisibility(View.GONE);
				// The panel is hidden first and shown again only when the face button opened it,
				// so a keyboard closed by other means also closes the panel.
				if (isClickIma) {
					imageSmileLayout.setVisibility(View.VISIBLE);
				}
			}
		});
		sendBtn = (TextView) findViewById(R.id.send_link_submit_btn);
		sendBtn.setOnClickListener(this);
	}

	/**
	 * 获取assets/face/png 目录下文件名
	 */
	private void initStaticFaces() {
		try {
			// The list is created before the asset listing, so if listing fails the list stays
			// empty rather than null.
			staticFacesList = new ArrayList<String>();
			String[] faces = getAssets().list("face/png");
			// 将Assets中的表情名称转为字符串一一添加进staticFacesList
			for (int i = 0; i < faces.length; i++) {
				staticFacesList.add(faces[i]);
			}
			// 去掉删除图片
			staticFacesList.remove("emotion_del_normal.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化聊天表情列表
	 */
	public void initChatFaceList() {
		// Each page gets one grid and one dot, so views and the dot children stay index-aligned
		// with ViewPager pages.
		for (int i = 0; i < getPagerCount(); i++) {
			// 为每页表情创建GirdView
			views.add(initSubFaceList(i));
			// 添加点
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(12, 12);
			mDotsLayout.addView(dotsItem(i), params);
		}

		FaceVPAdapter mVpAdapter = new FaceVPAdapter(views);
		mViewPager.setAdapter(mVpAdapter);

		mDotsLayout.getChildAt(0).setSelected(true);
	}

	private int getPagerCount() {
		int count = staticFacesList.size();
		// Each page holds columns*rows-1 = 20 faces, leaving the 21st cell of the 7x3 grid for the
		// delete icon, and this rounds up. For example, 45 names give 45 % 20 = 5, so 45 / 20 + 1
		// = 3 pages, while 40 names give exactly 2; with no names the count is 0.
		return count % (columns * rows - 1) == 0 ? count
				/ (columns * rows - 1) : count / (columns * rows - 1) + 1;
	}

	/**
	 * 初始化gridview内容
	 * 
	 * @param position
	 * @return
	 */
	public View initSubFaceList(int position) {
		LayoutInflater mInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = mInflater.inflate(R.layout.face_gridview, null);
		GridView gv = (GridView) view.findViewById(R.id.chart_face_gv);

		List<String> subList = new ArrayList<String>();
		// The slice for a page runs from 20*position up to 20*(position+1), capped at the list
		// size; with 45 names, page 2 takes indices 40 to 45, so it has 5 faces plus the delete
		// cell.
		subList.addAll(staticFacesList
				.subList(
						(columns * rows - 1) * position,
						(columns * rows - 1) * (position + 1) > staticFacesList
								.size() ? staticFacesList.size()
								: (columns * rows - 1) * (position + 1)));
		subList.add("emotion_del_normal.png");
		FaceGVAdapter mGvAdapter = new FaceGVAdapter(subList, this);
		gv.setAdapter(mGvAdapter);
		gv.setNumColumns(columns);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					LinearLayout linearLayout = (LinearLayout) view;
					// The tapped cell's second child holds the image file name as text, and that
					// name decides between insert and delete.
					TextView text = (TextView) linearLayout.getChildAt(1);
					String png = text.getText().toString();
					if (!png.contains("emotion_del_normal")) {// 如果不是删除图标
						insert(getFace(png));
					} else {
						delete();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		return gv;
	}

	/**
	 * 添加表情页的点图标
	 * 
	 * @return
	 */
	private ImageView dotsItem(int position) {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dot_image, null);
		ImageView iv = (ImageView) layout.findViewById(R.id.face_dot);
		// The view id is set to the page index, so dot i has id i.
		iv.setId(position);
		return iv;
	}

	/**
	 * The file name is looked up in Constant.FACE_CHECK_LIST to get the text token that stands for
	 * the face in the input; a lookup failure is logged and the builder is returned without that
	 * text.
	 */
	private SpannableStringBuilder getFace(String png) {
		SpannableStringBuilder tmpSB = new SpannableStringBuilder();
		try {
			tmpSB.append(Constant.FACE_CHECK_LIST.get(png));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tmpSB;
	}

	/**
	 * 向输入框里添加表情
	 */
	private void insert(CharSequence text) {

		int iCursorStart = Selection.getSelectionStart(input.getText());
		int iCursorEnd = Selection.getSelectionEnd(input.getText());
		// A selected range is removed first, so the token replaces the selection instead of being
		// inserted beside it.
		if (iCursorStart != iCursorEnd) {
			input.getText().replace(iCursorStart, iCursorEnd, "");
		}
		// The end is read again after the replace because the old end no longer points at the
		// right place once the selected text is gone.
		iCursorEnd = Selection.getSelectionEnd(input.getText());
		input.getText().insert(iCursorEnd, text);
	}

	/**
	 * 删除图标执行事件
	 */
	private void delete() {

		if (input.getText().length() != 0) {

			int iCursorEnd = Selection.getSelectionEnd(input.getText());
			int iCursorStart = Selection.getSelectionStart(input.getText());
			// Nothing happens when the cursor sits at position 0, since there is nothing before it
			// to remove.
			if (iCursorEnd > 0) {
				if (iCursorEnd == iCursorStart) {
					// With a collapsed cursor, a token ending just before the cursor is removed
					// whole. For example, in "ab[smile]" with the cursor at 9, isDeletePng returns
					// 7 and characters 2 to 9 go, leaving "ab"; otherwise a single character is
					// removed.
					if (isDeletePng(iCursorEnd) > 0) {
						int tempLength = isDeletePng(iCursorEnd);
						input.getText().delete(iCursorEnd - tempLength, iCursorEnd);
					} else {
						input.getText().delete(iCursorEnd - 1, iCursorEnd);
					}
				} else {
					input.getText().delete(iCursorStart, iCursorEnd);
				}
			}

		}

	}

	/**
	 * 判断即将删除的字符串是否是图片标识字符串
	 * 
	 * @param end
	 * @return
	 */
	private int isDeletePng(int end) {
		// Only the text before the cursor is examined, so characters after it never affect the
		// result.
		String st = input.getText().toString().substring(0, end);
		if (st.length() < 1)
			return 0;
		// A result above 0 needs the last character before the cursor to be "]" and some "["
		// earlier in that text.
		if (!st.substring(st.length() - 1, st.length()).equals("]"))
			return 0;
		if (st.lastIndexOf("[") < 0)
			return 0;
		// The length counts from the last "[" up to the cursor, including both brackets.
		return st.length() - st.lastIndexOf("[");
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.goback:
			this.backShareIndexList();
			break;
		case R.id.send_link_submit_btn:// 发表
			// 获取输入框内容
			String inputContent = input.getText().toString();
			// 点击发布，隐藏输入键盘
			imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
			// Text that is empty after trimming is refused with a toast, and the activity stays
			// open.
			if (!StringHelper.toTrim(inputContent).equals("")) {
				AbToastUtil.showToast(ShareInfoExLinkNextActivity.this,
						"开始发表……");
				// 得到Intent对象
				Intent intents = this.getIntent();
				// 往intent对象上添加数据
				String inputCode = ShareTools.encode(inputContent);// 编码
				intents.putExtra("inputContent", inputCode);
				intents.putExtra("linkDesc", analysisContent);
				intents.putExtra("linkContent", linkContent);
				// Every type except "2" is published from here; type "2" only hands its data back
				// to the caller through the result intent.
				if(!StringHelper.toTrim(linkType).equals("2")){
					// 发表时间
					String sendTime = DateHelper.getCurrentTime();
					ShareBean backLinkSaveData = new ShareBean();
					// 数据的唯一主键
					backLinkSaveData.setId(UUID.randomUUID().toString()
							.replace("-", ""));
					backLinkSaveData.setContent(ShareTools.encode(inputContent));// 发表内容
					backLinkSaveData.setCreate_time(sendTime); // 发表时间
					backLinkSaveData.setIs_share(1);
					backLinkSaveData.setUser_id(userInfo.getId());
					backLinkSaveData.setUser_name(userInfo.getName());
					backLinkSaveData.setPraise_nums_(0);// 赞的数量
					backLinkSaveData.setRep_nums_(0);// 评论的数量
					backLinkSaveData.setUserlev_(userInfo.getUserlev());
					backLinkSaveData.setUserimg_("http://app.learning.example:17800"
							+ userInfo.getPicture());// 用户头像
					backLinkSaveData.setRes_type(6);// 网络链接类型
					backLinkSaveData.setDescr(StringHelper.toTrim(analysisContent));//网络链接描述
					backLinkSaveData.setRes_id_url(StringHelper.toTrim(linkContent));// 网络链接
					// Without a network the server post is skipped with a toast, but the local
					// save below still runs, so the share appears locally either way.
					if (!NetUtils.isNetworkAvailable(this)) {
						AbToastUtil.showToast(this, "无法连接到网络");
					} else {
						// 添加到服务器
						shareHttpUtils.saveShareBean(backLinkSaveData);
					}
					// 将所发表的内容添加到本地
					ShareTools.saveIndexData(backLinkSaveData, shareDao,
							imageBeanDao);
				}else{
					intents.putExtra("linkType", "2");
					// 设置返回码和返回携带的内容
					ShareInfoExLinkNextActivity.this.setResult(
							Activity.RESULT_OK, intents);
				}
				// 结束当前Activity
				ShareInfoExLinkNextActivity.this.finish();
			} else {
				AbToastUtil.showToast(ShareInfoExLinkNextActivity.this, "内容不可为空");
			}
			break;

		case R.id.send_share_img_txt:
			// 切换输入法，显示或隐藏表情、图标布局
			if (!imm.isActive() || imageIsVisible) {
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				buttomImageLayout.setVisibility(View.GONE);
				isClickIma = false;
				imageIsVisible = false;
			} else {
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				// 同时显示输入法和表情、图片
				buttomImageLayout.setVisibility(View.VISIBLE);
				isClickIma = true;
				imageIsVisible = true;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 点击回退按钮
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key opens the confirm dialog and consumes the key event.
			this.backShareIndexList();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 退出当前页面,返回到首次分享列表页
	 */
	public void backShareIndexList() {
		// The dialog only finishes the activity on the positive button; the negative button just
		// dismisses it, so the user stays on the compose screen.
		CustomDialog.Builder builder = new CustomDialog.Builder(ShareInfoExLinkNextActivity.this);
		builder.setTitle(getResources().getString(R.string.dconfirm_tips));
		builder.setPositiveButton(getResources()
				.getString(R.string.dconfirm),
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// 设置返回码和返回携带的内容
						ShareInfoExLinkNextActivity.this.setResult(Activity.RESULT_CANCELED);
						ShareInfoExLinkNextActivity.this.finish();
					}
				});
		builder.setNegativeButton(getResources()
				.getString(R.string.dcancel),
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	// -----------------------------屏幕任意地方点击事件-------------------------
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// This runs only for touches that no child view consumed, so a tap on empty screen area
		// clears focus, closes the keyboard and hides both panels.
		input.clearFocus();
		imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
		buttomImageLayout.setVisibility(View.GONE);
		isClickIma = false;
		imageSmileLayout.setVisibility(View.GONE);
		return super.onTouchEvent(event);
	}
}
