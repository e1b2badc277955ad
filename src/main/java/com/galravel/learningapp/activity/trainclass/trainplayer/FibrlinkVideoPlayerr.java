/*
 * Extends the GSY standard video player with a lesson playlist, a quality switcher and a
 * playback-speed side panel. setUp takes a list of Lesson objects and a start index, builds the
 * quality choices from that lesson and hands its enter URL to the base player; playNext and playBy
 * move through the same list. A quality change prepares the new URL on a temporary manager, and
 * that manager becomes the global one and takes over the surface only after it has started and
 * seeked to the current position. cloneParams, startWindowFullscreen and resolveNormalVideoShow
 * carry the list, quality and speed state between the inline and fullscreen player instances.
 */
package com.galravel.learningapp.activity.trainclass.trainplayer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.player.model.SwitchVideoModel;
import com.galravel.player.utils.StringUtils;
import com.galravel.player.view.SwitcherPopWindow;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.adapter.AdapterVideoSpeed;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.model.GSYVideoSpeed;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class FibrlinkVideoPlayerr extends StandardGSYVideoPlayer {

    /**
     * Duration in milliseconds of the slide animation that shows or hides the speed panel.
     */
    private static final int DEFAULT_SPEED_TIME = 250;
    /**
     * 返回按钮
     */
    private ImageView back;

    /**
     * 清晰度切换
     */
    private TextView mSwitchSize;
    /**
     * 倍速切换
     */
    private TextView mChangeSpeed;

    /**
     * 倍速列表出现的布局
     */
    private View mFlVideoSpeed;

    /**
     * 倍速列表
     */
    private ListView mLvVideoSpeed;

    /**
     * Index into mUriList of the lesson being played; setUp, playNext and playBy read and move it.
     */
    protected int mPlayPosition;
    /**
     * 是否正在切换清晰度类型
     */
    private boolean isChanging;

    /**
     * 视频地址切换列表
     */
    private List<Lesson> mUriList = new ArrayList<>();

    /**
     * 清晰度地址
     */
    private List<SwitchVideoModel> mUrlList = new ArrayList<>();

    private int mType = 0;
    /**
     * 清晰度地址角标
     */
    private int mSourcePosition = 0;

    /**
     * Quality index in use before the current switch began; the error callback restores
     * mSourcePosition from it.
     */
    private int mPreSourcePosition = 0;

    /**
     * Label shown on the quality button, reapplied whenever the player moves into or out of
     * fullscreen.
     */
    private String mTypeText = "高清";

    /**
     * Non-null only while a quality switch is in flight; resolveChangeUrl and the listener
     * callbacks do nothing to the switch while it is null.
     */
    private GSYVideoManager mTmpManager;

    /**
     * 倍速切换
     */
    private List<GSYVideoSpeed> mSpeedData;
    private AdapterVideoSpeed mSpeedAdapter;
    /**
     * Label shown on the speed button until a rate is picked from the list.
     */
    private String mSpeedText = "倍速";

    /**
     * True while the speed panel is slid into view; toggleVideoSpeed and onClickUiToggle flip it
     * together with the animation.
     */
    private boolean mIsShowSpeed = false;

    /**
     * Index into mSpeedData, not a rate: the default 1 selects the 1.0x entry.
     */
    private int speed = 1;

    /**
     * Kept so that hideAllWidget and toggleVideoSpeed can check whether the quality popup is on
     * screen.
     */
    private SwitcherPopWindow switcherPopWindow;
    /**
     * URL and title saved by setUp(url, name) so resolveNormalVideoShow can apply them again after
     * leaving fullscreen.
     */
    String url;
    String name;

    public FibrlinkVideoPlayerr(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public FibrlinkVideoPlayerr(Context context) {
        super(context);
    }

    public FibrlinkVideoPlayerr(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_fibrlink;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        initView();

    }

    /**
     * 初始化控件
     */
    private void initView() {
        mSwitchSize = (TextView) findViewById(R.id.switchSize);
        back = (ImageView) findViewById(R.id.back);
        mChangeSpeed = (TextView) findViewById(R.id.changeSpeed);
        mFlVideoSpeed = findViewById(R.id.fl_media_speed);
        mLvVideoSpeed = (ListView) findViewById(R.id.lv_media_speed);
        //清晰度切换
        mSwitchSize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Quality choices are only offered after playback has started, and never during a
                // switch already in progress.
                if (mHadPlay && !isChanging) {
                    showSwitchDialog();
                }
            }
        });
        //倍速切换
        mChangeSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleVideoSpeed();
            }
        });
    }

    /**
     * ============================视频倍速播放============================
     */

    private void initVideoSpeed() {
        // The list is rebuilt on every call so the entry matching the stored speed index is the
        // one marked selected.
        mSpeedData = new ArrayList<>();
        mSpeedData.add(new GSYVideoSpeed(0, 0.5f, speed == 0));
        mSpeedData.add(new GSYVideoSpeed(1, 1.0f, speed == 1));
        mSpeedData.add(new GSYVideoSpeed(2, 1.25f, speed == 2));
        mSpeedData.add(new GSYVideoSpeed(3, 1.5f, speed == 3));
        mSpeedData.add(new GSYVideoSpeed(4, 2.0f, speed == 4));
        // Only the first call creates the adapter and click listener; later calls just notify the
        // existing adapter.
        if (mSpeedAdapter == null) {
            mSpeedAdapter = new AdapterVideoSpeed(getContext(), mSpeedData);
            mLvVideoSpeed.setAdapter(mSpeedAdapter);
            mLvVideoSpeed.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mSpeedAdapter.setMediaSpeed(position);
                    TextView speedTv = (TextView) view.findViewById(R.id.tv_media_speed);
                    mSpeedText = speedTv.getText().toString();
                    mChangeSpeed.setText(mSpeedText);
                    // For example, tapping position 3 stores index 3 and plays at 1.5x, and that
                    // index survives into fullscreen through cloneParams.
                    speed = position;
                    getCurrentPlayer().setSpeedPlaying(mSpeedData.get(position).getSpeed(), true);
                }
            });
        } else {
            mSpeedAdapter.notifyDataSetChanged();
        }
    }

    public boolean setUp(List<Lesson> urlList, boolean cacheWithPlay, int defultPosition) {
        return setUp(urlList, cacheWithPlay, defultPosition, null, new HashMap<String, String>());
    }

    public boolean setUp(List<Lesson> urlList, boolean cacheWithPlay, int defultPosition, File cachePath) {
        return setUp(urlList, cacheWithPlay, defultPosition, cachePath, new HashMap<String, String>());
    }

    public boolean setUp(List<Lesson> urlList, boolean cacheWithPlay, int defultPosition, File cachePath, Map<String, String> mapHeadData) {
        return setUp(urlList, cacheWithPlay, defultPosition, cachePath, mapHeadData, true);
    }


    /**
     * Throws if position is outside urlList, since the lesson is fetched by index before anything
     * else happens.
     */
    protected boolean setUp(List<Lesson> urlList, boolean cacheWithPlay, int position, File saveMediaPath, Map<String, String> mapHeadData, boolean changeState) {
        mUriList = urlList;
        mPlayPosition = position;
        mMapHeadData = mapHeadData;
        Lesson model = urlList.get(mPlayPosition);
        // Quality choices must be built from this lesson before playback is set up, because the
        // switch popup reads mUrlList directly.
        initSwitcherData(model);
        boolean set = setUp(model.getEnter_url(), cacheWithPlay, saveMediaPath, model.getName(), changeState);
        if (!TextUtils.isEmpty(model.getName())) {
            mTitleTextView.setText(model.getName());
        }
        if (model.getDefi() != null) {
            // Any defi above 1 selects index 1 with the high-definition label; 1, 0 or lower
            // select index 0. For example, defi 2 gives index 1.
            mSourcePosition = model.getDefi() > 1 ? 1 : 0;
            mTypeText = model.getDefi() > 1 ? "高清" : "标清";
            mSwitchSize.setText(mTypeText);
        }
        return set;
    }

    /**
     * 为全屏时也设置数据
     */
    public boolean setUp(String url, String name) {
        this.url = url;
        this.name = name;
        // Cache is off, there is no cache path, and the state change flag is false, so the base
        // player is configured without resetting its UI state.
        boolean set = setUp(url, false, null, name, false);
        mTitleTextView.setText(name);
        return set;
    }

    protected void initSwitcherData(Lesson model) {
        // Entries are added in a fixed order and empty URLs are skipped, so an index is a position
        // in this list and not a fixed quality. If only the second and third URLs are set, index 0
        // holds the second one.
        mUrlList.clear();
        if (model != null) {
            if (!StringUtils.isEmpty(model.getQingxiurl())) {
                SwitchVideoModel newModel = new SwitchVideoModel("清晰", model.getQingxiurl());
                mUrlList.add(newModel);
            }

            if (!StringUtils.isEmpty(model.getGaoqing())) {
                SwitchVideoModel newModel = new SwitchVideoModel("高清", model.getGaoqing());
                mUrlList.add(newModel);
            }

            if (!StringUtils.isEmpty(model.getChaoqing())) {
                SwitchVideoModel newModel = new SwitchVideoModel("超清", model.getChaoqing());
                mUrlList.add(newModel);
            }
        }
    }

    /**
     * 显示清晰度dialog
     */
    private void showSwitchDialog() {
        if (!mHadPlay) {
            return;
        }
        // A new popup is built on each open, anchored to the quality button and preselecting
        // mSourcePosition; choosing an item goes to resolveStartChange.
        switcherPopWindow = new SwitcherPopWindow(getContext(), mSwitchSize, mUrlList);

        //切换默认选择
        switcherPopWindow.setmDefaultSelection(mSourcePosition);
        switcherPopWindow.setmPopSwitcherCallback(new SwitcherPopWindow.PopSwitcherCallbackImpl() {
            @Override
            public void onSelectItem(int position) {
                resolveStartChange(position);
            }
        });
        switcherPopWindow.show();
    }

    private void resolveChangeUrl(boolean cacheWithPlay, File cachePath, String url) {
        // Runs only during a switch, which is why resolveStartChange creates mTmpManager before
        // calling it; otherwise mUrl would keep the old address.
        if (mTmpManager != null) {
            mCache = cacheWithPlay;
            mCachePath = cachePath;
            mOriginUrl = url;
            mUrl = url;
        }
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        FibrlinkVideoPlayerr sf = (FibrlinkVideoPlayerr) from;
        FibrlinkVideoPlayerr st = (FibrlinkVideoPlayerr) to;
        st.mListItemRect = sf.mListItemRect;
        st.mListItemSize = sf.mListItemSize;
        // Plain assignment, so both player instances then refer to the same lesson, quality and
        // speed lists.
        st.mPlayPosition = sf.mPlayPosition;
        st.mUriList = sf.mUriList;
        st.mUrlList = sf.mUrlList;
        st.mType = sf.mType;
        st.mTypeText = sf.mTypeText;
        st.mSourcePosition = sf.mSourcePosition;

        st.mSpeedData = sf.mSpeedData;
        st.mSpeedText = sf.mSpeedText;
        st.speed = sf.speed;
    }


    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        FibrlinkVideoPlayerr sampleVideo = (FibrlinkVideoPlayerr) super.startWindowFullscreen(context, actionBar, statusBar);
        if (sampleVideo != null) {
            // The fullscreen copy gets the current labels and shows both buttons.
            sampleVideo.mSwitchSize.setText(mTypeText);
            sampleVideo.mSwitchSize.setVisibility(View.VISIBLE);
            sampleVideo.mChangeSpeed.setText(mSpeedText);
            sampleVideo.mChangeSpeed.setVisibility(View.VISIBLE);
        }
        return sampleVideo;
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            FibrlinkVideoPlayerr gsyVideoPlayer1 = (FibrlinkVideoPlayerr) gsyVideoPlayer;
            // Labels are restored on the inline player when returning from fullscreen, and a URL
            // saved through setUp(url, name) is set up again.
            mSwitchSize.setText(mTypeText);
            mChangeSpeed.setText(mSpeedText);
            if (url != null) {
                setUp(url,name);
            }
        }
    }

    @Override
    public boolean onSurfaceDestroyed(Surface surface) {
        // Detaching the display stops the manager from drawing to a surface that is going away.
        setDisplay(null);
        return true;
    }

    /**
     * 调整清晰度
     */
    private void resolveStartChange(int which) {
        String name = mUrlList.get(which).getName();
        // Picking the quality already in use only shows a toast that includes its name.
        if (mSourcePosition != which) {
            // The switch starts only while playing or paused; other states ignore the choice
            // without a message.
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                showLoading();
                String chearUrl = mUrlList.get(which).getUrl();
                cancelProgressTimer();
                hideAllWidget();
                if (mTitle != null && mTitleTextView != null) {
                    mTitleTextView.setText(mTitle);
                }
                // The label and index change before loading, so the UI shows the target quality at
                // once; onError relies on mPreSourcePosition to undo the index.
                mPreSourcePosition = mSourcePosition;
                isChanging = true;
                mTypeText = name;
                mSwitchSize.setText(name);
                mSourcePosition = which;
                // The temporary manager reports to gsyMediaPlayerListener, not to this player, so
                // the current manager keeps playing while the new URL prepares.
                mTmpManager = GSYVideoManager.tmpInstance(gsyMediaPlayerListener);
                mTmpManager.initContext(getContext().getApplicationContext());
                resolveChangeUrl(mCache, mCachePath, chearUrl);
                // Prepares with the current header map, looping flag, speed and cache settings, so
                // the new stream matches the old one apart from its URL.
                mTmpManager.prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath, null);
                changeUiToPlayingBufferingShow();
            }
        } else {
            Toast.makeText(getContext(), "\u5df2\u7ecf\u662f " + name, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called on success and on failure: it ends the switch and sets the label and URL from
     * whatever mSourcePosition now holds, which after an error is the earlier quality.
     */
    private void resolveChangedResult() {
        isChanging = false;

        String name = mUrlList.get(mSourcePosition).getName();
        String chearUrl = mUrlList.get(mSourcePosition).getUrl();
        mTypeText = name;
        mSwitchSize.setText(name);
        resolveChangeUrl(mCache, mCachePath, chearUrl);
        mTmpManager = null;
    }

    private GSYMediaPlayerListener gsyMediaPlayerListener = new GSYMediaPlayerListener() {

        @Override
        public void onPrepared() {
            // Starts the new stream, then seeks it to where the current manager is, so playback
            // continues from the same moment.
            if (mTmpManager != null) {
                mTmpManager.start();
                mTmpManager.seekTo(getCurrentPositionWhenPlaying());
            }
        }

        @Override
        public void onAutoCompletion() {

        }

        @Override
        public void onCompletion() {

        }

        @Override
        public void onBufferingUpdate(int percent) {

        }

        @Override
        public void onSeekComplete() {
            // Order matters: the temporary manager becomes the global one and takes over both
            // listeners, the old manager gives up the surface before the new one attaches it, and
            // the old player is released last.
            if (mTmpManager != null) {
                GSYVideoBaseManager last = GSYVideoManager.instance();
                GSYVideoManager.changeManager(mTmpManager);
                mTmpManager.setLastListener(last.lastListener());
                mTmpManager.setListener(last.listener());
                last.setDisplay(null);
                Debuger.printfError("**** showDisplay onSeekComplete ***** " + mSurface);
                Debuger.printfError("**** showDisplay onSeekComplete isValid***** " + mSurface.isValid());
                mTmpManager.setDisplay(mSurface);
                changeUiToPlayingClear();
                resolveChangedResult();
                last.releaseMediaPlayer();
            }
        }

        @Override
        public void onError(int what, int extra) {
            // The index is rolled back at once; the label reset runs later on the UI thread
            // through post.
            mSourcePosition = mPreSourcePosition;
            if (mTmpManager != null) {
                mTmpManager.releaseMediaPlayer();
            }
            post(new Runnable() {
                @Override
                public void run() {
                    resolveChangedResult();
                    Toast.makeText(mContext, "change Fail", Toast.LENGTH_LONG).show();
                }
            });
        }

        @Override
        public void onInfo(int what, int extra) {

        }

        @Override
        public void onVideoSizeChanged() {

        }


        @Override
        public void onBackFullscreen() {

        }

        @Override
        public void onVideoResume() {

        }

        @Override
        public void onVideoResume(boolean seek) {

        }

        @Override
        public void onVideoPause() {

        }
    };


    /**
     * 开始播放
     */
    @Override
    protected void startButtonLogic() {
        // Starting is refused with a toast while the lesson list is empty.
        if (mUriList == null || mUriList.size() == 0) {
            AbToastUtil.showToast(getContext(), "视频信息出错！");
            return;
        }
        super.startButtonLogic();
    }

    /**
     * 切换右侧边框的显示与隐藏
     */
    private void toggleVideoSpeed() {
        initVideoSpeed();
        // The quality popup is dismissed first, because hideAllWidget does nothing while it is
        // showing.
        if (switcherPopWindow!=null&&switcherPopWindow.isShowing()){
            switcherPopWindow.dismiss();
        }
        hideAllWidget();
        // The panel is hidden by moving it one width to the right, not by visibility, so it is
        // only made visible here and then slid.
        if (mFlVideoSpeed.getVisibility() == View.GONE) {
            mFlVideoSpeed.setVisibility(View.VISIBLE);
        }
        if (mIsShowSpeed) {
            ViewCompat.animate(mFlVideoSpeed).translationX(mFlVideoSpeed.getWidth()).setDuration(DEFAULT_SPEED_TIME);
            mIsShowSpeed = false;
        } else {
            ViewCompat.animate(mFlVideoSpeed).translationX(0).setDuration(DEFAULT_SPEED_TIME);
            mIsShowSpeed = true;
        }
    }


    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
    }

    /**
     * 倍速列表展示时，点击先隐藏倍速列表
     */
    @Override
    protected void onClickUiToggle() {
        // While the speed panel is open, a tap on the video slides the panel away instead of
        // toggling the controls.
        if (mIsShowSpeed) {
            ViewCompat.animate(mFlVideoSpeed).translationX(mFlVideoSpeed.getWidth()).setDuration(DEFAULT_SPEED_TIME);
            mIsShowSpeed = false;
        } else {
            super.onClickUiToggle();
        }
    }

    @Override
    protected void hideAllWidget() {
        // Controls stay on screen while the quality popup is open.
        if (switcherPopWindow!=null&&switcherPopWindow.isShowing()){
            return;
        }
        super.hideAllWidget();
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // After playback ends, the start button prepares the video again in the auto-complete
        // state and otherwise behaves as a normal start or pause toggle.
        getStartButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCurrentState() == CURRENT_STATE_AUTO_COMPLETE) {
                    prepareVideo();
                } else {
                    clickStartIcon();
                }

            }
        });
    }

    public TextView getSwitchSize() {
        return mSwitchSize;
    }

    public ImageView getBack() {
        return back;
    }

    public void playNext() {
        // Wraps around: with three lessons, index 2 goes back to 0.
        if (mPlayPosition < mUriList.size() - 1) {
            mPlayPosition++;
        } else {
            mPlayPosition = 0;
        }
        Lesson first = mUriList.get(mPlayPosition);
        // Quality indices are reset before setUp, which may set them again from the next lesson's
        // defi value.
        mSaveChangeViewTIme = 0;
        mType = 0;
        mSourcePosition = 0;
        mPreSourcePosition = 0;
        setUp(mUriList, mCache, mPlayPosition, null, mMapHeadData, false);
        if (!TextUtils.isEmpty(first.getName())) {
            mTitleTextView.setText(first.getName());
        }
        startPlayLogic();
    }

    /**
     * Throws if position is outside mUriList; time is the offset set as the seek position before
     * playback starts.
     */
    public void playBy(int position, long time) {
        mPlayPosition = position;
        Lesson first = mUriList.get(mPlayPosition);
        mSaveChangeViewTIme = 0;
        mType = 0;
        mSourcePosition = 0;
        mPreSourcePosition = 0;
        setUp(mUriList, mCache, mPlayPosition, null, mMapHeadData, false);
        if (!TextUtils.isEmpty(first.getName())) {
            mTitleTextView.setText(first.getName());
        }
        // 设置拖动
        getCurrentPlayer().setSeekOnStart(time);
        startPlayLogic();
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // These IJK player options are placed on the shared manager every time the bridge is
        // requested, before it is returned.
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 50));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0));
        GSYVideoManager.instance().setOptionModelList(list);
        return super.getGSYVideoManager();
    }

    private void showLoading() {
    }

    private void hideLoading() {
    }
}
