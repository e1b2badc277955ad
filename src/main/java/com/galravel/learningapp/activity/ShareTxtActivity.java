/*
 * Lets the user write a short text with emoji, attach pictures, and then either upload it or hand
 * it back to the calling screen. The "name" intent extra picks the mode: "1" posts the text and
 * picked files as a multipart request, and any other value returns the encoded text and the image
 * paths through setResult. Picked paths live in the static list Bimp.drr, and Bimp.max is the
 * index of the next path for loading() to process; the picker screens and the camera result add to
 * the list. The list is cleared and Bimp.max reset to 0 on a successful upload, on confirmed back
 * and in onDestroy. The emoji pager is built from the PNG names under assets face/png, 20 faces
 * plus one delete key per page.
 */
package com.galravel.learningapp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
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
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.FaceGVAdapter;
import com.galravel.learningapp.adapter.FaceVPAdapter;
import com.galravel.learningapp.adapter.ImageSelectedAdapter;
import com.galravel.learningapp.adapter.share.ShareTools;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.support.utils.FileUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.view.Bimp;
import com.galravel.learningapp.view.RelativeLayoutKeyBorad;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.learningapp.view.share.ShareImagePopupWindow;
import com.galravel.tools.GlideEngine;
import com.galravel.tools.StringHelper;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShareTxtActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ViewPager mViewPager;
    private LinearLayout mDotsLayout;
    private List<String> staticFacesList;
    private List<View> views;

    private GridView noScrollgridview;
    private ShareImagePopupWindow imagePopupWindow;
    /**
     * Static so the static handler can refresh it from loading()'s thread messages; onDestroy sets
     * it to null, and the handler checks for null first.
     */
    private static ImageSelectedAdapter adapter;
    private EditText input;
    private TextView sendImageTxt, goback, count;
    private RelativeLayoutKeyBorad relativeLayout;
    private RelativeLayout imageSmileLayout;
    private LinearLayout buttomImageLayout;
    private ImageView imageSmile;
    private InputMethodManager imm;
    /**
     * True while the bottom picture panel is shown; the smile button uses it to choose between
     * showing that panel and bringing the keyboard back.
     */
    private boolean imageIsVisible = false;
    /**
     * Set when the smile button opened the picture panel, so the keyboard-hidden callback keeps
     * the emoji bar visible instead of hiding it.
     */
    private boolean isClickIma = false;
    /**
     * Mode taken from the "name" extra: "1" selects the upload flow, any other value, null
     * included, selects the return-result flow.
     */
    private String type;
    private String fileName;
    private String cameraPhotoPath;
    private Boolean mCurrentOrientation;
    /**
     * A 7 x 3 emoji page has 21 cells: 20 faces and the delete key in the last cell, hence the
     * repeated columns * rows - 1.
     */
    private int columns = 7, rows = 3;
    private CustomDialog dialog;

    private AbHttpUtil mAbHttpUtil = null;
    /**
     * Filled from the camera result; its entries are copied into Bimp.drr and it is not read
     * anywhere else here.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which would throw if the order
        // were reversed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.send_info);
        mAbHttpUtil = AbHttpUtil.getInstance(ShareTxtActivity.this);
        mAbHttpUtil.setTimeout(20000);
        initView();
        // Keeps the soft keyboard from opening when the screen first shows; the input's touch
        // listener clears the flag so the keyboard can appear once the user taps the text.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Tapping the text hides the picture panel, shows the emoji bar and resets both panel
        // flags; returning false lets the EditText still handle the touch for focus and cursor
        // placement.
        input.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                buttomImageLayout.setVisibility(View.GONE);
                imageSmileLayout.setVisibility(View.VISIBLE);
                imageIsVisible = false;
                isClickIma = false;
                ShareTxtActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                return false;
            }
        });

        dialog = new CustomDialog(ShareTxtActivity.this, R.style.CustomDialog);
        initStaticFaces();

        // initStaticFaces must run first because the pager count and page contents are computed
        // from staticFacesList.
        views = new ArrayList<>();
        initChatFaceList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs before onCreate, which is required because an override configuration has to be
        // applied before resources are first used.
        overrideFontScale(newBase);
    }

    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        // Pins the font scale to 1 so the system font size setting does not resize this screen's
        // text.
        configuration.fontScale = 1;
        applyOverrideConfiguration(configuration);
    }

    private void initView() {
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imageSmileLayout = findViewById(R.id.share_relative_liner_id);
        noScrollgridview = findViewById(R.id.noScrollgridview);
        noScrollgridview.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
        type = getIntent().getStringExtra("name");

        adapter = new ImageSelectedAdapter(this, R.layout.share_image_grid_item);
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(this);
        imageSmile = findViewById(R.id.send_share_img_txt);
        imageSmile.setOnClickListener(this);
        buttomImageLayout = findViewById(R.id.bottom_image);
        mDotsLayout = findViewById(R.id.face_dots_container);
        mViewPager = findViewById(R.id.txt_face_viewpager);
        input = findViewById(R.id.share_input);
        count = findViewById(R.id.txt_count);
        goback = findViewById(R.id.goback);
        goback.setOnClickListener(this);
        sendImageTxt = findViewById(R.id.send_info_send_image_txt);
        sendImageTxt.setOnClickListener(this);
        // Upload mode limits input to ShareTools.txtImplSize, shows the remaining count starting
        // at 50 and attaches customTitleWatcher; the other mode uses ShareTools.txtMaxSize and no
        // counter.
        if ("1".equals(type)) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ShareTools.txtImplSize)});
            count.setVisibility(View.VISIBLE);
            input.setMovementMethod(ScrollingMovementMethod.getInstance());
            count.setText("50");
            sendImageTxt.setText("发布");
            input.setHint("点击输入");
            input.addTextChangedListener(customTitleWatcher);
        } else {
            count.setVisibility(View.GONE);
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ShareTools.txtMaxSize)});
            input.setMovementMethod(ScrollingMovementMethod.getInstance());
            input.setHint("这一刻的想法");
            sendImageTxt.setText("发表");
        }

        relativeLayout = findViewById(R.id.send_ima_txt_rootView);
        // The emoji bar is shown whenever the keyboard opens and hidden when it closes, unless the
        // picture panel was opened from the smile button.
        relativeLayout.setOnSoftKeyboardListener(new RelativeLayoutKeyBorad.OnSoftKeyboardListener() {

            @Override
            public void onShown(int bottom) {
                imageSmileLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHidden(int bottom) {
                imageSmileLayout.setVisibility(View.GONE);
                if (isClickIma) {
                    imageSmileLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initStaticFaces() {
        try {
            staticFacesList = new ArrayList<>();
            // Asset names come back from the face/png folder; if listing fails, the exception is
            // printed and the list may stay empty or partly filled.
            String[] faces = getAssets().list("face/png");
            for (int i = 0; i < faces.length; i++) {
                staticFacesList.add(faces[i]);
            }
            // The delete icon is taken out of the face list because initSubFaceList appends it to
            // the end of every page.
            staticFacesList.remove("emotion_del_normal.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initChatFaceList() {
        // Builds one grid page and one indicator dot per page; each dot's id is its page index.
        for (int i = 0; i < getPagerCount(); i++) {
            views.add(initSubFaceList(i));
            // Dots are sized 12 x 12 pixels, since ViewGroup.LayoutParams takes raw pixels.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(12, 12);
            mDotsLayout.addView(dotsItem(i), lp);
        }
        FaceVPAdapter mVpAdapter = new FaceVPAdapter(views);
        mViewPager.setAdapter(mVpAdapter);
        // Marks the first dot as the current page when the pager opens.
        mDotsLayout.getChildAt(0).setSelected(true);
    }

    private int getPagerCount() {
        int count = staticFacesList.size();
        // Rounds up: 45 faces with 20 per page gives 45 % 20 = 5, so 45 / 20 + 1 = 3 pages, while
        // 40 faces gives exactly 2.
        return count % (columns * rows - 1) == 0 ? count / (columns * rows - 1) : count / (columns * rows - 1) + 1;
    }

    public View initSubFaceList(int page) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridView = layoutInflater.inflate(R.layout.face_gridview, null);
        GridView chartFaceGV = gridView.findViewById(R.id.chart_face_gv);
        List<String> subList = new ArrayList<>();
        // Takes the slice for this page, capped at the list end: with 45 faces, page 2 is
        // subList(40, 45), so it holds 5 faces and then the delete key.
        subList.addAll(staticFacesList.subList((columns * rows - 1) * page,
                (columns * rows - 1) * (page + 1) > staticFacesList.size() ? staticFacesList.size()
                        : (columns * rows - 1) * (page + 1)));
        subList.add("emotion_del_normal.png");
        FaceGVAdapter mGvAdapter = new FaceGVAdapter(subList, this);
        chartFaceGV.setAdapter(mGvAdapter);
        chartFaceGV.setNumColumns(columns);
        chartFaceGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The grid item's second child is a TextView holding the PNG name; the delete
                    // key's name selects delete() and any other name inserts that face's text at
                    // the cursor.
                    String png = ((TextView) ((LinearLayout) view).getChildAt(1)).getText().toString();
                    if (!png.contains("emotion_del_normal")) {
                        insert(getFace(png));
                    } else {
                        delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        return chartFaceGV;
    }

    private ImageView dotsItem(int position) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.dot_image, null);
        ImageView dotImage = layout.findViewById(R.id.face_dot);
        dotImage.setId(position);
        return dotImage;
    }

    private SpannableStringBuilder getFace(String png) {
        SpannableStringBuilder tmpSb = new SpannableStringBuilder();
        try {
            // Maps the PNG file name to the text inserted for it; if the lookup throws, the
            // exception is printed and the builder is returned as it was.
            tmpSb.append(Constant.FACE_CHECK_LIST.get(png));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmpSb;
    }

    private void insert(CharSequence text) {
        // Any selected range is removed first, so the face replaces the selection; the cursor is
        // read again afterwards because the removal moves it to the range start.
        int iCursorStart = Selection.getSelectionStart(input.getText());

        int iCursorEnd = Selection.getSelectionEnd(input.getText());
        if (iCursorStart != iCursorEnd) {
            input.getText().replace(iCursorStart, iCursorEnd, "");
        }
        int iCursor = Selection.getSelectionEnd(input.getText());
        input.getText().insert(iCursor, text);
    }

    /**
     * Does nothing when the text is empty or the cursor is at 0; a selection is deleted as a
     * whole, otherwise either a bracketed face token or a single character before the cursor is
     * removed.
     */
    private void delete() {
        if (input.getText().length() != 0) {
            int iCursorEnd = Selection.getSelectionEnd(input.getText());
            int iCursorStart = Selection.getSelectionStart(input.getText());
            if (iCursorEnd > 0) {
                if (iCursorEnd == iCursorStart) {

                    // A positive result is the length of a [..] token ending at the cursor, so one
                    // press removes the whole face text rather than only its closing bracket.
                    if (isDeletePng(iCursorEnd) > 0) {
                        input.getText().delete(iCursorEnd - isDeletePng(iCursorEnd), iCursorEnd);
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
     * Returns the distance from the last '[' before the cursor to the cursor when the character
     * just before the cursor is ']', and 0 otherwise.
     */
    private int isDeletePng(int cursor) {
        String content = input.getText().toString().substring(
                0, cursor);

        // For "ab[smile]" with the cursor at 9, the last char is ']' and lastIndexOf("[") is 2,
        // giving 9 - 2 = 7, the length of "[smile]".
        int iflag = content.length() >= 1 && content.substring(content.length() - 1, content.length()).equals("]")
                && content.lastIndexOf("[") >= 0 ? content.length() - content.lastIndexOf("[") : 0;

        return iflag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == noScrollgridview) {
            // An id equal to the number of picked paths means the extra add cell after the
            // pictures; any other id opens PhotoActivity at that position.
            if (id == Bimp.drr.size()) {
                // The chooser popup opens only when camera, read-storage and write-storage
                // permissions are all granted; otherwise the three are requested with code 100 and
                // no popup is shown.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    input.clearFocus();
                    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    imagePopupWindow = ShareImagePopupWindow.getImagePopupWindow(ShareTxtActivity.this, noScrollgridview, R.layout.send_select_type);
                    imagePopupWindow.showAtLocation(noScrollgridview, Gravity.CENTER_VERTICAL, 0, 0);
                    View contentView = imagePopupWindow.getContentView();
                    RelativeLayout camerarRlayout = contentView.findViewById(R.id.item_popupwindows_camera);
                    RelativeLayout photoRlayout = contentView.findViewById(R.id.item_popupwindows_Photo);
                    ImageView photoline = contentView.findViewById(R.id.imageView1);
                    RelativeLayout cancelRlayout = contentView.findViewById(R.id.item_popupwindows_cancel);
                    LinearLayout textlayout = contentView.findViewById(R.id.ll_send_text);

                    // Upload mode hides the text option and its divider line in the chooser; the
                    // other mode shows both.
                    if (type.equals("1")) {
                        photoline.setVisibility(View.GONE);
                        textlayout.setVisibility(View.GONE);
                    } else {
                        textlayout.setVisibility(View.VISIBLE);
                        photoline.setVisibility(View.VISIBLE);
                    }

                    camerarRlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openCamera();
                            imagePopupWindow.dismiss();
                        }
                    });

                    photoRlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ShareTxtActivity.this, ImageBucketActivity.class);
                            intent.putExtra("imageType", "share");
                            intent.putExtra("shreTxt", "shreTxt");
                            startActivity(intent);
                            imagePopupWindow.dismiss();
                        }
                    });

                    cancelRlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imagePopupWindow.dismiss();
                        }
                    });

                    // Any touch on the popup's outer content dismisses it; the inner panel below
                    // consumes its own touches by returning true, so taps inside it do not
                    // dismiss.
                    contentView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            imagePopupWindow.dismiss();
                            return false;
                        }
                    });
                    RelativeLayout select_type_relative_content = contentView.findViewById(R.id.send_select_type_relative_content);
                    select_type_relative_content.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                } else {
                    ActivityCompat.requestPermissions(ShareTxtActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100);
                }

            } else {
                // The tapped picture's grid position goes to PhotoActivity as the "ID" extra.
                Intent intent = new Intent(ShareTxtActivity.this, PhotoActivity.class);
                intent.putExtra("ID", position);
                startActivity(intent);
            }
        }
    }

    /**
     * Message code 1 means the picked list changed and the grid should refresh; other codes are
     * passed on to the default handling.
     */
    static Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Works through Bimp.drr from index Bimp.max on a background thread, resizing each path and
     * posting a refresh after each one and once more at the end.
     */
    public static void loading() {
        new Thread(new Runnable() {
            public void run() {
                while (Bimp.max < Bimp.drr.size()) {
                    try {
                        String path = Bimp.drr.get(Bimp.max);
                        Bimp.revitionImageSize(path);
                        // Bimp.max advances whether or not resizing throws, so a bad file is
                        // skipped and the loop still reaches the list size and ends.
                        Bimp.max += 1;
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Bimp.max += 1;
                    }
                }
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }).start();
    }

    @Override
    protected void onRestart() {
        // Refreshes the grid when the screen comes back, since the picker and photo screens can
        // change Bimp.drr while this one is stopped.
        adapter.notifyDataSetChanged();
        super.onRestart();
    }

    public void openCamera() {
        // Opens the camera in image mode; the result comes back to onActivityResult with request
        // code 909.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(909);
    }

    /**
     * Builds a name of the form temp_yyyyMMdd_HHmmss.jpg under the share image folder. The path
     * goes into cameraPhotoPath, which the openCamera result reads.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "temp_" + timeStamp + ".jpg";
        File file = new File(FileUtils.getShareImagePath(), imageFileName);
        File folder = file.getParentFile();
        // The empty file is created only when the folder had to be made; if the folder already
        // exists, only the path is recorded.
        if (!folder.exists()) {
            folder.mkdirs();
            file.createNewFile();
        }
        cameraPhotoPath = file.getAbsolutePath();
        return file;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bm = null;
        switch (requestCode) {
            case 909:
                if (resultCode == Activity.RESULT_OK) {
                    // Each returned item is added while the list holds fewer than 12 paths; every
                    // item past that shows the limit toast instead.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        if (Bimp.drr.size() < 12) {
                            // Picks the path form by the parsed major release: "9" gives 9, so
                            // getPath is used, while "11" gives 11 and the Android Q path is used.
                            if (NumberHelper.stringToInt(getSystemVersion()) < 10)
                                Bimp.drr.add(media.getPath());
                            else
                                Bimp.drr.add(media.getAndroidQToPath());
                        } else {
                            AbToastUtil.showToast(ShareTxtActivity.this, "最多选择12张图片");
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            // Handles a photo written to cameraPhotoPath: it is decoded at reduced size, rotated
            // by its EXIF angle and saved as a numbered copy in the share folder.
            case Constant.openCamera:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        BitmapFactory.Options option = new BitmapFactory.Options();
                        option.inSampleSize = 8;
                        int degree = FileUtils.readPictureDegree(new File(cameraPhotoPath).getAbsolutePath());
                        bm = FileUtils.getSmallBitmap(cameraPhotoPath);

                        bm = FileUtils.rotaingImageView(degree, bm);

                        // Bimp.imagePathNum is incremented before saving so each saved copy gets a
                        // new number.
                        Bimp.imagePathNum += 1;

                        fileName = FileUtils.SavePicInLocalToNum(
                                FileUtils.getShareImagePath(), bm,
                                Bimp.imagePathNum);

                        // The raw camera file is deleted once the resized copy exists; the copy is
                        // kept only while fewer than 9 paths are listed, and deleted otherwise.
                        FileUtils.delFile(cameraPhotoPath);
                        if (Bimp.drr.size() < 9) {
                            Bimp.drr.add(fileName);
                        } else {
                            FileUtils.delFile(fileName);
                            Toast.makeText(ShareTxtActivity.this, "最多选择9张图片",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Any failure while decoding, rotating or saving shows the cancel toast,
                        // and nothing is added to the list.
                        Toast.makeText(ShareTxtActivity.this, "取消分享",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public Bitmap getCamareBitmap(Bitmap img) {
        // Returns a copy rotated by 90 degrees when mCurrentOrientation is true; otherwise the
        // same bitmap is returned.
        if (mCurrentOrientation) {
            Matrix matrix = new Matrix();
            matrix.setRotate(90);
            img = Bitmap.createBitmap(img, 0, 0, img.getWidth(),
                    img.getHeight(), matrix, true);
        }
        return img;
    }

    /**
     * 限制输入不超过50个字符，并显示剩余可输入字数的TextWatcher监听器。
     */
    private TextWatcher customTitleWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;

        }

        @Override
        public void afterTextChanged(Editable s) {

            // The counter shows 50 minus the current length, so 12 characters gives "38" and 53
            // gives "-3" before the trim below.
            count.setText(50 - temp.length() + "");
            editStart = input.getSelectionStart();
            editEnd = input.getSelectionEnd();
            // Over 50, the character before the cursor is removed and the text is set again with
            // the cursor restored; with 51 characters and the cursor at 51, delete(50, 51) leaves
            // 50.
            if (temp.length() > 50) {
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                input.setText(s);
                input.setSelection(tempSelection);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                backShareIndexList();
                break;

            case R.id.send_share_img_txt:
                // When the input method is active and the panel is hidden, this hides the keyboard
                // and shows the picture panel; otherwise it brings the keyboard back and hides the
                // panel.
                if (imm.isActive() && imageIsVisible == false) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    buttomImageLayout.setVisibility(View.VISIBLE);
                    isClickIma = true;
                    imageIsVisible = true;
                } else {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    buttomImageLayout.setVisibility(View.GONE);
                    isClickIma = false;
                    imageIsVisible = false;
                }

                break;
            case R.id.send_info_send_image_txt:
                sendpic();
                break;
        }
    }

    /**
     * The send button follows the mode from the "name" extra: "1" uploads, anything else returns
     * the result to the caller.
     */
    private void sendpic() {
        if ("1".equals(type)) {
            release();
        } else {
            sendImageTxt();
        }

    }

    private void release() {
        String content = input.getText().toString();
        if (StringHelper.toTrim(content).equals("")) {
            AbToastUtil.showToast(ShareTxtActivity.this, "内容不可为空");
            return;
        }
        // Blank or whitespace-only text is refused before this check; with text present, the
        // request carries the class id, the text, and each picked file keyed by its file name.
        if (Bimp.drr == null) {
            AbToastUtil.showToast(ShareTxtActivity.this, "链接内容不可为空");
            return;
        }
        AbRequestParams params = new AbRequestParams(true);
        params.put("trainclassid", getIntent().getStringExtra("trainclassid"));
        params.put("name", content);
        for (String path : Bimp.drr) {
            File f = new File(path);
            params.put(f.getName(), f);
        }
        // 上传请求
        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/classImpMaterial/implementationUpload"
                , params, new AbStringHttpResponseListener() {
                    @Override
                    public void onStart() {
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // On success the shared list is emptied and Bimp.max reset, so the next
                        // compose screen starts empty, and event 20005 is sent on the RxBus so
                        // listeners can react.
                        Bimp.drr.clear();
                        Bimp.max = 0;
                        finish();
                        Entity entity = new Entity();
                        entity.setMsg("nihao");

                        RxBus.get().send(20005, entity);
                    }

                    @Override
                    public void onFinish() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(int statusCode, String content,
                                          Throwable error) {
                        dialog.dismiss();
                        AbToastUtil.showToast(ShareTxtActivity.this, "上传失败");

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the same leave confirmation as the back button instead of closing at
        // once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backShareIndexList();
        }
        return false;
    }

    public void backShareIndexList() {
        // Only the confirm button discards the draft; cancel just closes the dialog.
        CustomDialog.Builder builder = new CustomDialog.Builder(ShareTxtActivity.this);
        builder.setTitle(getResources().getString(R.string.dconfirm_tips));
        builder.setPositiveButton(getResources().getString(R.string.dconfirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Confirming leaving deletes the picked files kept in the share image folder, then
                // empties the shared list and resets Bimp.max.
                if (null != Bimp.drr && Bimp.drr.size() > 0) {
                    // The trailing separator makes the prefix match only files inside the share
                    // folder: with folder /x/share, "/x/share/a.jpg" is deleted but
                    // "/x/shareOld/a.jpg" is not.
                    String shareDir = new File(FileUtils.getShareImagePath(), "").getAbsolutePath() + File.separator;
                    for (String filePath : Bimp.drr) {
                        if (filePath != null && filePath.startsWith(shareDir)) {
                            FileUtils.deleteDir(filePath);
                        }
                    }
                }
                // Clearing the list and resetting Bimp.max must come before finish so no stale
                // paths or loading index carry over to the next screen.
                Bimp.drr.clear();
                Bimp.max = 0;
                finish();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.dcancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Blank text is refused; otherwise the keyboard is hidden, and the encoded text plus a copy of
     * the paths are returned with RESULT_OK.
     */
    public void sendImageTxt() {
        String sendContent = input.getText().toString();
        if (StringHelper.toTrim(sendContent).equals("")) {
            AbToastUtil.showToast(ShareTxtActivity.this, "内容不可为空");
            return;
        }
        if (Bimp.drr == null) {
            AbToastUtil.showToast(ShareTxtActivity.this, "链接内容不可为空");
            return;
        }
        AbToastUtil.showToast(ShareTxtActivity.this, "开始发表……");
        input.clearFocus();
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        Intent intent = new Intent();
        intent.putExtra("inputContent", ShareTools.encode(sendContent));
        ArrayList<String> drr = new ArrayList<String>();
        // The paths are copied into a new list so the result does not share the static list that
        // onDestroy clears.
        drr.addAll(Bimp.drr);

        intent.putStringArrayListExtra(
                "bimpDrr", drr);

        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumed hide the keyboard and both panels and reset the
        // picture-panel flag.
        input.clearFocus();
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        buttomImageLayout.setVisibility(View.GONE);
        isClickIma = false;
        imageSmileLayout.setVisibility(View.GONE);

        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared path list and resets the loading index, then drops the static adapter
        // so later handler messages skip the refresh.
        Bimp.drr.clear();
        Bimp.max = 0;
        adapter = null;
    }

}
