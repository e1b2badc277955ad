/*
 * Lays out a player screen entirely in code, stacking in draw order a SurfaceView, a hidden
 * FrameLayout, a hidden TalkView, a top title bar, a centered ListView and a bottom ControlView
 * that holds the play/pause button and a hidden text input. Playback is tracked only as the
 * integer mPlayerState. start() moves it from idle or stopped through prepared to started and
 * fires onPrepared and then onRenderingStart synchronously; pause, onStop, reTry and onDestroy
 * move it between the other states. The input box and camera-flip image are static, so the most
 * recently constructed view owns them, and onDestroy releases them only when they came from its
 * own context.
 */
package com.galravel.learningapp.activity.aliyun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

/**
 * 直播/点播播放界面：画面（渲染器的替身，不解码）、连麦画面、标题栏（名称、申请连麦按钮）、
 * 全屏弹幕列表和输入框、控制栏。
 * 设了地址并开始播放后依次回调 onPrepared 与 onRenderingStart。
 */
public class AliyunVodPlayerView extends RelativeLayout implements ITheme {

    /** 播放器主题 */
    public enum Theme {
        Blue, Green, Orange, Red
    }

    /** 网络连接变化 */
    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    /** 点击播放/暂停按钮 */
    public interface OnPlayStateBtnClickListener {
        void onPlayBtnClick(int playerState);
    }

    /** 手势调节亮度 */
    public interface OnScreenBrightnessListener {
        void onScreenBrightness(int brightness);
    }

    /** 播放地址过期 */
    public interface OnTimeExpiredErrorListener {
        void onTimeExpiredError();
    }

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;

    // 输入框与镜头翻转按钮只有一份，页面以类名直接取用
    private static EditText mInput;
    /**
     * Shared across instances like mInput; each constructor replaces both with views built for its
     * own context.
     */
    private static ImageView mReversal;

    private SurfaceView mPlayerView;
    private FrameLayout mFrameLayout;
    private TalkView mTalkView;
    private TextView mTitleName;
    private TextView mTitleMore;
    private ListView mListView;
    private ControlView mControlView;

    private PlayerConfig mPlayerConfig = new PlayerConfig();
    private UrlSource mUrlSource;
    private boolean mAutoPlay;
    private boolean mMute;
    private boolean mLivViewCanShow;
    private int mScreenBrightness;
    /**
     * Moves between the STATE_ constants only through start, pause, onStop, reTry, setLocalSource
     * and onDestroy; every instance begins idle.
     */
    private int mPlayerState = STATE_IDLE;
    private Theme mTheme = Theme.Blue;
    private AliyunScreenMode mScreenMode = AliyunScreenMode.Small;

    private IPlayer.OnPreparedListener mOnPreparedListener;
    private IPlayer.OnCompletionListener mOnCompletionListener;
    private IPlayer.OnRenderingStartListener mOnFirstFrameStartListener;
    private IPlayer.OnErrorListener mOnErrorListener;
    private IPlayer.OnSeiDataListener mSeiDataListener;
    private NetConnectedListener mNetConnectedListener;
    private OnChangeQualityListener mOnChangeQualityListener;
    private OnTimeExpiredErrorListener mOnTimeExpiredErrorListener;
    private OnPlayStateBtnClickListener mOnPlayStateBtnClickListener;
    private OnScreenBrightnessListener mOnScreenBrightnessListener;
    private ControlView.OnShowMoreClickListener mOnShowMoreClickListener;
    private ControlView.OnShowSpringboxClickListener mOnShowSpringboxClickListener;

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Two-argument constructor, so the view is meant to be inflated from XML; all children are
        // built here regardless of the attributes.
        initViews(context);
    }

    private void initViews(Context context) {
        mPlayerView = new SurfaceView(context);
        // Children added earlier are drawn underneath, so the surface is the bottom layer and the
        // control bar is drawn over everything.
        addView(mPlayerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFrameLayout = new FrameLayout(context);
        mFrameLayout.setVisibility(GONE);
        addView(mFrameLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTalkView = new TalkView(context);
        mTalkView.setVisibility(GONE);
        addView(mTalkView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout title = new LinearLayout(context);
        title.setOrientation(LinearLayout.HORIZONTAL);
        mTitleName = new TextView(context);
        // Weight 1 with zero width lets the name take all space left over by the flip image and
        // the more button.
        title.addView(mTitleName, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mReversal = new ImageView(context);
        mReversal.setImageResource(android.R.drawable.ic_menu_camera);
        mReversal.setVisibility(GONE);
        title.addView(mReversal);
        mTitleMore = new TextView(context);
        // Starts hidden; callers reach it through getmTitleMore to show it and set its text.
        mTitleMore.setVisibility(GONE);
        mTitleMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnShowMoreClickListener != null) {
                    mOnShowMoreClickListener.showMore();
                }
            }
        });
        title.addView(mTitleMore);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(ALIGN_PARENT_TOP);
        addView(title, titleParams);

        mListView = new ListView(context);
        LayoutParams listParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The list is centered vertically and sized to its content, so it sits between the title
        // bar and the control bar rather than filling the view.
        listParams.addRule(CENTER_VERTICAL);
        addView(mListView, listParams);

        mControlView = new ControlView(context);
        ImageView playState = new ImageView(context);
        playState.setImageResource(android.R.drawable.ic_media_pause);
        playState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPlayStateBtnClickListener != null) {
                    // The listener receives the state before the toggle: clicked while started it
                    // gets 3, and the view then pauses to 4.
                    mOnPlayStateBtnClickListener.onPlayBtnClick(mPlayerState);
                }
                if (mPlayerState == STATE_STARTED) {
                    pause();
                } else {
                    // From paused this only returns to started with no callbacks; from idle or
                    // stopped it runs the full prepare sequence.
                    start();
                }
            }
        });
        mControlView.addView(playState);
        mInput = new EditText(context);
        mInput.setVisibility(GONE);
        LayoutParams inputParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        inputParams.addRule(ALIGN_PARENT_BOTTOM);
        // Relative rules work here because ControlView is itself a RelativeLayout; the input pins
        // to the bottom of the control bar.
        mControlView.addView(mInput, inputParams);
        LayoutParams controlParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        controlParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mControlView, controlParams);
    }

    public static View getInput() {
        // Null before any instance exists and after the owning view's onDestroy.
        return mInput;
    }

    public static View getReversal() {
        return mReversal;
    }

    public SurfaceView getPlayerView() {
        return mPlayerView;
    }

    public FrameLayout getmFrameLayout() {
        return mFrameLayout;
    }

    public TalkView getmTalkView() {
        return mTalkView;
    }

    public TextView getmTitleMore() {
        return mTitleMore;
    }

    public ListView getmListView() {
        return mListView;
    }

    public ControlView getControlView() {
        return mControlView;
    }

    public void setlivingname(String name) {
        mTitleName.setText(name);
    }

    /** 全屏时显示弹幕输入框 */
    public void showchatedit(boolean show) {
        // Acts on the shared input, which belongs to whichever instance was constructed last.
        mInput.setVisibility(show ? VISIBLE : GONE);
    }

    /** 连麦入口（申请连麦按钮）能否显示 */
    public void setMlivViewCanShow(boolean canShow) {
        mLivViewCanShow = canShow;
    }

    @Override
    public void setTheme(Theme theme) {
        mTheme = theme;
    }

    public PlayerConfig getPlayerConfig() {
        return mPlayerConfig;
    }

    public void setPlayerConfig(PlayerConfig config) {
        mPlayerConfig = config;
    }

    public void setLocalSource(UrlSource source) {
        // A new source resets the state to idle so that the next start() fires the prepared and
        // first-frame callbacks again.
        mUrlSource = source;
        mPlayerState = STATE_IDLE;
        // Autoplay must be enabled before the source is set for playback to begin here; otherwise
        // it waits for onResume or reTry.
        if (mAutoPlay) {
            start();
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public AliyunScreenMode getScreenMode() {
        return mScreenMode;
    }

    /** 切到全屏 */
    public void fullscreen() {
        // Records Full so getScreenMode reports it; the mode starts as Small.
        mScreenMode = AliyunScreenMode.Full;
    }

    public void setVideoMuteMode(boolean mute) {
        mMute = mute;
    }

    public void setScreenBrightness(int brightness) {
        mScreenBrightness = brightness;
    }

    private void start() {
        // With no source, or a source whose URI is null, start does nothing and the state is left
        // unchanged.
        if (mUrlSource == null || mUrlSource.getUri() == null) {
            return;
        }
        if (mPlayerState == STATE_IDLE || mPlayerState == STATE_STOPPED) {
            // The state is set before each callback, so onPrepared sees STATE_PREPARED and
            // onRenderingStart sees STATE_STARTED.
            mPlayerState = STATE_PREPARED;
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared();
            }
            mPlayerState = STATE_STARTED;
            if (mOnFirstFrameStartListener != null) {
                mOnFirstFrameStartListener.onRenderingStart();
            }
        } else {
            // Paused, prepared or already-started states go straight to started without any
            // callbacks.
            mPlayerState = STATE_STARTED;
        }
    }

    public void pause() {
        // Pausing in any other state, such as idle or stopped, is ignored.
        if (mPlayerState == STATE_STARTED) {
            mPlayerState = STATE_PAUSED;
        }
    }

    /** 重新从头加载当前地址 */
    public void reTry() {
        // Forcing idle makes start() redo the prepare sequence even while playing, provided a
        // source is set.
        mPlayerState = STATE_IDLE;
        start();
    }

    public void onResume() {
        // Without autoplay, returning to the screen leaves a stopped player stopped.
        if (mAutoPlay) {
            start();
        }
    }

    public void onStop() {
        // Only started or paused players become stopped, so the next start() fires the prepared
        // and first-frame callbacks again; an idle player stays idle.
        if (mPlayerState == STATE_STARTED || mPlayerState == STATE_PAUSED) {
            mPlayerState = STATE_STOPPED;
        }
    }

    public void onDestroy() {
        mPlayerState = STATE_IDLE;
        // Dropping the source makes any later start() return at once.
        mUrlSource = null;
        // Clears the shared views only when this instance created them, so destroying an older
        // view leaves a newer view's input and flip image in place.
        if (mInput != null && mInput.getContext() == getContext()) {
            mInput = null;
        }
        if (mReversal != null && mReversal.getContext() == getContext()) {
            mReversal = null;
        }
    }

    /** 没有原生播放器，没有日志可开 */
    public void enableNativeLog() {
    }

    /** 没有原生播放器，没有调试信息 */
    public void getAllDebugInfo() {
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener listener) {
        mOnFirstFrameStartListener = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setSeiDataListener(IPlayer.OnSeiDataListener listener) {
        mSeiDataListener = listener;
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        mNetConnectedListener = listener;
    }

    public void setOnChangeQualityListener(OnChangeQualityListener listener) {
        mOnChangeQualityListener = listener;
    }

    public void setOnTimeExpiredErrorListener(OnTimeExpiredErrorListener listener) {
        mOnTimeExpiredErrorListener = listener;
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener listener) {
        mOnPlayStateBtnClickListener = listener;
    }

    public void setOnScreenBrightness(OnScreenBrightnessListener listener) {
        mOnScreenBrightnessListener = listener;
    }

    public void setOnShowMoreClickListener(ControlView.OnShowMoreClickListener listener) {
        mOnShowMoreClickListener = listener;
    }

    public void setmOnShowSpringboxClickListener(ControlView.OnShowSpringboxClickListener listener) {
        mOnShowSpringboxClickListener = listener;
    }

    public void setmOutOnShowCloseClickListener(TalkView.OnTalkCloseClickListener listener) {
        // Not stored here: the listener goes straight to the TalkView, whose close button calls
        // it.
        mTalkView.setOnTalkCloseClickListener(listener);
    }
}
