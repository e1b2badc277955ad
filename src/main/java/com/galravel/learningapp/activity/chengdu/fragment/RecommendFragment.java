/*
 * Shows a recommendation home screen made of a rotating image banner, one featured top item, a
 * two-column grid of recommended items, a vertical list of columns with their own items, and five
 * category shortcuts. initView binds the views, creates empty lists for the two adapters, wires
 * click listeners and calls initData. initData posts a single request; its success callback parses
 * the body into IndexBean and refills the grid, the top item, the column list and the banner. The
 * click handlers read the fields that this callback replaces, and banner playback follows the
 * fragment's onStart, onStop and onDestroy.
 */
package com.galravel.learningapp.activity.chengdu.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.base.BaseFragment;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.chengdu.CDSecondActivity;
import com.galravel.learningapp.activity.chengdu.adapter.BoutiqueAdapter;
import com.galravel.learningapp.activity.chengdu.adapter.RecommendAdapter;
import com.galravel.learningapp.activity.chengdu.bean.IndexBean;
import com.galravel.learningapp.activity.index.utils.LearnIntentUtils;
import com.galravel.learningapp.bean.TopImageItem;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.indexBest.service.IndexBestService;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that fills its screen from one index response and routes each tap to LearnIntentUtils
 * or to CDSecondActivity.
 */
public class RecommendFragment extends BaseFragment implements View.OnClickListener {
    private AbHttpUtil mAbHttpUtil;
    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * 当前页
     */
    private int currentPage = 1;
    /**
     * 总页数
     */
    private int pageCount = 0;
    private String mParam1;
    private String mParam2;
    /**
     * Image options shared by the featured top image and every banner image, so both use the same
     * placeholder and caching rules.
     */
    private DisplayImageOptions options;
    private GlobalApplication application;
    private GlobalApplication appliaction;
    private IndexBestService indexBestService;
    public static final int local = 0;
    /**
     * Starts as the grid adapter's empty list; the response callback replaces it with the server
     * list so that grid clicks index the same list the adapter shows.
     */
    private List<Learn> list_boutique;
    private BoutiqueAdapter boutiqueAdapter;
    private RecyclerView boutiqueLearnGridView;
    private GridLayoutManager gridLayoutManager;
    private LinearLayout recomentTopLayout;
    /**
     * First entry of getRecommBigIndex() from the latest response; it stays null until a response
     * carries at least one such entry.
     */
    private Learn recomentTopLearn;
    private ImageView recomentTopResourceType;
    private ImageView recomentTopBigImg;
    private TextView recomentTopTitle;
    /**
     * Column data for recommendAdapter; each column holds its own learn list, indexed by the
     * column click listener as column then item.
     */
    private List<IndexBean.ColumnListDTO> list_path;
    /**
     * Banner image URLs, added one per getBigImgList() entry in the success callback.
     */
    private List<String>listbanner;
    private RecommendAdapter recommendAdapter;
    /**
     * Set only when the application holds a user bean; every click handler falls back to an empty
     * user id when it is null.
     */
    private User userInfo;
    private TextView mTvSearch;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayout mLayDangjian;
    private LinearLayout mLayProduction;
    private LinearLayout mLayMarketing;
    private LinearLayout mLayConstruction;
    private LinearLayout mLaySynthesize;
    private Banner mBanner;
    private TopImageItem topImageItem;
    /**
     * Holds one slot per banner image, filled lazily by onBindView; a slot stays null until the
     * banner has bound that position.
     */
    private List<TopImageItem> topImageItemList;
    private TextView mTvDangjian;
    private TextView mTvProduction;
    private TextView mTvMarketing;
    private TextView mTvConstruction;
    private TextView mTvSynthesize;

    /**
     * Stores the two strings in the argument bundle, which Android keeps when it recreates the
     * fragment, instead of passing them through a constructor.
     */
    public static RecommendFragment newInstance(String param1, String param2) {
        RecommendFragment fragment = new RecommendFragment();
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
        // Binds ButterKnife against the hosting activity; the views of this fragment are found by
        // hand in initView.
        ButterKnife.bind(getActivity());
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The user is read once, when the view is created; a user bean set later is not seen until
        // initView runs again.
        appliaction = (GlobalApplication) getActivity().getApplication();
        if (appliaction.getUserBean()!=null) {
            userInfo = appliaction.getUserBean();
        }
        // Loading, empty-URI and failure cases all show the same drawable; images wait 500 before
        // loading, are cached in memory and on disk, and decode as RGB_565 (2 bytes per pixel
        // instead of 4 for ARGB_8888).
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_video)
                .showImageForEmptyUri(R.drawable.loading_video).showImageOnFail(R.drawable.loading_video)
                .resetViewBeforeLoading(false).delayBeforeLoading(500).cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
        mTvSearch = (TextView) view.findViewById(R.id.tv_search);
        mBanner = (Banner) view.findViewById(R.id.banner);
        mTvDangjian = (TextView) view.findViewById(R.id.tv_dangjian);
        mTvProduction = (TextView) view.findViewById(R.id.tv_production);
        mTvMarketing = (TextView) view.findViewById(R.id.tv_marketing);
        mTvConstruction = (TextView) view.findViewById(R.id.tv_construction);
        mTvSynthesize = (TextView) view.findViewById(R.id.tv_synthesize);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        mLayDangjian = (LinearLayout) view.findViewById(R.id.lay_dangjian);
        mLayProduction = (LinearLayout) view.findViewById(R.id.lay_production);
        mLayMarketing = (LinearLayout) view.findViewById(R.id.lay_marketing);
        mLayConstruction = (LinearLayout) view.findViewById(R.id.lay_construction);
        mLaySynthesize = (LinearLayout) view.findViewById(R.id.lay_synthesize);
        recomentTopResourceType = view.findViewById(R.id.activity_index_a_best_recommend_bigimg_resourceType);
        recomentTopBigImg = view.findViewById(R.id.activity_index_a_best_recommend_bigimg_img);
        recomentTopTitle = view.findViewById(R.id.activity_index_a_best_recommend_bigimg_title);
        boutiqueLearnGridView = (RecyclerView)view.findViewById(R.id.manage_recommend);
        recomentTopLayout = (LinearLayout) view.findViewById(R.id.activity_index_a_best_recommend_bigimg_top_linearlayout);
        // The lists are created before the adapters so that both adapters have non-null, empty
        // data until the response arrives.
        list_path = new ArrayList<IndexBean.ColumnListDTO>();
        listbanner = new ArrayList<String>();
        list_boutique = new ArrayList<>();
        topImageItemList = new ArrayList<TopImageItem>();
        boutiqueAdapter = new BoutiqueAdapter(R.layout.video_recommend_list, list_boutique, mContext);
        // Two spans per row, so for example 6 recommended items lay out as 3 rows.
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        boutiqueLearnGridView.setLayoutManager(gridLayoutManager);
        boutiqueLearnGridView.setAdapter(boutiqueAdapter);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        recommendAdapter = new RecommendAdapter(getActivity(),list_path);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(recommendAdapter);
        recomentTopLayout.setOnClickListener(this);
        mLayDangjian.setOnClickListener(this);
        mLayProduction.setOnClickListener(this);
        mLayMarketing.setOnClickListener(this);
        mLayConstruction.setOnClickListener(this);
        mLaySynthesize.setOnClickListener(this);
        // 为轮播图添加生命周期管理
        mBanner.addBannerLifecycleObserver(this)
                //设置指示器
                .setIndicator(new CircleIndicator(getActivity()));
        // Called after both adapters and the layout click listeners exist, since the success
        // callback writes into those adapters.
        initData();

        recommendAdapter.setItemOnclikListener(new RecommendAdapter.ItemOnclikListener() {

            @Override
            public void setonclik(int i, int position, View view) {
                // i is the column's index in list_path and position is the item's index inside
                // that column's learn list.
                String userId = userInfo != null ? userInfo.getId() : "";
                LearnIntentUtils.getInstance(mContext).toLearnIntent(list_path.get(i).getLearnList().get(position), userId);
            }
        });
        boutiqueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list_boutique, which the success callback keeps equal to the
                // list passed to setNewData.
                String userId = userInfo != null ? userInfo.getId() : "";
                LearnIntentUtils.getInstance(mContext).toLearnIntent(list_boutique.get(position), userId);
            }
        });
    }
    private void initData() {
        // Posts an empty parameter set; everything the screen needs comes back in this one
        // response.
        mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        mAbHttpUtil.post("https://app.learning.example:17000/v4/cityknowledge/cityknowledge_toIndexBest", params, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The response can arrive after the fragment has left its activity; in that case
                // nothing is updated.
                if (getActivity() != null) {
                    // OnSucessParamTool decides from the raw content whether the call succeeded;
                    // only then is it parsed with Gson.
                    if (OnSucessParamTool.onSucessResult(getActivity(), content)) {
                        IndexBean indexBestBean = GsonUtils.fromJson(content, IndexBean.class);
                        if (indexBestBean != null) {
                            // The field is replaced, not just the adapter data, because the grid
                            // click listener reads list_boutique.
                            list_boutique = indexBestBean.getRecommList();
                            boutiqueAdapter.setNewData(list_boutique);
                            // The top item is filled only when getRecommBigIndex() holds at least
                            // one entry. This first entry is also what a tap on the top layout opens.
                            if (indexBestBean.getRecommBigIndex() != null && !indexBestBean.getRecommBigIndex().isEmpty()) {
                                recomentTopLearn = indexBestBean.getRecommBigIndex().get(0);
                                // A type icon is chosen only for a positive type: 1 picks the
                                // video drawable, 2 the radio drawable, 3 the file drawable, and
                                // any other value leaves the icon unchanged.
                                if (NumberHelper.getNull(indexBestBean.getRecommBigIndex().get(0).getType()) > 0) {
                                    if (indexBestBean.getRecommBigIndex().get(0).getType() == 1) {
                                        recomentTopResourceType.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videotype_video));
                                    } else if (indexBestBean.getRecommBigIndex().get(0).getType() == 2) {
                                        recomentTopResourceType.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videotype_radio));
                                    } else if (indexBestBean.getRecommBigIndex().get(0).getType() == 3) {
                                        recomentTopResourceType.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videotype_file));
                                    }
                                }
                                recomentTopResourceType.setVisibility(View.GONE);
                                // The featured image is loaded from the trimmed URL with the
                                // shared options, and its title comes from the trimmed front name.
                                FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loaderImageByImageLoader(StringHelper.toTrim(indexBestBean.getRecommBigIndex().get(0).getImg()), recomentTopBigImg, options);
                                recomentTopTitle.setText(StringHelper.toTrim(indexBestBean.getRecommBigIndex().get(0).getName_front()));
                                recomentTopBigImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                            // Replaced for the same reason as list_boutique: the column click
                            // listener reads list_path directly.
                            list_path = indexBestBean.getColumnList();
                            recommendAdapter.setList(list_path);
                            // topImageItemList is reset and then given one null slot per banner
                            // image, so that set(position, ...) in onBindView has a slot to write;
                            // 3 images give a list of 3 nulls.
                            topImageItemList.clear();
                            for (int i = 0; i < indexBestBean.getBigImgList().size(); i++) {
                                listbanner.add(indexBestBean.getBigImgList().get(i).getImg());
                                topImageItemList.add(null);
                            }
                                // Each bound position loads its image and also builds the
                                // TopImageItem that a banner click later needs.
                                mBanner.setAdapter(new BannerImageAdapter<String>(listbanner) {
                                    @Override
                                    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                                        // A TopImageItem is built for the bound position and stored
                                        // in topImageItemList at that position only when the source
                                        // entry is non-null.
                                        FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loaderImageByImageLoader(StringHelper.toTrim(data), holder.imageView, options);
                                        topImageItem = new TopImageItem();
                                        // position indexes getBigImgList() of the response
                                        // captured by this callback.
                                        Learn bigimg = indexBestBean.getBigImgList().get(position);
                                        if (bigimg != null) {
                                            topImageItem.setId(bigimg.getId());
                                            topImageItem.setTitle(bigimg.getName_front());
                                            topImageItem.setResourceType(bigimg.getType());
                                            // URL and lesson name are copied only when their
                                            // trimmed value is not empty, so blank values leave
                                            // the TopImageItem defaults in place.
                                            if (!StringHelper.toTrim(bigimg.getRes_url_()).equals("")) {
                                                topImageItem.setResourceUrl(indexBestBean.getBigImgList().get(position).getRes_url_());
                                            }
                                            if (!StringHelper.toTrim(bigimg.getRes_name_()).equals("")) {
                                                topImageItem.setLesson_name(indexBestBean.getBigImgList().get(position).getRes_name_());
                                            }
                                            // Sort number and start position are copied only when
                                            // present, so missing values keep the TopImageItem
                                            // defaults.
                                            if (bigimg.getSortnum_() != null) {
                                                topImageItem.setLesson_positon(NumberHelper.getNull(indexBestBean.getBigImgList().get(position).getSortnum_()));
                                            }
                                            if (bigimg.getPosition_() != null) {
                                                topImageItem.setLesson_start(indexBestBean.getBigImgList().get(position).getPosition_());
                                            }
                                            topImageItemList.set(position, topImageItem);
                                        }
                                    }
                                })
                                        .setIndicator(new CircleIndicator(getActivity()));
                                // A click opens a resource only when the slot at that position was
                                // already filled by onBindView and carries a non-empty id.
                                mBanner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(Object data, int position) {
                                        if (topImageItemList.get(position) != null && !topImageItemList.get(position).getId().equals("")) {
                                            int resourcetype = topImageItemList.get(position).getResourceType();
                                            String bigid = topImageItemList.get(position).getId();
                                            String userId = "";
                                            if (userInfo != null) {
                                                userId = userInfo.getId();
                                            }
                                            // The int resource type is turned into a string by
                                            // concatenation, for example 2 becomes "2", and passed
                                            // with the id, the item and the user id.
                                            LearnIntentUtils.getInstance(mContext).turnIntent(resourcetype + "", bigid, topImageItemList.get(position), userId);
                                        }
                                    }
                                });

                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                // The error message is shown as a toast only while the fragment is still attached
                // to an activity.
                if (getActivity() != null) {
                    AbToastUtil.showToast(getActivity(),
                            error.getMessage());
                }
            }

            @Override
            public void onFinish() {
            }

        });
    }
    /**
     * Starts auto-rotation each time the fragment becomes visible; onStop pauses it again.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        mBanner.start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止轮播
        mBanner.stop();
    }

    /**
     * Releases the banner when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁轮播
        mBanner.destroy();
    }

    @Override
    public void onClick(View view) {
        // The five category layouts open CDSecondActivity with an "id" extra taken from lanmu in
        // order 0 to 4; the featured layout opens recomentTopLearn instead.
        switch (view.getId()){
            case R.id.lay_dangjian:
                Intent intent = new Intent(getActivity(), CDSecondActivity.class);
                intent.putExtra("id", lanmu[0]);
                startActivity(intent);
             break;
            case R.id.lay_production:
                Intent intent2 = new Intent(getActivity(), CDSecondActivity.class);
                intent2.putExtra("id", lanmu[1]);
                startActivity(intent2);
                break;
            case   R.id.lay_marketing:
                Intent intent3 = new Intent(getActivity(), CDSecondActivity.class);
                intent3.putExtra("id", lanmu[2]);
                startActivity(intent3);
                break;
            case  R.id.lay_construction:
                Intent intent4 = new Intent(getActivity(), CDSecondActivity.class);
                intent4.putExtra("id", lanmu[3]);
                startActivity(intent4);
                break;
            case R.id.lay_synthesize:
                Intent intent5 = new Intent(getActivity(), CDSecondActivity.class);
                intent5.putExtra("id", lanmu[4]);
                startActivity(intent5);
                break;
            case R.id.activity_index_a_best_recommend_bigimg_top_linearlayout:
                // An empty user id is passed when no user bean was found in initView.
                String userId = "";
                if (userInfo != null) {
                    userId = userInfo.getId();
                }
                LearnIntentUtils.getInstance(mContext).toLearnIntent(recomentTopLearn, userId);
                break;
        }
    }

    /**
     * 栏目 id，依次对应 dangjian、production、marketing、construction、synthesize 入口
     */
    private String[] lanmu = {"4b477f29a34b4f7380dfa25d90e15ab3", "f26489ad620a427db596e39ad8035c28",
            "d6af376ffdb4473cab5781f9279ceae0", "26d72d0722064d22bdbc8d6a8d1f744f", "6aa9a839dbbd4a23972a8404e266c143"};

    /**
     * Layout resource for this fragment; initView looks up every view it uses in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }
}
