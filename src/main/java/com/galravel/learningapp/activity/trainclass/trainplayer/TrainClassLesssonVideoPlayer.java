/*
 * A video player that plays a list of training lessons in order, adding a definition switcher, a
 * sliding speed panel and seek control based on each lesson's finish status. The setUp overloads
 * store the lesson list and current index, decide whether the seek bar works, build the definition
 * list and load the lesson's entry URL. A definition change prepares the new stream on a temporary
 * manager, seeks it to the live position, then swaps it in as the global manager. When a lesson
 * completes it is marked finished and playback wraps to the next lesson. State is copied between
 * the inline and fullscreen player instances in cloneParams.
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassLessonBean;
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

public class TrainClassLesssonVideoPlayer extends StandardGSYVideoPlayer {
    //返回按钮
    private ImageView back;
    //清晰度切换按钮
    private TextView mSwitchSize;
    //进度条
    private SeekBar mSeekBar;
    //视频列表信息
    private List<TrainClassLessonBean.TrainClassLessonItemBean> mUriList = new ArrayList<>();
    /**
     * Definition variants of the current lesson, added from low to high and only when their URL is
     * non-empty, so its size is 0 to 3; mSourcePosition indexes it.
     */
    private List<SwitchVideoModel> mUrlList = new ArrayList<>();
    //是否可以拖动进度条
    private boolean seekfalg = false;

    /**
     * When set to "2" the seek bar is enabled no matter what the lesson's finish status is; it
     * only takes effect in the next setUp.
     */
    private String classtypes = "1";
    //清晰度类别
    private int mType = 0;

    /**
     * Index into mUriList of the lesson now loaded; playNext and playBy move it and setUp reads
     * it.
     */
    protected int mPlayPosition;
    /**
     * Index into mUrlList of the active definition; resolveStartChange sets it before the switch
     * finishes.
     */
    private int mSourcePosition = 0;
    /**
     * The definition index before a switch started, restored by the temporary manager's onError.
     */
    private int mPreSourcePosition = 0;
    private String mTypeText = "高清";

    /**
     * speed
     **/
    private static final int DEFAULT_SPEED_TIME = 250;//倍速选择动画执行时间
    private TextView mChangeSpeed;//切换键
    private String mSpeedText = "倍速";//切换默认显示
    private ListView mLvVideoSpeed;//倍速列表
    private AdapterVideoSpeed mSpeedAdapter; //倍速适配器
    private View mFlVideoSpeed;//倍速控件
    private boolean mIsShowSpeed = false;//是否展示倍速列表
    private List<GSYVideoSpeed> mSpeedData;//倍速数据
    /**
     * Index of the chosen row in mSpeedData, not the rate itself: the default 1 is the 1f row, and
     * 3 would be 1.5f.
     */
    private int speed = 1;

    public TrainClassLesssonVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public TrainClassLesssonVideoPlayer(Context context) {
        super(context);
    }

    public TrainClassLesssonVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        initView();
    }

    private void initView() {
        mSwitchSize = (TextView) findViewById(R.id.switchSize);
        back = (ImageView) findViewById(R.id.back);
        mSeekBar = (SeekBar) findViewById(R.id.progress);
        mChangeSpeed = (TextView) findViewById(R.id.changeSpeed);
        mFlVideoSpeed = findViewById(R.id.fl_media_speed);
        mLvVideoSpeed = (ListView) findViewById(R.id.lv_media_speed);


        mSwitchSize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mHadPlay || isChanging) {
                    return;
                } else {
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
     * Rebuilds the five rate rows on every toggle so the checked flag follows speed; the adapter
     * and its click listener are created only on the first call.
     */
    private void initVideoSpeed() {
        mSpeedData = new ArrayList<>();
        mSpeedData.add(new GSYVideoSpeed(0, 0.5f, speed == 0));
        mSpeedData.add(new GSYVideoSpeed(1, 1f, speed == 1));
        mSpeedData.add(new GSYVideoSpeed(2, 1.25f, speed == 2));
        mSpeedData.add(new GSYVideoSpeed(3, 1.5f, speed == 3));
        mSpeedData.add(new GSYVideoSpeed(4, 2f, speed == 4));
        if (mSpeedAdapter == null) {
            mSpeedAdapter = new AdapterVideoSpeed(getContext(), mSpeedData);
            mLvVideoSpeed.setAdapter(mSpeedAdapter);
            mLvVideoSpeed.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping row 3, for example, checks that row, copies its label to the toggle
                    // button, stores speed = 3 and plays at 1.5f.
                    mSpeedAdapter.setMediaSpeed(position);
                    TextView text = (TextView) view.findViewById(R.id.tv_media_speed);
                    mSpeedText = text.getText().toString();
                    mChangeSpeed.setText(mSpeedText);
                    speed = position;
                    // getCurrentPlayer is used so the rate is applied to the fullscreen copy when
                    // one is showing.
                    getCurrentPlayer().setSpeedPlaying(mSpeedData.get(position).getSpeed(), true);
                }
            });
        } else {
            mSpeedAdapter.notifyDataSetChanged();
        }
    }

    public boolean setUp(List<TrainClassLessonBean.TrainClassLessonItemBean> entrySetList, boolean cacheWithPlay, int position) {
        return setUp(entrySetList, cacheWithPlay, position, null, new HashMap());
    }


    /**
     * @param entrySetList   所有视频列表
     * @param cacheWithPlay 是否边播边缓存
     * @param position      开始播放视频的位置
     * @param cachePath     缓存地址
     * @return
     */
    public boolean setUp(List<TrainClassLessonBean.TrainClassLessonItemBean> entrySetList, boolean cacheWithPlay, int position, File cachePath) {
        return setUp(entrySetList, cacheWithPlay, position, cachePath, new HashMap());
    }


    public boolean setUp(List<TrainClassLessonBean.TrainClassLessonItemBean> entrySetList, boolean cacheWithPlay, int position, File cachePath, Map<String, String> mapHeadData) {
        return setUp(entrySetList, cacheWithPlay, position, cachePath, mapHeadData, true);
    }

    /**
     * Precondition: position must index entrySetList, or get throws. Seeking is allowed only for a
     * lesson whose finish status is 1, or for any lesson when classtypes is "2". changeState is
     * passed to the base setUp; playNext and playBy pass false.
     */
    protected boolean setUp(List<TrainClassLessonBean.TrainClassLessonItemBean> entrySetList, boolean cacheWithPlay, int position, File cachePath, Map<String, String> mapHeadData, boolean changeState) {
        mUriList = entrySetList;
        mPlayPosition = position;
        mMapHeadData = mapHeadData;

        if (mUriList.get(mPlayPosition).getFinishStatus() == 1) {
            seekfalg = true;
        } else {
            seekfalg = false;
        }
        if (classtypes.equals("2")) {
            seekfalg = true;
        }

        mSeekBar.setEnabled(seekfalg);

        TrainClassLessonBean.TrainClassLessonItemBean entrySet = entrySetList.get(position);
        initSwitcherData(entrySet);
        // The stream first loaded is the lesson's entry URL, not an entry of mUrlList; the
        // definition list only serves later switches.
        boolean set = setUp(entrySet.getEnterUrl(), cacheWithPlay, cachePath, entrySet.getName(), changeState);

        if (!TextUtils.isEmpty(entrySet.getName())) {
            mTitleTextView.setText(entrySet.getName());
        }
        // defi above 1 selects index 1 with the label 高清, otherwise index 0 with 标清; for example
        // defi 2 gives mSourcePosition 1.
        if (entrySet.getDefi() != null) {
            mSourcePosition = entrySet.getDefi() > 1 ? 1 : 0;
            mSwitchSize.setText(entrySet.getDefi() > 1 ? "高清" : "标清");
        }
        return set;
    }


    String url;
    String name;

    /**
     * Plays one URL without caching or changing state; it leaves mUriList, mPlayPosition and
     * seekfalg unchanged.
     */
    public boolean setUp(String url, String name) {
        this.url = url;
        this.name = name;
        boolean set = setUp(url, false, null, name, false);
        mTitleTextView.setText(name);
        return set;
    }

    protected void initSwitcherData(TrainClassLessonBean.TrainClassLessonItemBean entrySet) {
        mUrlList.clear();
        if (entrySet != null) {
            //视频流按清晰度由低到高加入
            if (!StringUtils.isEmpty(entrySet.getQingxiurl())) {
                SwitchVideoModel switchVideoModel = new SwitchVideoModel("清晰", entrySet.getQingxiurl());
                mUrlList.add(switchVideoModel);
            }
            if (!StringUtils.isEmpty(entrySet.getGaoqing())) {
                SwitchVideoModel switchVideoModel = new SwitchVideoModel("高清", entrySet.getGaoqing());
                mUrlList.add(switchVideoModel);
            }
            if (!StringUtils.isEmpty(entrySet.getChaoqing())) {
                SwitchVideoModel switchVideoModel = new SwitchVideoModel("超清", entrySet.getChaoqing());
                mUrlList.add(switchVideoModel);
            }
        }
    }

    /**
     * 弹出切换清晰度弹窗
     */
    private SwitcherPopWindow switcherPopWindow;

    /**
     * A new popup is built on each call with the current definition preselected; the chosen index
     * goes to resolveStartChange.
     */
    private void showSwitchDialog() {
        if (!mHadPlay) {
            return;
        }
        switcherPopWindow = new SwitcherPopWindow(getContext(), mSwitchSize, mUrlList);
        switcherPopWindow.setmDefaultSelection(mSourcePosition);
        switcherPopWindow.setmPopSwitcherCallback(new SwitcherPopWindow.PopSwitcherCallbackImpl() {
            @Override
            public void onSelectItem(int position) {
                resolveStartChange(position);
            }
        });
        switcherPopWindow.show();
    }

    /**
     * 修改播放器的参数为切换后的
     */
    private void resolveChangeUrl(boolean cacheWithPlay, File cachePath, String url) {
        // The playback fields are updated only while a temporary manager exists, so they describe
        // the stream being prepared.
        if (mTmpManager != null) {
            mCache = cacheWithPlay;
            mCachePath = cachePath;
            mOriginUrl = url;
            mUrl = url;
        }
    }

    public TextView getSwitchSize() {
        return mSwitchSize;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_fibrlink;
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        TrainClassLesssonVideoPlayer sf = (TrainClassLesssonVideoPlayer) from;
        TrainClassLesssonVideoPlayer st = (TrainClassLesssonVideoPlayer) to;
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
        st.getmSeekBar().setEnabled(seekfalg);
        sf.getmSeekBar().setEnabled(seekfalg);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The base copy does not carry the definition and speed labels, so they are restored here
        // and both buttons are made visible.
        TrainClassLesssonVideoPlayer gsyVideoPlayer = (TrainClassLesssonVideoPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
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
            TrainClassLesssonVideoPlayer sampleCoverVideoPlayer = (TrainClassLesssonVideoPlayer) gsyVideoPlayer;
            mSwitchSize.setText(mTypeText);
            setUp(mUrlList.get(mSourcePosition).getUrl(), mCache, mCachePath, mTitle);
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (mVideoAllCallBack != null )
        {
            mVideoAllCallBack.onPrepared(mUrl, mPlayPosition);
        }

    }

    /**************这里下面的代码主要主要做切换清晰度的逻辑处理**************/

    private GSYVideoManager mTmpManager;
    private boolean isChanging;

    /**
     * Listener for the temporary manager that prepares a new definition while the old stream keeps
     * playing.
     */
    private GSYMediaPlayerListener gsyMediaPlayerListener = new GSYMediaPlayerListener() {
        @Override
        public void onPrepared() {
            // The new stream is started and moved to the old stream's current time, so the switch
            // resumes where playback was.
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
            // Order matters: the temporary manager becomes the global one and takes over the old
            // listeners. The old display is detached before the surface goes to the new player.
            // The old player is released last, after the UI is updated.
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
            // The definition index is rolled back before cleanup, so resolveChangedResult relabels
            // with the old definition.
            mSourcePosition = mPreSourcePosition;
            if (mTmpManager != null) {
                mTmpManager.releaseMediaPlayer();
            }
            // post runs the label and toast updates on the UI thread through the view's message
            // queue.
            TrainClassLesssonVideoPlayer.this.post(new Runnable() {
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

    /**
     * A switch only starts while playing or paused; choosing the active definition just shows a
     * toast. Example: the active definition is 0 and row 1 is chosen. Then mPreSourcePosition
     * becomes 0 and mSourcePosition becomes 1, and the URL of row 1 is prepared with the current
     * headers, looping, speed and cache settings.
     */
    void resolveStartChange(int position) {
        String tyleString = mUrlList.get(position).getName();
        if (mSourcePosition != position) {
            //清晰度切换
            if (mCurrentState == CURRENT_STATE_PLAYING
                    || mCurrentState == CURRENT_STATE_PAUSE) {
                showLoading();
                String url = mUrlList.get(position).getUrl();
                cancelProgressTimer();
                hideAllWidget();
                if (mTitle != null && mTitleTextView != null) {
                    mTitleTextView.setText(mTitle);
                }
                mPreSourcePosition = mSourcePosition;
                isChanging = true;
                mTypeText = tyleString;
                mSwitchSize.setText(tyleString);

                mSourcePosition = position;

                // The temporary manager reports to gsyMediaPlayerListener, which completes or
                // undoes the switch.
                mTmpManager = GSYVideoManager.tmpInstance(gsyMediaPlayerListener);
                mTmpManager.initContext(getContext().getApplicationContext());
                // mTmpManager is already set here, so resolveChangeUrl does store the new URL in
                // mUrl before prepare reads it.
                resolveChangeUrl(mCache, mCachePath, url);
                mTmpManager.prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath, null);
                changeUiToPlayingBufferingShow();
            }
        } else {
            Toast.makeText(getContext(), "已经是 " + tyleString, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Clears the switching flag and labels the button from mSourcePosition. After success that is
     * the new index; after onError it is the restored one.
     */
    private void resolveChangedResult() {
        isChanging = false;
        mTmpManager = null;
        String tyleString = mUrlList.get(mSourcePosition).getName();
        String changedUrl = mUrlList.get(mSourcePosition).getUrl();
        mTypeText = tyleString;
        mSwitchSize.setText(tyleString);
        resolveChangeUrl(mCache, mCachePath, changedUrl);
    }

    @Override
    protected void startButtonLogic() {
        if (mUriList != null && mUriList.size() != 0) {
            super.startButtonLogic();
            return;
        }
        AbToastUtil.showToast(getContext(), "视频信息出错！");
    }

    /**
     * The definition popup is dismissed first because hideAllWidget does nothing while it is
     * showing. The panel is slid off to the right by its own width to hide it, and back to
     * translation 0 to show it, over 250 ms.
     */
    private void toggleVideoSpeed() {
        initVideoSpeed();
        if (switcherPopWindow != null && switcherPopWindow.isShowing()) {
            switcherPopWindow.dismiss();
        }
        hideAllWidget();
        if (mFlVideoSpeed.getVisibility() == GONE)
            mFlVideoSpeed.setVisibility(VISIBLE);
        if (mIsShowSpeed) {//已展开，则收缩
            ViewCompat.animate(mFlVideoSpeed).translationX(mFlVideoSpeed.getWidth()).setDuration(DEFAULT_SPEED_TIME);
            mIsShowSpeed = false;
        } else {//未展开，则展开
            ViewCompat.animate(mFlVideoSpeed).translationX(0).setDuration(DEFAULT_SPEED_TIME);
            mIsShowSpeed = true;
        }
    }

    //改变UI
    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
    }

    @Override
    protected void onClickUiToggle() {
        if (mIsShowSpeed) {
            ViewCompat.animate(mFlVideoSpeed).translationX(mFlVideoSpeed.getWidth()).setDuration(DEFAULT_SPEED_TIME);
            mIsShowSpeed = false;
            return;
        }
        super.onClickUiToggle();
    }


    @Override
    protected void hideAllWidget() {
        if (switcherPopWindow == null || !switcherPopWindow.isShowing()) {
            super.hideAllWidget();
        }

    }


    @Override
    public void onAutoCompletion() {

        final int poss = mPlayPosition;

        mUriList.get(mPlayPosition).setFinishStatus(1);

        playNext();

        if (mVideoAllCallBack != null)
        {
            mVideoAllCallBack.onAutoComplete(mUrl, poss, mPlayPosition);
        }

    }

    public ImageView getBack() {
        return back;
    }

    public SeekBar getmSeekBar() {
        return mSeekBar;
    }

    /**
     * Wraps around: with three lessons, index 2 goes back to 0. The definition is reset to index
     * 0, but setUp may set it to 1 again from the lesson's defi. Playback starts at the lesson's
     * stored position, rounded.
     */
    public void playNext() {
        if (mPlayPosition < mUriList.size() - 1) {
            mPlayPosition++;
        } else {
            mPlayPosition = 0;
        }
        TrainClassLessonBean.TrainClassLessonItemBean url = mUriList.get(mPlayPosition);
        mSaveChangeViewTIme = 0;
        mType = 0;
        mSourcePosition = 0;
        mPreSourcePosition = 0;
        setUp(mUriList, mCache, mPlayPosition, null, mMapHeadData, false);
        if (!TextUtils.isEmpty(url.getName())) {
            mTitleTextView.setText(url.getName());
        }
        getCurrentPlayer().setSeekOnStart(Math.round(mUriList.get(mPlayPosition).getPosition()));
        startPlayLogic();
    }

    /**
     * The touch flags get the current seekfalg before setUp works it out again for lesson poss, so
     * setSeekfalg called just before controls them. position is passed as-is as the start offset.
     */
    public void playBy(int poss, long position) {
        getCurrentPlayer().setIsTouchWiget(seekfalg);
        getCurrentPlayer().setIsTouchWigetFull(seekfalg);
        mSeekBar.setEnabled(seekfalg);
        mPlayPosition = poss;
        TrainClassLessonBean.TrainClassLessonItemBean url = mUriList.get(poss);
        mSaveChangeViewTIme = 0;
        mType = 0;
        mSourcePosition = 0;
        mPreSourcePosition = 0;
        setUp(mUriList, mCache, mPlayPosition, null, mMapHeadData, false);
        if (!TextUtils.isEmpty(url.getName())) {
            mTitleTextView.setText(url.getName());
        }
        getCurrentPlayer().setSeekOnStart(position);
        startPlayLogic();
    }

    //加载框的逻辑
    private void showLoading() {

    }

    private void hideLoading() {

    }


    /**
     * 设置播放器内核选项：framedrop 与 mediacodec
     */
    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // Sets these player options on the global manager every time the bridge is asked for;
        // mediacodec 0 turns off hardware decoding in the ijk player.
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 50));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0));
        GSYVideoManager.instance().setOptionModelList(list);
        return super.getGSYVideoManager();
    }


    @Override
    public boolean onSurfaceDestroyed(Surface surface) {
        setDisplay(null);
        return true;
    }

    /**
     * Read by playBy and cloneParams; the next setUp overwrites it from the lesson's finish
     * status.
     */
    public void setSeekfalg(boolean seekfalg) {
        this.seekfalg = seekfalg;
    }


    /**
     * Must be called before setUp to change whether the seek bar is enabled.
     */
    public void setClasstype(String classtypes) {
        this.classtypes = classtypes;
    }
}
