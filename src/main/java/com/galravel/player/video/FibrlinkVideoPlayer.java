/*
 * Plays a list of lessons in order on top of the GSY standard player, lets the user swap the
 * current lesson between its definition URLs, and offers a sliding playback-speed panel. setUp
 * takes the lesson list and an index, builds the per-lesson definition list and hands the lesson's
 * entry URL to the base player. A definition swap prepares the new URL on a temporary manager; its
 * listener seeks that manager to the current position and then makes it the global manager, moving
 * the surface and releasing the old player. cloneParams and startWindowFullscreen carry lesson,
 * definition and speed state into the fullscreen copy, and auto completion advances to the next
 * lesson, wrapping to the first.
 */
package com.galravel.player.video;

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
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.player.model.SwitchVideoModel;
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

/**
 * 自定义支持切换清晰度与倍速的播放器
 */

public class FibrlinkVideoPlayer extends StandardGSYVideoPlayer {
    /**
     * Only handed out through getBack; no click handling is attached in this class.
     */
    private ImageView back;

    //课程列表
    private List<Lesson> mUriList = new ArrayList<>();

    //切换视频清晰度
    private List<SwitchVideoModel> mUrlList = new ArrayList<>();
    /**
     * Non-null only while a definition swap is pending; the listener callbacks check it so stray
     * events after the swap are ignored.
     */
    private GSYVideoManager mTmpManager;
    protected int mPlayPosition;// 资源下标
    /**
     * While this popup is showing, hideAllWidget does nothing.
     */
    private SwitcherPopWindow switcherPopWindow;
    private ListView mLvVideoSpeed;
    private TextView mChangeSpeed;
    private View mFlVideoSpeed;


    //资源切换显示文字
    private TextView mSwitchSize;

    //当前需要切换的类型， 默认为原画
    private int mType = 0;

    //当前清晰度下标
    private int mSourcePosition = 0;
    /**
     * Index held before a swap, restored by onError so the label falls back to the old definition.
     */
    private int mPreSourcePosition = 0;

    //清晰度显示的值(清晰度)
    private String mTypeText = "高清";
    private AdapterVideoSpeed mSpeedAdapter;
    private List<GSYVideoSpeed> mSpeedData;
    private String mSpeedText = "倍速";

    //倍速列表是否显示
    private boolean mIsShowSpeed = false;
    /**
     * Set for the whole swap so the switch button cannot open a second popup until the swap ends.
     */
    private boolean isChanging;
    /**
     * Index into the speed list, not a multiplier: the default 1 selects 1f, 3 selects 1.5f.
     */
    private int speed = 1;


    public FibrlinkVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public FibrlinkVideoPlayer(Context context) {
        super(context);
    }

    public FibrlinkVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Views are looked up only after super.init has inflated the layout from getLayoutId.
        initView();
    }

    private void initView() {
        mSwitchSize = (TextView) findViewById(R.id.switchSize);
        back = (ImageView) findViewById(R.id.back);
        mChangeSpeed = findViewById(R.id.changeSpeed);
        mFlVideoSpeed = findViewById(R.id.fl_media_speed);
        mLvVideoSpeed = (ListView) findViewById(R.id.lv_media_speed);
        //切换清晰度
        mSwitchSize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens only after playback has started once and no swap is pending.
                if (mHadPlay && !isChanging) {
                    showSwitchDialog();
                }
            }
        });
        mChangeSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVideoSpeed();
            }
        });
    }

    /**
     * Rebuilds the five speed entries on every toggle, checking the entry whose index equals
     * speed; the adapter and its click listener are created only on the first call.
     */
    private void initVideoSpeed() {
        mSpeedData = new ArrayList<>();
        mSpeedData.add(new GSYVideoSpeed(0, 0.5f, speed == 0 ? true : false));
        mSpeedData.add(new GSYVideoSpeed(1, 1f, speed == 1 ? true : false));
        mSpeedData.add(new GSYVideoSpeed(2, 1.25f, speed == 2 ? true : false));
        mSpeedData.add(new GSYVideoSpeed(3, 1.5f, speed == 3 ? true : false));
        mSpeedData.add(new GSYVideoSpeed(4, 2f, speed == 4 ? true : false));
        if (mSpeedAdapter == null) {
            mSpeedAdapter = new AdapterVideoSpeed(getContext(), mSpeedData);
            mLvVideoSpeed.setAdapter(mSpeedAdapter);
            mLvVideoSpeed.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mSpeedAdapter.setMediaSpeed(position);
                    TextView tv = (TextView) view.findViewById(R.id.tv_media_speed);
                    mSpeedText = tv.getText().toString();
                    mChangeSpeed.setText(mSpeedText);
                    speed = position;
                    // Applied to getCurrentPlayer so the change reaches the fullscreen copy when
                    // one is showing.
                    getCurrentPlayer().setSpeedPlaying(mSpeedData.get(position).getSpeed(), true);
                }
            });
        } else {
            mSpeedAdapter.notifyDataSetChanged();
        }
    }


    public ImageView getBack() {
        return back;
    }

    /**
     * Uses no cache path and an empty header map.
     */
    public boolean setUp(List<Lesson> url, boolean cacheWithPlay, int position) {
        return setUp(url, cacheWithPlay, position, null, new HashMap<String, String>());
    }

    public boolean setUp(List<Lesson> url, boolean cacheWithPlay, int position, File
            cachePath) {
        return setUp(url, cacheWithPlay, position, cachePath, new HashMap<String, String>());
    }

    public boolean setUp(List<Lesson> url, boolean cacheWithPlay, int position, File cachePath,
                         Map<String, String> mapHeadData) {
        // Public overloads always pass changeState true; playNext and playBy pass false.
        return setUp(url, cacheWithPlay, position, cachePath, mapHeadData, true);
    }


    /**
     * position must be a valid index into url, otherwise url.get throws before anything is set up.
     */
    protected boolean setUp(List<Lesson> url, boolean cacheWithPlay, int position, File
            cachePath, Map<String, String> mapHeadData, boolean changeState) {
        mUriList = url;
        mPlayPosition = position;
        mMapHeadData = mapHeadData;
        Lesson lesson = url.get(position);
        initSwitcherData(lesson);
        boolean set = setUp(lesson.getEnter_url(), cacheWithPlay, cachePath, lesson.getName(),
                changeState);
        if (!TextUtils.isEmpty(lesson.getName()))
            mTitleTextView.setText(lesson.getName());
        if (null != lesson.getDefi()) {
            // A defi above 1 selects index 1 with the 高清 label, anything else index 0 with 标清; for
            // example defi 2 gives index 1.
            mSourcePosition = lesson.getDefi() > 1 ? 1 : 0;
            mSwitchSize.setText(lesson.getDefi() > 1 ? "高清" : "标清");
        }
        return set;
    }

    /**
     * Adds only non-empty URLs in the order 清晰, 高清, 超清, so indexes shift when one is missing: a
     * lesson with only 高清 and 超清 puts 高清 at index 0.
     */
    protected void initSwitcherData(Lesson lesson) {
        mUrlList.clear();
        if (null != lesson) {
            if (!StringUtils.isEmpty(lesson.getQingxiurl())) {
                SwitchVideoModel switchVideoModel =
                        new SwitchVideoModel("清晰", lesson.getQingxiurl());
                mUrlList.add(switchVideoModel);
            }
            if (!StringUtils.isEmpty(lesson.getGaoqing())) {
                SwitchVideoModel switchVideoModel =
                        new SwitchVideoModel("高清", lesson.getGaoqing());
                mUrlList.add(switchVideoModel);
            }
            if (!StringUtils.isEmpty(lesson.getChaoqing())) {
                SwitchVideoModel switchVideoModel =
                        new SwitchVideoModel("超清", lesson.getChaoqing());
                mUrlList.add(switchVideoModel);
            }
        }
    }


    /**
     * 切换清晰度
     */
    private void showSwitchDialog() {
        if (!mHadPlay) {
            return;
        }
        // A new popup is built each time, anchored to the switch button and preselecting the
        // current index.
        switcherPopWindow = new SwitcherPopWindow(getContext(), mSwitchSize, mUrlList);
        switcherPopWindow.setmDefaultSelection(mSourcePosition);
        switcherPopWindow.setmPopSwitcherCallback(new SwitcherPopWindow.PopSwitcherCallbackImpl() {
            @Override
            public void onSelectItem(int mPosition) {
                resolveStartChange(mPosition);
            }
        });
        switcherPopWindow.show();
    }

    /**
     * 加载切换清晰度的url
     */
    private void resolveChangeUrl(boolean cache, File cachePath, String url) {
        // Updates the base player's URL fields only while a temporary manager exists, so the
        // following prepare reads the new URL from mUrl.
        if (mTmpManager != null) {
            mCache = cache;
            mCachePath = cachePath;
            mOriginUrl = url;
            mUrl = url;
        }
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);

        // Both casts assume the base class clones into instances of this class.
        FibrlinkVideoPlayer sf = (FibrlinkVideoPlayer) from;
        FibrlinkVideoPlayer st = (FibrlinkVideoPlayer) to;

        // Lists are copied by reference, so both views share them; isChanging and
        // mPreSourcePosition are not carried over.
        st.mListItemRect = sf.mListItemRect;
        st.mListItemSize = sf.mListItemSize;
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
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar,
                                                    boolean statusBar) {

        // The copy already holds the state from cloneParams; only the two button labels and their
        // visibility are set here.
        FibrlinkVideoPlayer gsyVideoPlayer = (FibrlinkVideoPlayer)
                super.startWindowFullscreen(context, actionBar, statusBar);
        if (gsyVideoPlayer != null) {
            gsyVideoPlayer.mSwitchSize.setText(mTypeText);
            gsyVideoPlayer.mSwitchSize.setVisibility(VISIBLE);
            gsyVideoPlayer.mChangeSpeed.setText(mSpeedText);
            gsyVideoPlayer.mChangeSpeed.setVisibility(VISIBLE);
        }
        return gsyVideoPlayer;
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            FibrlinkVideoPlayer sampleVideo = (FibrlinkVideoPlayer) gsyVideoPlayer;
            mSwitchSize.setText(mTypeText);
            // Returning from fullscreen re-sets this view to the URL of the current definition;
            // mUrlList must not be empty here or get throws.
            setUp(mUrlList.get(mSourcePosition).getUrl(), mCache, mCachePath, mTitle);
        }
    }

    /**
     * 切换播放链接
     *
     * @param dataSourcePosition 目标清晰度下标
     */
    private void resolveStartChange(final int dataSourcePosition) {
        // Read before the check so the toast can name the already chosen definition.
        final String toText = mUrlList.get(dataSourcePosition).getName();
        if (mSourcePosition != dataSourcePosition) {
            // A swap is started only while playing or paused; in any other state the selection is
            // silently ignored.
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                showLoading();
                final String url = mUrlList.get(dataSourcePosition).getUrl();
                cancelProgressTimer();
                hideAllWidget();
                if (mTitle != null && mTitleTextView != null) {
                    mTitleTextView.setText(mTitle);
                }
                // Label and index switch before the new stream is ready, so onError needs this
                // saved index to undo them.
                mPreSourcePosition = mSourcePosition;
                isChanging = true;
                mTypeText = toText;
                mSwitchSize.setText(toText);
                mSourcePosition = dataSourcePosition;
                //临时记录不同URL的管理者
                mTmpManager = GSYVideoManager.tmpInstance(gsyMediaPlayerListener);
                mTmpManager.initContext(getContext().getApplicationContext());
                // Must precede prepare, which reads mUrl rather than the local url.
                resolveChangeUrl(mCache, mCachePath, url);
                //重新预加载播放
                mTmpManager.prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath, null);
                changeUiToPlayingBufferingShow();
            }
        } else {
            Toast.makeText(getContext(), "已经是 " + toText, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Ends a swap after success or failure; the label is re-read from mSourcePosition, which after
     * an error is the restored previous index.
     */
    private void resolveChangedResult() {
        isChanging = false;
        mTmpManager = null;
        String toText = mUrlList.get(mSourcePosition).getName();
        String url = mUrlList.get(mSourcePosition).getUrl();
        mTypeText = toText;
        mSwitchSize.setText(toText);
        resolveChangeUrl(mCache, mCachePath, url);
    }

    /**
     * Only onPrepared, onSeekComplete and onError act; the other callbacks are left empty.
     */
    private GSYMediaPlayerListener gsyMediaPlayerListener = new GSYMediaPlayerListener() {
        @Override
        public void onPrepared() {
            if (mTmpManager != null) {
                // Starts the new stream and seeks it to the main player's current position so
                // playback continues where the old stream is.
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
            if (mTmpManager != null) {
                // Order matters: keep the old global manager, make the temporary one global, move
                // the listeners across, detach the surface from the old player and attach it to
                // the new one, and release the old player only at the end.
                GSYVideoBaseManager gsyVideoManager = GSYVideoManager.instance();
                GSYVideoManager.changeManager(mTmpManager);
                mTmpManager.setLastListener(gsyVideoManager.lastListener());
                mTmpManager.setListener(gsyVideoManager.listener());
                gsyVideoManager.setDisplay(null);
                Debuger.printfError("**** showDisplay onSeekComplete ***** " + mSurface);
                Debuger.printfError("**** showDisplay onSeekComplete isValid***** " + mSurface.isValid());
                mTmpManager.setDisplay(mSurface);
                changeUiToPlayingClear();
                resolveChangedResult();
                gsyVideoManager.releaseMediaPlayer();
            }
        }

        @Override
        public void onError(int what, int extra) {
            // Restores the previous index before releasing the temporary player; the UI updates
            // and toast are posted to the view's thread.
            mSourcePosition = mPreSourcePosition;
            if (mTmpManager != null) {
                mTmpManager.releaseMediaPlayer();
            }
            FibrlinkVideoPlayer.this.post(new Runnable() {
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
        public void onVideoPause() {

        }

        @Override
        public void onVideoResume() {

        }

        @Override
        public void onVideoResume(boolean seek) {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_fibrlink;
    }

    @Override
    protected void startButtonLogic() {
        // Refuses to start when no lesson list was set up, showing an error toast instead.
        if (mUriList == null || mUriList.size() == 0) {
            AbToastUtil.showToast(getContext(), "视频信息出错！");
            return;
        }
        super.startButtonLogic();
    }

    private void toggleVideoSpeed() {
        initVideoSpeed();
        // The popup is dismissed first because hideAllWidget returns early while it is showing.
        if (switcherPopWindow != null && switcherPopWindow.isShowing()) {
            switcherPopWindow.dismiss();
        }
        hideAllWidget();
        // The panel is made visible before its first slide so the animation can be seen.
        if (mFlVideoSpeed.getVisibility() == GONE) {
            mFlVideoSpeed.setVisibility(VISIBLE);
        }
        if (mIsShowSpeed) {
            // Sliding by the panel's own width moves it fully out; sliding to 0 brings it back in.
            ViewCompat.animate(mFlVideoSpeed).translationX(mFlVideoSpeed.getWidth()).setDuration(DEFAULT_SPEED_TIME);
            mIsShowSpeed = false;
        } else {
            ViewCompat.animate(mFlVideoSpeed).translationX(0).setDuration(DEFAULT_SPEED_TIME);
            mIsShowSpeed = true;
        }
    }

    /**
     * Duration in milliseconds of each speed-panel slide.
     */
    private static final int DEFAULT_SPEED_TIME = 250;

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
    }


    @Override
    protected void onClickUiToggle() {
        // A tap while the speed panel is open only slides it out; the normal control toggle runs
        // only when it is closed.
        if (mIsShowSpeed) {
            ViewCompat.animate(mFlVideoSpeed).translationX(mFlVideoSpeed.getWidth()).setDuration(DEFAULT_SPEED_TIME);
            mIsShowSpeed = false;
        } else {
            super.onClickUiToggle();
        }
    }

    @Override
    protected void hideAllWidget() {
        if (switcherPopWindow != null && switcherPopWindow.isShowing()) {
            return;
        }
        super.hideAllWidget();
    }

    @Override
    public void onAutoCompletion() {
        // Saved before playNext changes mPlayPosition so the callback receives both the old and
        // the new index.
        int oldSelectPosition = mPlayPosition;
        playNext();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, oldSelectPosition, mPlayPosition);
        }
    }

    public TextView getSwitchSize() {
        return mSwitchSize;
    }

    /**
     * Moves to the next lesson, wrapping to the first: with 3 lessons, position 2 goes to 0. The
     * definition indexes reset to 0 before setUp, which may then set mSourcePosition from the
     * lesson's defi.
     */
    public void playNext() {
        // 顺序播放
        if (mPlayPosition < mUriList.size() - 1) {
            mPlayPosition++;
        } else {
            mPlayPosition = 0;
        }
        Lesson lesson = mUriList.get(mPlayPosition);
        mSaveChangeViewTIme = 0;
        mSourcePosition = mType = 0;
        mPreSourcePosition = 0;
        // Passes changeState false and drops the cache path before starting playback.
        setUp(mUriList, mCache, mPlayPosition, null, mMapHeadData, false);
        if (!TextUtils.isEmpty(lesson.getName()))
            mTitleTextView.setText(lesson.getName());
        startPlayLogic();
    }

    /**
     * selectPosition must be a valid index into mUriList; seekON is set on the current player
     * before start so playback begins at that position.
     */
    public void playBy(int selectPosition, long seekON) {
        mPlayPosition = selectPosition;
        Lesson lesson = mUriList.get(mPlayPosition);
        mSaveChangeViewTIme = 0;
        mSourcePosition = mType = 0;
        mPreSourcePosition = 0;
        setUp(mUriList, mCache, mPlayPosition, null, mMapHeadData, false);
        if (!TextUtils.isEmpty(lesson.getName()))
            mTitleTextView.setText(lesson.getName());
        getCurrentPlayer().setSeekOnStart(seekON);
        startPlayLogic();
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // Each call replaces the option list on the global manager instance before returning the
        // base manager.
        List<VideoOptionModel> optionModelList = new ArrayList<>();
        // 4：ijk 播放器选项类别
        VideoOptionModel videoOptionModel =
                new VideoOptionModel(4, "framedrop", 50);
        optionModelList.add(videoOptionModel);
        VideoOptionModel videoOptionModel1 =
                new VideoOptionModel(4, "mediacodec", 0);
        optionModelList.add(videoOptionModel1);
        GSYVideoManager.instance().setOptionModelList(optionModelList);
        return super.getGSYVideoManager();
    }

    private void showLoading() {
        //加载栏什么的就先不用了
    }

    private void hideLoading() {
    }

    /**
     * Detaches the display whenever the surface goes away and always returns true.
     */
    @Override
    public boolean onSurfaceDestroyed(Surface surface) {
        //清空释放，不显示最后一帧
        setDisplay(null);
        return true;
    }

}
