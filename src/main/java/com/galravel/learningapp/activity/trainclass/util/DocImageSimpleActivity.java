/*
 * Shows a document as a run of JPEG page images, one per page, in a full-screen flipper that you
 * can fling, tap and seek through. onCreate first reads the base URL and page count from the
 * intent and sets up the shared image loader. It then binds the views and adds the first page.
 * Every page change builds a new page view through getImageView, which reads the flipper's current
 * index, so the index must be set before moveNext or movePrevious is handed that view. The seek
 * bar, its floating page label and the flipper are kept in step through doc_process and is_hand.
 * The close button, the converter button, the back key and configuration changes switch between
 * portrait and landscape.
 */
package com.galravel.learningapp.activity.trainclass.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.bean.doc.DocImageBean;
import com.galravel.learningapp.bean.doc.DocParamBean;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.interfaces.FilpperCallback;
import com.galravel.learningapp.interfaces.impl.AnimateFirstDisplayListener;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.learningapp.view.MatrixImageView;
import com.galravel.learningapp.view.MatrixImageView.OnMovingListener;
import com.galravel.learningapp.view.doc.DocCustomViewFilpper;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.List;

public class DocImageSimpleActivity extends Activity implements FilpperCallback, OnTouchListener, OnClickListener, OnSeekBarChangeListener, OnGestureListener, OnMovingListener {
    private DocCustomViewFilpper viewFilpper;
    private DisplayImageOptions options;
    private AnimateFirstDisplayListener animateFirstDisplayListener;
    private ImageLoader imageLoader;
    private DisplayMetrics dm;
    private TextView startTextView;
    private RelativeLayout buttomLayout;
    private RelativeLayout docButtomLook;
    private RelativeLayout topLayout;
    private RelativeLayout topSizeLayout;
    private SeekBar seekBar;
    private TextView seekNumTxt;
    private Button doc_converter;
    private GestureDetector gestureDetector;

    /**
     * A horizontal fling turns a page only if it travels more than this many pixels and its X
     * velocity is above FlingMinVelocity.
     */
    private static final int FlingMinDistance = 100;
    private static final int FlingMinVelocity = 200;

    private int mWidth;

    private ImageView btnClose;
    private long pic_num;
    /**
     * Total number of pages, from the intent extra "num", or 0 when it is missing.
     */
    private int pic_count;
    private ProgressBar docProgressBar;

    private boolean collectFlag = false;
    /**
     * Whether the top and bottom toolbars are shown; single taps and the document click toggle it.
     */
    private boolean toolFlag = false;
    /**
     * Cleared whenever the toolbars are hidden.
     */
    private boolean sizeFlag = false;
    /**
     * Screen width minus GlobalUtils.dipToPixel of 100, the track length used to place the page
     * label over the seek thumb.
     */
    private int seekWidth;

    /**
     * Set when the user starts dragging the seek bar and cleared by flings and configuration
     * changes; while false, onProgressChanged pins the bar to doc_process.
     */
    private boolean is_hand = false;
    /**
     * Last progress percentage (0 to 100) worked out from a fling or configuration change; it is
     * written before setProgress so the pinned value matches.
     */
    private int doc_process;

    public static List<Lesson> lessonList;
    /**
     * Base address of the pages; page i loads from play_url + i + ".jpg".
     */
    String play_url;
    DocImageBean imageBean;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.doc_pdf_ppt1);
        // The order matters: initConfig creates the gesture detector and display listener that
        // getImageView uses, initData fills imageBean and pic_count for initView, and initView
        // binds viewFilpper before the first page is added.
        initConfig();
        initData();
        initView();
        // Inflates the page for the flipper's current index and inserts it as the first child.
        viewFilpper.addView(getImageView(), 0);


    }

    @Override
    protected void onResume() {
        // Resumes the loads paused in onPause.
        imageLoader.resume();
        super.onResume();
    }

    /**
     * Initialises the ImageLoader singleton and the display options used for every page, then
     * measures the screen and builds the gesture detector.
     */
    public void initConfig() {
        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
        builder.threadPriority(Thread.NORM_PRIORITY - 3);
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        builder.diskCacheSize(5 * 1024 * 1024); // 5 Mb
        // LIFO processing starts the most recently requested page first when several are queued.
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        builder.diskCacheFileCount(5);
        builder.threadPoolSize(2);
        ImageLoader.getInstance().init(builder.build());

        // Each page waits 1000 ms before loading and is cached in memory and on disk. RGB_565
        // stores 2 bytes per pixel, and ImageScaleType.NONE decodes the image at full size.
        options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(1000)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.NONE).build();
        animateFirstDisplayListener = new AnimateFirstDisplayListener();

        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        seekWidth = mWidth - GlobalUtils.dipToPixel(getApplicationContext(),100);
        // This progress bar is not put into any layout here; it is only handed to the display
        // listener.
        docProgressBar = new ProgressBar(this, null, android.R.attr.progressBarStyle);
        docProgressBar.setVisibility(View.GONE);
        // The activity is both the context and the OnGestureListener, so gestures end up in
        // onFling, onSingleTapUp and onDown.
        gestureDetector = new GestureDetector(this);
        animateFirstDisplayListener.setProgressBar(docProgressBar);
    }

    /**
     * Inflates one page view, attaches the shared gesture detector and moving listener to its
     * image, stores the current index in Constant.doc_index, and starts loading that page, for
     * example base URL + "3.jpg" for index 3.
     */
    public View getImageView() {
        View view = LayoutInflater.from(this).inflate(R.layout.doc_image_item,null);
        MatrixImageView imageView = (MatrixImageView) view.findViewById(R.id.doc_maatrix_image_view);
        TextView textView = (TextView) view.findViewById(R.id.doc_image_loading_status);
        // The shared listener is pointed at this page's loading label, replacing the label it was
        // given for any earlier page.
        animateFirstDisplayListener.setLoadingView(textView);
        imageView.setmGestureDetector(gestureDetector);
        imageView.setOnMovingListener(this);
        Constant.doc_index = viewFilpper.getCurrentItemIndex();
        FibrlinkImageLoaderUtils.getImageLoaderUtils(this).loaderImageOfDOCImage(play_url + viewFilpper.getCurrentItemIndex() + ".jpg", imageView,options, animateFirstDisplayListener);
        return view;
    }

    public void initView() {
        startTextView = (TextView) findViewById(R.id.pdf_page_start_id);
        btnClose = (ImageView) findViewById(R.id.doc_close_btn);

        seekBar = (SeekBar) findViewById(R.id.doc_buttom_seekbar);
        doc_converter = (Button) findViewById(R.id.doc_converter_btn);
        // The converter button only switches to landscape, so it is hidden once landscape is
        // already requested.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            doc_converter.setVisibility(View.GONE);
        } else {
            doc_converter.setVisibility(View.VISIBLE);
        }

        btnClose.setOnClickListener(this);
        doc_converter.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        buttomLayout = (RelativeLayout) findViewById(R.id.document_tool_bottom);
        topLayout = (RelativeLayout) findViewById(R.id.document_tool_top);

        docButtomLook = (RelativeLayout) findViewById(R.id.doc_relate_look_btn);

        LayoutParams params = new LayoutParams(GlobalUtils.dipToPixel(getApplicationContext(),122), LayoutParams.WRAP_CONTENT);
        // Any number times 0 is 0, so the label starts at the left end of the track, matching
        // progress 0.
        params.leftMargin = (seekWidth)*0;
        docButtomLook.setLayoutParams(params);
        viewFilpper = (DocCustomViewFilpper) findViewById(R.id.document_pdf_ppt);
        viewFilpper.setOnTouchListener(this);

        TextView page = (TextView) findViewById(R.id.pdf_page_id);
        if(page!=null){
            page.setText(pic_count + "");
        }

        // The flipper is given the last valid index (pic_count − 1) rather than the count; onFling
        // compares the current index against it to detect the last page.
        viewFilpper.setTotalItemCounts(imageBean.getImageCount()-1);
        viewFilpper.setCallback(this);
    }

    public void initData() {
        DocParamBean paramBean = (DocParamBean) getIntent().getSerializableExtra("doc_param");
        play_url = getIntent().getStringExtra("name");//根据intent跳转上个页面传递的name值获取课件播放的地址
        pic_count = getIntent().getIntExtra("num",0);//根据intent的值获取课件播放的总页数
        imageBean = new DocImageBean();
        imageBean.setImageCount(pic_count);
        imageBean.setImageUrl(play_url);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Touches on the flipper go to the gesture detector; touches anywhere else fall through to
        // the activity's own handling.
        if (view == viewFilpper) {
            return gestureDetector.onTouchEvent(motionEvent);
        } else {
            return super.onTouchEvent(motionEvent);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.doc_close_btn:
                // Close first leaves landscape, and only finishes the activity once it is in
                // portrait.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    doc_converter.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;
            case R.id.document:
                // Same toolbar toggle as onSingleTapUp.
                if (!toolFlag) {
                    toolFlag = true;
                    buttomLayout.setVisibility(View.VISIBLE);
                    topLayout.setVisibility(View.VISIBLE);
                } else {
                    toolFlag = false;
                    sizeFlag = false;
                    buttomLayout.setVisibility(View.GONE);
                    topLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.doc_converter_btn:
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    doc_converter.setVisibility(View.GONE);
                }
                break;

            case R.id.doc_top_size_total:
                if (!sizeFlag) {
                    sizeFlag = true;

                } else {
                    sizeFlag = false;
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in landscape only returns to portrait. Because super.onKeyDown is skipped, the
        // default back handling does not run for this press.
        if (keyCode == KeyEvent.KEYCODE_BACK && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            doc_converter.setVisibility(View.VISIBLE);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Moves the page label along with the thumb and shows the matching 1-based page number.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int arg1, boolean arg2) {

        int process = seekBar.getProgress();
        // When the change did not come from a drag, the progress is forced back to doc_process so
        // the bar and label reflect the page the flipper is showing.
        if (!is_hand) {
            process = doc_process;
            seekBar.setProgress(doc_process);
        }

        LayoutParams params = new LayoutParams(GlobalUtils.dipToPixel(getApplicationContext(),122), LayoutParams.WRAP_CONTENT);
        // Offset grows with progress and shrinks by 0.32 px per percent; with seekWidth 780,
        // progress 50 gives 390 − 16 = 374 and progress 100 gives 780 − 32 = 748.
        params.leftMargin = (seekWidth * process) / 100 - (process * 32) / 100;
        docButtomLook.setLayoutParams(params);
        // Page numbers round up, so with 20 pages progress 37 gives ceil(7.4) = 8. Progress 0
        // gives 0, which is shown as page 1.
        int seekPageNum = (int) Math.ceil((double) (pic_count * process) / 100);
        if (seekPageNum == 0) {
            startTextView.setText((1 + seekPageNum) + "");
        } else {
            startTextView.setText(seekPageNum + "");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        is_hand = true;
    }

    /**
     * On release, turns the final progress into a page with the same arithmetic as
     * onProgressChanged and jumps to it.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int process = seekBar.getProgress();
        LayoutParams params = new LayoutParams(GlobalUtils.dipToPixel(getApplicationContext(),122), LayoutParams.WRAP_CONTENT);
        params.leftMargin = (seekWidth * process) / 100 - (process * 32) / 100;
        int seekPageNum = (int) Math.ceil((double) (pic_count * process) / 100);

        if (seekPageNum == 0) {
            startTextView.setText((1 + seekPageNum) + "");
        } else {
            startTextView.setText(seekPageNum + "");
            // The label is 1-based but flipper indexes are 0-based, so page 8 becomes index 7;
            // progress 0 already gives index 0.
            seekPageNum = seekPageNum - 1;
        }
        switchTo(seekPageNum);
    }

    /**
     * 跳到index页
     *
     * @param index
     */
    public void switchTo(int index) {

        // The index is set before getImageView runs because that method loads the page at the
        // current index. An index equal to the current one changes nothing.
        if (index > viewFilpper.getCurrentItemIndex()) {
            viewFilpper.setCurrentItemIndex(index);
            viewFilpper.moveNext(getImageView());
        }
        if (index < viewFilpper.getCurrentItemIndex()) {
            viewFilpper.setCurrentItemIndex(index);
            viewFilpper.movePrevious(getImageView());
        }
    }


    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings are acted on only while Constant.filpping is true, and each one hides the
        // toolbars first.
        if (Constant.filpping) {
            toolFlag = false;
            sizeFlag = false;
            buttomLayout.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);

            // A right-to-left swipe goes to the next page.
            if ((e1.getX() - e2.getX()) > FlingMinDistance && Math.abs(velocityX) > FlingMinVelocity) {// 下一页

                if (viewFilpper.getCurrentItemIndex() >= viewFilpper.getTotalItemCounts()) {// 滑动到最后一页了
                    Toast.makeText(this, "没有下一页了", Toast.LENGTH_SHORT).show();
                } else {
                    viewFilpper.setCurrentItemIndex(viewFilpper.getCurrentItemIndex() + 1);
                    is_hand = false;
                    int seekPageNum = viewFilpper.getCurrentItemIndex() + 1;

                    // Percentage of pages reached: moving to index 4 of 20 pages gives page 5 and
                    // 5 / 20 × 100 = 25; the last page gives 100.
                    int rate = (int) (seekPageNum / ((float) pic_count) * 100);
                    startTextView.setText(seekPageNum + "");
                    doc_process = rate;
                    seekBar.setProgress(rate);
                    viewFilpper.moveNext(getImageView());
                }

            } else if ((e2.getX() - e1.getX()) > FlingMinDistance && Math.abs(velocityX) > FlingMinVelocity) {// 上一页

                if (viewFilpper.getCurrentItemIndex() <= 0) {
                    Toast.makeText(this, "没有上一页了", Toast.LENGTH_SHORT).show();
                } else {
                    viewFilpper.setCurrentItemIndex(viewFilpper.getCurrentItemIndex() - 1);
                    is_hand = false;
                    int seekPageNum = viewFilpper.getCurrentItemIndex() + 1;

                    startTextView.setText(seekPageNum + "");

                    // Page 1 sets progress to 0 instead of 1 / pic_count × 100, so the thumb
                    // returns to the start of the track. A one-page document takes the other
                    // branch and gets 100.
                    if((seekPageNum == 1)&&(seekPageNum!=pic_count)){
                        doc_process = 0;
                        seekBar.setProgress(0);
                        viewFilpper.movePrevious(getImageView());
                    }else{
                        int rate = (int) (seekPageNum / ((float) pic_count) * 100);
                        doc_process = rate;
                        seekBar.setProgress(rate);
                        viewFilpper.movePrevious(getImageView());
                    }

                }
            }
        }

        // Reports false while flipping is enabled and true otherwise.
        return Constant.filpping ? false : true;
    }


    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        if (!toolFlag) {
            toolFlag = true;
            buttomLayout.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
        } else {
            toolFlag = false;
            sizeFlag = false;
            buttomLayout.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
        }

        // Returning false leaves the tap unconsumed.
        return false;
    }


    @Override
    public void onLongPress(MotionEvent e) {
    }


    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }


    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true for the down event means onTouch reports the gesture as handled, so the
        // flipper keeps receiving the rest of it and flings can be detected.
        return true;
    }

    @Override
    public void subjectChange(int index) {

    }

    /**
     * Reached through the OnMovingListener registered on each page image in getImageView; it tells
     * the flipper a child is being dragged.
     */
    @Override
    public void startDrag() {

        viewFilpper.setmChildIsBeingDragged(true);

    }

    @Override
    public void stopDrag() {
        viewFilpper.setmChildIsBeingDragged(false);
    }

    @Override
    protected void onPause() {
        // Pauses pending image loads while the activity is in the background.
        imageLoader.pause();
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The converter button is shown only in portrait, as in initView.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            doc_converter.setVisibility(View.GONE);
        } else {
            doc_converter.setVisibility(View.VISIBLE);
        }

        // The seek bar is recomputed as in onFling; on the first page the current progress is left
        // as it is.
        if (viewFilpper.getCurrentItemIndex() > 0) {
            is_hand = false;
            int seekPageNum = viewFilpper.getCurrentItemIndex() + 1;

            int rate = (int) (seekPageNum / ((float) pic_count) * 100);
            doc_process = rate;
            seekBar.setProgress(rate);
        }


        // Rebuilds the flipper with a single fresh view for the current page. After removeAllViews
        // the child count is 0, so the view goes in at position 0.
        viewFilpper.removeAllViews();
        viewFilpper.addView(getImageView(), viewFilpper.getChildCount());
    }
}
