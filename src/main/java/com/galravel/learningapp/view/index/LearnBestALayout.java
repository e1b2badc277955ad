/*
 * A home-page block that inflates one layout and fills its sections: a looping image banner with
 * dot indicators, a top recommended card, grids for hot, recommended, station and information
 * items, and a "guess you like" block. The host passes lists to the init* methods. Each method
 * adopts the first non-empty list as the adapter's backing list, refreshes it in place on later
 * calls, and hides the section when given null or empty data. The click listeners read those same
 * backing lists by position and start the matching activities, passing the id of the User given at
 * construction. Tapping the talent entry fetches a JSON cache version over HTTP before opening a
 * web page, and a background task can call a SOAP service whose response is shown as a toast.
 */
package com.galravel.learningapp.view.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbSharedUtil;
import com.ab.util.AbToastUtil;
import com.galravel.dtw.DtwActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.RecordsIndexActivity;
import com.galravel.learningapp.activity.ResourceH5WebViewActivity;
import com.galravel.learningapp.activity.WebViewNotitleActivity;
import com.galravel.learningapp.activity.baike.BaikeWebViewActivity;
import com.galravel.learningapp.activity.index.GoodPersonBean;
import com.galravel.learningapp.activity.index.InformationBestActivity;
import com.galravel.learningapp.activity.PublicWeb1ViewActivity;
import com.galravel.learningapp.activity.index.adaper.InformationBestAdapter1;
import com.galravel.learningapp.activity.index.station.StationAInterestActivity;
import com.galravel.learningapp.activity.index.utils.LearnDataUtils;
import com.galravel.learningapp.activity.index.utils.LearnIntentUtils;
import com.galravel.learningapp.activity.newtypeapprentice.activity.NewTypeHomeActivity;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassArchivesActivity;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassLivingListActivity;
import com.galravel.learningapp.activity.trainclass.activity.TrainIndexActivity;
import com.galravel.learningapp.activity.trainclass.manger.TrainClassMangerActivity;
import com.galravel.learningapp.activity.youngtalents.YoungTalentsActivity;
import com.galravel.learningapp.activity.youngtalents.YoungTalentsAdminActivity;
import com.galravel.learningapp.activity.youngtalents.YoungTalentsNoActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementbenchmarkingActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementdevelopmentActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsExamineActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsGrowthActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsoveralldataActivity;
import com.galravel.learningapp.adapter.ImagerRecyclingAdapter;
import com.galravel.learningapp.adapter.LearnAdpter.LearnBestAdapter;
import com.galravel.learningapp.bean.TopImageItem;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.commonBean.UserReturn;
import com.galravel.learningapp.bean.information.Information;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.bean.usesr.UserBean;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.ListUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.view.AutoScrollViewPager;
import com.galravel.learningapp.view.ItemGridView;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpResponseException;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 首页列表布局
 */
public class LearnBestALayout extends LinearLayout {

	/**
	 * Context given at construction; every Intent in this class is created from it and started
	 * with it.
	 */
	private Context mContext;
	private LinearLayout boutiqueLearnlayout;//推荐内容layout
	private ItemGridView boutiqueLearnGridView;// 自动适配gridview
	private LearnBestAdapter boutiqueLearnAdapter;
	/**
	 * After the first non-empty initBoutiqueLearnAdapter call, this is the same list object the
	 * adapter holds, so clearing and refilling it changes what the grid shows.
	 */
	private List<Learn> boutiqueLearnList;
	private ItemGridView informationListView;// 资讯自动适配gridview
	private InformationBestAdapter1 informationBestAdapter;
	/**
	 * Backing list shared with informationBestAdapter; item clicks index into it, so it must stay
	 * in step with the adapter's data.
	 */
	private List<Information> informations;

	private ItemGridView intrestGridView;// 自动适配gridview
	private LearnBestAdapter stationAdapter;
	/**
	 * Backing list of stationAdapter; item clicks on intrestGridView read from it by position.
	 */
	private List<Learn> stationList;

	private LinearLayout hotlayout;// hot layout
	private GridView hotGridView;// 热播gridview
	private LearnBestAdapter hotAdapter;
	/**
	 * Backing list of hotAdapter; it stays null until initHotAdapter first receives a non-empty
	 * list.
	 */
	private List<Learn> hotList;

	private LinearLayout stationLayout;//intrestlayout
	private LinearLayout informationLayout;//资讯 layout
	private LinearLayout subjectlayout;//专题 layout
	private LinearLayout recomentLayout;
	private LinearLayout recomentTopLayout;//top layout
	private LinearLayout likeLayout;//猜你喜欢
	private ImageView recomentTopResourceType;//资源类型图标
	private ImageView recomentTopBigImg;
	private TextView recomentTopTitle;
	/**
	 * Item last passed to initRecomentTopData; the top card's click handler hands it to
	 * LearnIntentUtils unchanged.
	 */
	private Learn recomentTopLearn;

	/**
	 * Image loading options built once in initConfig and reused for the top card image.
	 */
	private DisplayImageOptions options;//imageloader 参数
	
	private List<Learn> recommList;
	private LearnBestAdapter recommAdapter;
	

	// 轮播条
	private LinearLayout pointLinear;
	/**
	 * Banner pager; its page click and page change listeners are installed in initBigImgAdapter.
	 */
	private AutoScrollViewPager images_ga;

	private AbHttpUtil mAbHttpUtil;

	private ImagerRecyclingAdapter bigImgAdapter;
	/**
	 * Backing list of bigImgAdapter; onPageSelected uses its size to map looping page indexes back
	 * to dot indexes.
	 */
	private List<Learn> bigImgList;
	
	/**
	 * Index of the dot that is currently highlighted. initBigImgAdapter resets it to 0 and
	 * onPageSelected moves it.
	 */
	private int positon = 0;
	private String role_code_="";
	private int sta_limits_=0;
	/**
	 * Logged-in user; only getId() is read, and an empty id is sent when this is null.
	 */
	private User userinfo;

	private List<UserBean> list=new ArrayList<>();


	/**
	 * All three constructors end in initConfig, so the views exist and their listeners are set
	 * before any init* method can be called.
	 */
	public LearnBestALayout(Context context, User userinfo) {
		super(context);
		initConfig(context,userinfo);
	}

	public LearnBestALayout(Context context, AttributeSet attrs, User userinfo) {
		super(context, attrs);
		initConfig(context,userinfo);
	}

	public LearnBestALayout(Context context, AttributeSet attrs, int defStyle, User userinfo) {
		super(context, attrs, defStyle);
		initConfig(context,userinfo);
	}

	/**
	 * Views are inflated and looked up here once; every later method relies on the fields assigned
	 * in initView.
	 */
	private void initConfig(Context context,User userinfo) {
		mContext = context;
		this.userinfo=userinfo;
		// Inflating with a null root ignores the XML root's layout_* attributes, so addView gives
		// the child the default LinearLayout parameters.
		View v = LayoutInflater.from(context).inflate(R.layout.activity_index_a_best_top, null);
		this.addView(v);
		initImgConfig();
		initView(v);
	}
//把首页的一些xml引用转化为对象
	private void initView(View v) {
		stationLayout = (LinearLayout) v.findViewById(R.id.index_station_id);
		stationLayout.setVisibility(View.GONE);
		informationLayout = (LinearLayout) v.findViewById(R.id.index_information_id);
		informationLayout.setVisibility(View.GONE);

		boutiqueLearnlayout = (LinearLayout) v.findViewById(R.id.index_recomment_id);
		boutiqueLearnlayout.setVisibility(View.GONE);
		boutiqueLearnGridView = (ItemGridView) v.findViewById(R.id.manage_recommend);
		informationListView = (ItemGridView) v.findViewById(R.id.best_information_gridview);
		intrestGridView = (ItemGridView) v.findViewById(R.id.index_intrest);
//图片pager

		pointLinear = (LinearLayout) v.findViewById(R.id.gallery_point_linear);
		images_ga = (AutoScrollViewPager) v.findViewById(R.id.image_wall_gallery);

		TextView stationMore = (TextView) v.findViewById(R.id.station_interest_text);
		// Each tappable view gets its own ViewOnclickListener; the listener keeps no state and
		// picks its action from the clicked view's id.
		stationMore.setOnClickListener(new ViewOnclickListener());

		View tvqnyc = v.findViewById(R.id.tv_qnyc);
		tvqnyc.setOnClickListener(new ViewOnclickListener());

		View tvclass = v.findViewById(R.id.tv_class);
		tvclass.setOnClickListener(new ViewOnclickListener());

		View tvarchives = v.findViewById(R.id.tv_archives);
		tvarchives.setOnClickListener(new ViewOnclickListener());
		
		View tvrecord = v.findViewById(R.id.tv_record);
		tvrecord.setOnClickListener(new ViewOnclickListener());

		TextView tvyeji = (TextView) v.findViewById(R.id.tv_yeji);
		tvyeji.setOnClickListener(new ViewOnclickListener());
		TextView tvscore = (TextView) v.findViewById(R.id.tv_score);
		tvscore.setOnClickListener(new ViewOnclickListener());

		TextView tvmanage = (TextView) v.findViewById(R.id.tv_manage);
		tvmanage.setOnClickListener(new ViewOnclickListener());

		View tvscoreshop = v.findViewById(R.id.tv_scoreshop);
		tvscoreshop.setOnClickListener(new ViewOnclickListener());

		View tvrencai = v.findViewById(R.id.tv_rencai);
		tvrencai.setOnClickListener(new ViewOnclickListener());

		// tv_yeji and tv_score are looked up a second time, so tvyeji2 and tvup are the same views
		// as tvyeji and tvscore.
		TextView tvyeji2 = (TextView) v.findViewById(R.id.tv_yeji);
		TextView tvspaceyj = (TextView) v.findViewById(R.id.tv_spaceyj);
		TextView tvup = (TextView) v.findViewById(R.id.tv_score);
		TextView tvspacejf = (TextView) v.findViewById(R.id.tv_spacejf);
		TextView tvspacescore = (TextView) v.findViewById(R.id.tv_spacegl);
		TextView tvmanage2 = (TextView) v.findViewById(R.id.tv_manage);

		LinearLayout llmanage = (LinearLayout) v.findViewById(R.id.ll_manage);
		// Of the views found in this second group, only tvspaceyj and tvspacejf get click
		// handlers.
		tvspaceyj.setOnClickListener(new ViewOnclickListener());
		tvspacejf.setOnClickListener(new ViewOnclickListener());

		ImageView img = (ImageView)v.findViewById(R.id.pic);
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams)img.getLayoutParams();
		// Keeps the picture at a 720:407 aspect ratio of the screen width. Multiplying before
		// dividing keeps integer precision: with a width of 1080, 1080*407 = 439560, and
		// 439560/720 = 610 after truncation.
		p.height = GlobalApplication.screenWidth*407/720;
		img.setLayoutParams(p);

		TextView informationMore = (TextView) v.findViewById(R.id.information_interest_text);
		informationMore.setOnClickListener(new ViewOnclickListener());

		
		hotlayout = (LinearLayout) v.findViewById(R.id.activity_index_a_best_hot_linear);
		// GONE is the constant inherited from View, the same value as View.GONE.
		hotlayout.setVisibility(GONE);

		hotGridView = (GridView) v.findViewById(R.id.activity_index_a_best_hotplay);
		// The hot grid's item listener is set here and again on every initHotAdapter call.
		hotGridView.setOnItemClickListener(new ViewOnItemClickListener());
		
		recomentTopLayout = (LinearLayout) v.findViewById(R.id.activity_index_a_best_recommend_bigimg_top_linearlayout);
		// Tapping the whole top card opens recomentTopLearn through the shared click listener.
		recomentTopLayout.setOnClickListener(new ViewOnclickListener());
		
		recomentTopResourceType = (ImageView) v.findViewById(R.id.activity_index_a_best_recommend_bigimg_resourceType);
		recomentTopBigImg = (ImageView) v.findViewById(R.id.activity_index_a_best_recommend_bigimg_img);
		recomentTopTitle = (TextView) v.findViewById(R.id.activity_index_a_best_recommend_bigimg_title); 
	
		
		likeLayout = (LinearLayout) v.findViewById(R.id.index_like_list);
		
	}
	

	

	private void initImgConfig() {
		// One placeholder drawable covers the loading, empty-URI and failure states. Loading waits
		// 500 ms, images are cached in memory and on disk, and RGB_565 uses 2 bytes per pixel
		// instead of ARGB_8888's 4.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.loading_video) // 设置图片下载期间显示的图片
		.showImageForEmptyUri(R.drawable.loading_video) // 设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(R.drawable.loading_video) // 设置图片加载或解码过程中发生错误显示的图片
		.resetViewBeforeLoading(false) // 设置图片在下载前是否重置，复位
		.delayBeforeLoading(500)
		.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
		.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
		.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
		.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.build(); // 构建完成
	}
	
	
	
	
	

	/**
	 * 获取缓存版本号后打开人才页面
	 */
	public void initData() {
		// Called when the tv_rencai entry is tapped. The page opens only after a successful
		// response, so nothing opens on failure or timeout.
		mAbHttpUtil = AbHttpUtil.getInstance(mContext);
		// Request timeout of 10000 ms.
		mAbHttpUtil.setTimeout(10000);
		AbRequestParams	params = new AbRequestParams();
			mAbHttpUtil.get("https://app.talent.example:19220/cache/static/updateversion/talentcacheversion.json",params, new AbStringHttpResponseListener(){
				@Override
				public void onStart() {

				}

				@Override
				public void onSuccess(int statusCode, String content) {
					// Content is parsed only when OnSucessParamTool accepts the response. The page
					// opens only if success is reported and both data and version are present.
					if(OnSucessParamTool.onSucessResult(mContext, content)){
						GoodPersonBean bean=GsonUtils.fromJson(content, GoodPersonBean.class);
						if(bean.isSuccess() && bean.getData()!=null && bean.getData().getVersion()!=null){
							Integer oldversion=AbSharedUtil.getInt(mContext,"youxiuversion");
							Intent intent=new Intent(mContext, PublicWeb1ViewActivity.class);
							// Extra "name" is 1 when the server version is newer than the stored
							// one, and 0 otherwise. Example: stored 3 and server 4 gives 1 and
							// stores 4, so the next tap with server 4 gives 0.
							if(oldversion!=null && bean.getData().getVersion()>oldversion){
								intent.putExtra("name",1);
							}else {
								intent.putExtra("name",0);
							}
							intent.putExtra("xml_url","https://app.talent.example:19220/sc_talent_mobile/");
							// The new version is saved before the activity starts, so later
							// comparisons are made against it.
							AbSharedUtil.putInt(mContext,"youxiuversion",bean.getData().getVersion());
							mContext.startActivity(intent);
						}

					}


				}

				@Override
				public void onFailure(int statusCode, String content, Throwable error) {
				}

				@Override
				public void onFinish() {
				}

			});


	}

	/**
	 * 资讯adapter
	 * @param informationList
	 */
	public void initInformationAdapter(List<Information> informationList) {
		// Precondition: pass a new list object each time. The first list is kept as the backing
		// list, so passing that same object again would clear it before addAll copied from it.
		if (informationList != null && informationList.size() > 0) {
			informationLayout.setVisibility(View.VISIBLE);
			if (informations == null) {
				informations = informationList;
				informationBestAdapter = new InformationBestAdapter1(mContext, informations, R.layout.activity_index_a_best_information_item, new int[] {
						R.id.activity_index_a_information_item_content, R.id.activity_index_a_information_item_time });
				informationListView.setAdapter(informationBestAdapter);
				informationListView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
			} else {
				informations .clear();
				informations .addAll(informationList);
				informationBestAdapter.setDataList(informations );
				informationBestAdapter.notifyDataSetChanged();
			}
			informationListView.setFocusableInTouchMode(false);
			// The item listener is reattached on every non-empty call. That is harmless because
			// each instance behaves the same.
			informationListView.setOnItemClickListener(new ViewOnItemClickListener());
		} else {
			// On null or empty input the backing list is emptied, so the adapter shows nothing but
			// stays ready for a later refill.
			if(informations  != null && informations .size() > 0){
				informations .clear();
				informations .addAll(new ArrayList<Information>());
				informationBestAdapter.setDataList(informations );
				informationBestAdapter.notifyDataSetChanged();
			}
			informationLayout.setVisibility(View.GONE);
		}

	}
	/**
	 * recommend top初始化数据
	 * @param recommLearn
	 */
	public void initRecomentTopData(Learn recommLearn) {
		// A null item hides the card. Otherwise the item is stored for the click handler and its
		// title and image are shown.
		if(recommLearn != null){
			recomentTopLearn=recommLearn;
			recomentTopLayout.setVisibility(View.VISIBLE);
			// Only positive types pick an icon: 1 is video, 2 is audio and 3 is file. Other
			// positive values keep whatever icon was set before.
			if(NumberHelper.getNull(recommLearn.getType())>0){
				if(recommLearn.getType()==1){
					recomentTopResourceType.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videotype_video));
				}else if(recommLearn.getType()==2){
					recomentTopResourceType.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videotype_radio));
				}else if(recommLearn.getType()==3){
					recomentTopResourceType.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videotype_file));
				}

			}
			// The type icon view is hidden on every non-null call, whatever icon was chosen above.
			recomentTopResourceType.setVisibility(View.GONE);
			recomentTopTitle.setText(StringHelper.toTrim(recommLearn.getName_front()));
			FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loaderImageByImageLoader(StringHelper.toTrim(recommLearn.getImg()), recomentTopBigImg, options);
			// CENTER_CROP fills the image view and crops what overflows, so banner images of any
			// aspect ratio cover the card.
			recomentTopBigImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}else{
			recomentTopLayout.setVisibility(View.GONE);
		}

	}
	
	
	
	/**
	 * 离线热播初始热播数据
	 */
	private void initLocalHotPlay() {
		// Loads a locally stored hot list and passes it on only when it has items, so an empty
		// local list never hides or clears a hot section already shown.
		List<Learn> hotPlay = LearnDataUtils.getInstance(mContext).initLocalHotPlay();
		if(hotPlay!= null && hotPlay.size() > 0){
			initHotAdapter(hotPlay);
		}
	}

	/**
	 * 初始化热播数据
	 * @param hotListing
	 */
	public void initHotAdapter(List<Learn> hotListing) {
		// Same adopt-then-refill pattern as the other grids, and the same rule applies: pass a new
		// list each time. Non-empty input shows the section and empty input leaves it hidden.
		hotGridView.setOnItemClickListener(new ViewOnItemClickListener());
		if (hotListing != null && hotListing.size() > 0) {
			if (hotList == null) {
				hotList = hotListing;
				hotAdapter = new LearnBestAdapter(mContext, hotList, R.layout.video_hotplay_list, new String[] {"imageView", "name_front", "view_nums", "rType"}, 
						new int[] { R.id.hotplay_img, R.id.hotplay_title, R.id.hotplay_playcount, R.id.resourceType });
				hotGridView.setAdapter(hotAdapter);
				hotGridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
			} else {
				hotList.clear();
				hotList.addAll(hotListing);
				// The adapter's mPosition is reset to 0 whenever its data is replaced.
				hotAdapter.mPosition = 0;
				hotAdapter.notifyDataSetChanged();
			}
			hotGridView.setFocusableInTouchMode(false);
			hotlayout.setVisibility(View.VISIBLE);
		} else {
			if(hotList != null && hotList.size()>0){
				hotList.clear();
				hotList.addAll(new ArrayList<Learn>());
				hotAdapter.mPosition = 0;
				hotAdapter.notifyDataSetChanged();
				hotlayout.setVisibility(View.VISIBLE);
			}
			// Both branches that reach here end with the hot section hidden.
			hotlayout.setVisibility(View.GONE);
		}
		
		
	}



	/**
	 * 精品学习adapter
	 *
	 * @param learnList
	 */
	public void initBoutiqueLearnAdapter(List<Learn> learnList) {
		// The first non-empty list becomes the adapter's data. Later lists are copied into it, and
		// empty input clears it and hides the section.
		if (learnList != null && learnList.size() > 0) {
			boutiqueLearnlayout.setVisibility(View.VISIBLE);

			if (boutiqueLearnList == null) {
				boutiqueLearnList = learnList;
				boutiqueLearnAdapter = new LearnBestAdapter(mContext, boutiqueLearnList, R.layout.video_hotplay_list, new String[] {"imageView", "name_front", "view_nums", "rType"},
						new int[] { R.id.hotplay_img, R.id.hotplay_title, R.id.hotplay_playcount, R.id.resourceType });
				boutiqueLearnGridView.setAdapter(boutiqueLearnAdapter);
				boutiqueLearnGridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
			} else {
				boutiqueLearnList.clear();
				boutiqueLearnList.addAll(learnList);
				boutiqueLearnAdapter.mPosition = 0;
				boutiqueLearnAdapter.notifyDataSetChanged();
			}
			boutiqueLearnGridView.setFocusableInTouchMode(false);
			boutiqueLearnGridView.setOnItemClickListener(new ViewOnItemClickListener());
		} else {
			if(boutiqueLearnList  != null && boutiqueLearnList .size() >0){
				boutiqueLearnList.clear();
				boutiqueLearnList.addAll(new ArrayList<Learn>());
				boutiqueLearnAdapter.mPosition = 0;
				boutiqueLearnAdapter.notifyDataSetChanged();
			}
			boutiqueLearnlayout.setVisibility(View.GONE);
		}

	}

	/**
	 * 空间站adapter
	 * @param stationLearnList
	 */
	public void initStationAdapter(List<Learn> stationLearnList) {
		// Fills the station grid the same way as the recommended grid. Clicks on intrestGridView
		// read stationList by position.
		if (stationLearnList != null && stationLearnList.size() > 0) {
			stationLayout.setVisibility(View.VISIBLE);
			if (stationList == null) {
				stationList = stationLearnList;
				stationAdapter = new LearnBestAdapter(mContext, stationList, R.layout.video_hotplay_list,new String[]{"imageView", "name_front", "view_nums", "rType"}, new int[] { R.id.hotplay_img, R.id.hotplay_title, R.id.hotplay_playcount, R.id.resourceType });
				intrestGridView.setAdapter(stationAdapter);
				intrestGridView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
			} else {
				stationList.clear();
				stationList.addAll(stationLearnList);
				stationAdapter.mPosition = 0;
				stationAdapter.notifyDataSetChanged();
			}
			intrestGridView.setFocusableInTouchMode(false);
			intrestGridView.setOnItemClickListener(new ViewOnItemClickListener());
		} else {
			if(stationList  != null && stationList .size() >0){
				stationList.clear();
				stationList.addAll(new ArrayList<Learn>());
				stationAdapter.mPosition = 0;
				stationAdapter.notifyDataSetChanged();
			}
			stationLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 首页的滚动图片adapter
	 * @param bigImgListing
	 */
	public void initBigImgAdapter(List<Learn> bigImgListing) {
		// Empty or null input leaves the current banner, dots and auto scroll as they were.
		if (bigImgListing != null && bigImgListing.size() > 0) {
			// The page click listener must be set before the adapter is built, because the
			// adapter's constructor receives images_ga.getOnPageItemClickListener().
			images_ga.setOnPageItemClickListener(new MyOnpageItemClickListener());
			if (bigImgList == null) {
				bigImgList = bigImgListing;
				bigImgAdapter = new ImagerRecyclingAdapter(mContext, bigImgList, R.layout.image_focus_item,new String[]{"imageView", "name_front"}, new int[]{R.id.gallery_image, R.id.gallery_text},images_ga.getOnPageItemClickListener());
				bigImgAdapter.setInfiniteLoop(true);
				images_ga.setAdapter(bigImgAdapter);
			} else {
				bigImgList.clear();
				bigImgList.addAll(bigImgListing);
				// The adapter's size field is updated to the new item count before it gets the
				// refreshed list.
				bigImgAdapter.size = bigImgListing.size();
				bigImgAdapter.setmData(bigImgList);
				bigImgAdapter.notifyDataSetChanged();
			}
			if(bigImgList != null && bigImgList.size() >0){
				// Page changes move the highlighted dot. Auto scroll starts with an interval of
				// 5000 and a duration factor of 5.
				images_ga.setOnPageChangeListener(new MyOnPageChangeListener());
				images_ga.setInterval(5000);
				images_ga.setAutoScrollDurationFactor(5);
				images_ga.startAutoScroll();
			}
			// Dots are rebuilt to match the item count, with the first one selected. positon is
			// reset to 0 so the next onPageSelected clears the right dot.
			pointLinear.removeAllViews();
			positon = 0;
			for (int position = 0; position < bigImgList.size(); position++) {
				ImageView imageView = new ImageView(mContext);
				if (position == 0) {
					imageView.setBackgroundResource(R.drawable.image_focus_select);
				} else {
					imageView.setBackgroundResource(R.drawable.image_focus_point);
				}
				pointLinear.addView(imageView);
			}
		}
	}

	/**
	 * 设置猜你喜欢是否显示
	 * @param isShow
	 */
	public void setLikeLayout(boolean isShow) {
		// Shows or hides the "guess you like" block. Nothing here fills it.
		if(isShow){
			likeLayout.setVisibility(View.VISIBLE);
		}else{
			likeLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Dispatches every tappable view in the layout by view id. Each case starts one activity,
	 * except tv_rencai, which first makes the version request, and the top card, which goes
	 * through LearnIntentUtils.
	 */
	private class ViewOnclickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			int vId = v.getId();
			Intent intent = null;

			switch (vId) {
				case R.id.tv_qnyc://青年英才
					// Permissions are read from a JSON string stored under
					// "youngTalentPermission". If that value, its data or its permission list is
					// missing, or the list is empty, YoungTalentsNoActivity opens. More than one
					// entry opens the admin chooser, and exactly one entry is routed by its type.
					UserReturn ur = GsonUtils.fromJson(AbSharedUtil.getString(mContext.getApplicationContext(), "youngTalentPermission"), UserReturn.class);
					List<UserBean>  list=new ArrayList<>();
					intent = new Intent();
					if(ur!=null){
						if(ur.getData()!=null){
							if(ur.getData().getYoungTalentPermission_()!=null){
								list.clear();
								list.addAll(ur.getData().getYoungTalentPermission_());
								if(list.size()==1){
									// The title is added before the target is chosen, so it
									// travels with whichever activity is picked below.
									intent.putExtra("title",list.get(0).getName());

									// Type 2 opens the entry's URL in a web view. Type 1 maps
									// permission codes "1", "2" and "4" to "10" to screens.
									// Example: code "5" opens AchievementsGrowthActivity with type
									// "2", and code "9" opens the overall data screen with type
									// "1".
									if(list.get(0).getType()==2){
										intent.setClass(mContext, WebViewNotitleActivity.class);
										intent.putExtra("xml_url",list.get(0).getUrl());
									}else if(list.get(0).getType()==1){
										if(list.get(0).getPermission().equals("1")){
											intent.setClass(mContext, YoungTalentsActivity.class);
										}else if(list.get(0).getPermission().equals("2")){
											intent.setClass(mContext, AchievementsExamineActivity.class);
										}else if(list.get(0).getPermission().equals("4")){
											intent.setClass(mContext, AchievementsGrowthActivity.class);
											intent.putExtra("type","1");
										}else if(list.get(0).getPermission().equals("5")){
											intent.setClass(mContext, AchievementsGrowthActivity.class);
											intent.putExtra("type","2");
										}else if(list.get(0).getPermission().equals("6")){
											intent.setClass(mContext, AchievementdevelopmentActivity.class);
											intent.putExtra("type","1");
										}else if(list.get(0).getPermission().equals("7")){
											intent.setClass(mContext, AchievementdevelopmentActivity.class);
											intent.putExtra("type","2");
										}else if(list.get(0).getPermission().equals("8")){
											intent.setClass(mContext, AchievementbenchmarkingActivity.class);
										}else if(list.get(0).getPermission().equals("9")){
											intent.setClass(mContext, AchievementsoveralldataActivity.class);
											intent.putExtra("type","1");
										}else if(list.get(0).getPermission().equals("10")){
											intent.setClass(mContext, AchievementsoveralldataActivity.class);
											intent.putExtra("type","2");
										}
									}
								}else if(list.size()>1){
									intent.setClass(mContext, YoungTalentsAdminActivity.class);
								}else{
									intent.setClass(mContext, YoungTalentsNoActivity.class);
								}
							}else{
								intent.setClass(mContext, YoungTalentsNoActivity.class);
							}
						}else{
							intent.setClass(mContext, YoungTalentsNoActivity.class);
						}
					}else{
						intent.setClass(mContext, YoungTalentsNoActivity.class);
					}

					// A single entry with an unmatched type or permission code leaves the intent
					// without a target class, and nothing is started.
					if (intent.getComponent() != null) {
						mContext.startActivity(intent);
					}
					break;
				case R.id.tv_class:
					intent = new Intent(mContext, TrainIndexActivity.class);
					// The training index is opened with the int extra "name" set to 1.
					intent.putExtra("name",1);
					mContext.startActivity(intent);
					break;
				case R.id.tv_archives:
					intent = new Intent(mContext, TrainClassArchivesActivity.class);
					mContext.startActivity(intent);
					break;
				case R.id.tv_record:
					intent = new Intent(mContext, RecordsIndexActivity.class);
					mContext.startActivity(intent);
					break;
				case R.id.tv_yeji:
					intent = new Intent(mContext, YoungTalentsActivity.class);
					mContext.startActivity(intent);
					break;
				case R.id.tv_score:
					intent = new Intent(mContext, AchievementsExamineActivity.class);
					mContext.startActivity(intent);
					break;
				case R.id.tv_spaceyj:
					intent = new Intent(mContext, NewTypeHomeActivity.class);
					mContext.startActivity(intent);
					break;
				case R.id.tv_spacejf:
					intent = new Intent(mContext, DtwActivity.class);
					mContext.startActivity(intent);
					break;
				case R.id.tv_manage:
					intent = new Intent(mContext, TrainClassMangerActivity.class);
					mContext.startActivity(intent);
					break;
				case R.id.tv_scoreshop:
					intent = new Intent(mContext, TrainClassLivingListActivity.class);
					intent.putExtra("type",1);
					mContext.startActivity(intent);
					break;
				case R.id.tv_rencai:
					// The page opens asynchronously from initData's success callback, not here.
					initData();
					break;
				case R.id.information_interest_text:
					intent = new Intent(mContext, InformationBestActivity.class);
					mContext.startActivity(intent);
					break;
				case R.id.station_interest_text:
					intent = new Intent(mContext, StationAInterestActivity.class);
					mContext.startActivity(intent);
					break;
				case R.id.activity_index_a_best_recommend_bigimg_top_linearlayout:
					// An empty user id is sent when no user was given.
					String user_idd = "";
					if(userinfo != null){
						user_idd = userinfo.getId();
					}
					LearnIntentUtils.getInstance(mContext).toLearnIntent(recomentTopLearn, user_idd);
					break;
				default:
					break;
			}
		}

	}
	
	/**
	 * Identifies the grid by comparing references with the four fields. The position indexes the
	 * backing list, which is the adapter's own data.
	 */
	private class ViewOnItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			String user_id = "";
			if(userinfo != null){
				user_id = userinfo.getId();
			}
			if(parent == intrestGridView){
				Learn learn = stationList.get(position);
				if(learn != null){
					LearnIntentUtils.getInstance(mContext).toLearnIntent(learn, user_id);
				}
			}else if(parent == informationListView){
				// Type 1 opens the encyclopedia web view and type 2 the H5 resource view, both
				// with resource_id and type 1. Other types start nothing.
				Intent intent = new Intent();
				intent.setClass(mContext,BaikeWebViewActivity.class);
				if(informations != null && informations.size() > 0){
					Information info = informations.get(position);
					if(info != null){
						if (info.getType() == 1) {
							intent.setClass(mContext,BaikeWebViewActivity.class);
							intent.putExtra("resource_id", info.getId());
							intent.putExtra("type",1);
							mContext.startActivity(intent);
						}else if(info.getType() == 2){
							intent.setClass(mContext, ResourceH5WebViewActivity.class);
							intent.putExtra("resource_id", info.getId());
							intent.putExtra("type",1);
							mContext.startActivity(intent);
						}
					}
				}
			}else if(parent == hotGridView){
				// hotList is the hot adapter's data, so the position matches the tapped cell.
				Learn learn = hotList.get(position);
				if(learn != null){
					LearnIntentUtils.getInstance(mContext).toLearnIntent(learn, user_id);
				}
			}else if(parent == boutiqueLearnGridView){
				Learn learn = boutiqueLearnList.get(position);
				if(learn != null){
					LearnIntentUtils.getInstance(mContext).toLearnIntent(learn, user_id);
				}
			}
		}
	}
	
	/**
	 * Ignores null items and items with an empty id. Otherwise it hands the resource type as a
	 * string, for example 3 becomes "3", along with the id and item to LearnIntentUtils.
	 */
	public class MyOnpageItemClickListener implements AutoScrollViewPager.OnPageItemClickListener{

		@Override
		public void onPageItemClickListener(TopImageItem item) {
			if(item != null && !item.getId().equals("")){
				int type = item.getResourceType();
				String id = item.getId();
				
				String user_idd = "";
				if(userinfo != null){
					user_idd = userinfo.getId();
				}
				LearnIntentUtils.getInstance(mContext).turnIntent(type + "", id, item,user_idd);
			}
		}

	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// The banner loops, so page indexes can grow past the item count. With 5 images, page
			// 12 maps to dot 12 % 5 = 2, which is highlighted while the previous dot is reset.
			int newPosition = arg0 % ListUtils.getSize(bigImgList);
			View p = pointLinear.getChildAt(positon);
			View n = pointLinear.getChildAt(newPosition);
			// Dots are swapped only when both exist, so positon does not move if the dot row is
			// out of step with the pages.
			if (p != null && n != null) {
				ImageView image_p = (ImageView) p;
				ImageView image_n = (ImageView) n;
				image_p.setBackgroundResource(R.drawable.image_focus_point);
				image_n.setBackgroundResource(R.drawable.image_focus_select);
				positon = newPosition;
			}
		}
	}

	/**
	 * Runs the SOAP query through showWeather and getWeather off the main thread. The result is
	 * discarded and onPostExecute does nothing.
	 */
	private class showWeatherAsyncTask extends AsyncTask<String, Integer, String>{

		@Override
		protected String doInBackground(String... params) {
			showWeather();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
		}

	}
	/**
	 * SOAPAction value passed to HttpTransportSE.call. The endpoint, namespace and method name
	 * below are used to build the request.
	 */
	final String SOAP_ACTION = "http://WebXml.com.cn/getMobileCodeInfo";
	/**
	 * 服务地址
	 */
	final String WSDL = "http://my.cnki.net/integratelogin/IntegrateLogin.asmx";
	/**
	 * 命名空间
	 */
	final String NAME_SPACE = "http://tempuri.org/";
	/**
	 * 方法名
	 */
	final String METHOD_NAME = "getMobileCodeInfo";
	/**
	 * 调用远程SOAP服务并返回结果
	 */
	private String queryPhoneLocation(){
		/**
		 * 创建请求对象
		 */
		SoapObject soapObject = new SoapObject(NAME_SPACE,METHOD_NAME);
		// Properties are added to the request body in this order.
		soapObject.addProperty("UserName", "demo_user");
		soapObject.addProperty("SubUserName", "11");
		/**
		 * 创建SOAP信封
		 */
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// dotNet = true makes ksoap2 write the request in the form that .NET-style services
		// expect.
		soapEnvelope.dotNet = true;
		/**
		 * 设置请求对象
		 */
		soapEnvelope.bodyOut = soapObject;
		// Transport bound to the service endpoint held in WSDL.
		HttpTransportSE httpTransportSE = new HttpTransportSE(WSDL);
		/**
		 * 返回的结果
		 */
		Object result = null;
		// The call blocks on network I/O, so it has to run off the main thread, as the AsyncTask
		// above does.
		try {
			/**
			 * 调用远程服务
			 */
			httpTransportSE.call(SOAP_ACTION, soapEnvelope);
			// getResponse returns the response body's result, whose string form is toasted and
			// returned.
			result = soapEnvelope.getResponse();
			AbToastUtil.showToast(mContext,result.toString());
		} catch (HttpResponseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		// A caught HTTP, I/O or XML parsing error leaves result null, so the method then returns
		// null.
		if(result != null){
			return result.toString();
		}
		return null;
	}
	private void showWeather() {
		getWeather();
	}
	/**
	 * Exceptions that escape queryPhoneLocation are caught and printed here, so they do not
	 * propagate out of the background task.
	 */
	public void getWeather() {
		try {
			queryPhoneLocation();
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Gives the host direct access to the banner pager found in initView.
	 */
	public AutoScrollViewPager getImages_ga() {
		return images_ga;
	}

}
