/*
 * Binds a list of ShareBean posts to list rows and wires each row's clicks. getView inflates a row
 * or reuses the one given, then finds 22 children through the ids in viewIds. It fills the avatar,
 * the name link, the level, the content, the relative time and the counts, and picks an image
 * single, an image grid or a link card by res_type. Row, avatar, image and card clicks start other
 * activities. The praise button edits the bean in place, notifies listItemChanged and posts a save
 * or cancel request through ShareHttpUtils, so setListItemChanged must be called before a praise
 * can be added.
 */
package com.galravel.learningapp.adapter.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.util.AbToastUtil;
import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.AudioDetailActivity;
import com.galravel.learningapp.activity.DocDetailActivity;
import com.galravel.learningapp.activity.ShareDetailActivity;
import com.galravel.learningapp.activity.ShareIndexActivity;
import com.galravel.learningapp.activity.SharePersonActivity;
import com.galravel.learningapp.activity.WebViewActivity;
import com.galravel.learningapp.activity.share.ShareCoverActivity;
import com.galravel.learningapp.activity.share.ShareHttpUtils;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.share.ShareBean;
import com.galravel.learningapp.bean.share.ShareImageBean;
import com.galravel.learningapp.bean.share.ShareRepBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.common.UserService;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.ChatUtils;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.learningapp.support.utils.NetUtils;
import com.galravel.learningapp.view.ItemGridView;
import com.galravel.learningapp.view.PraiseInfoView;
import com.galravel.learningapp.view.image.ShowImagePagerView;
import com.galravel.learningapp.view.share.ShareDelPopupwindow;
import com.galravel.tools.DateHelper;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.IntentTools;
import com.galravel.tools.StringHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * The constructor passes the same list to ArrayAdapter and keeps it in shareBeanList. getCount and
 * getView read shareBeanList, so the rows shown follow whatever setShareBeanList last stored.
 */
public class ShareHotAdapter extends ArrayAdapter<ShareBean> {
    private PraiseInfoView infoView;
    /**
     * Three image option sets, one per use: topOptions for avatars (default avatar while loading,
     * for an empty URI and on failure), options for post images, and exLinkoptions for link card
     * thumbnails. They differ only in that placeholder.
     */
    private DisplayImageOptions topOptions;
    private DisplayImageOptions options;
    private DisplayImageOptions exLinkoptions;
    /**
     * These view fields are reassigned to the current row's children on every getView call, so
     * between calls they point at the last bound row. Click listeners capture the final local
     * shareBean and imaList instead of reading these fields.
     */
    private ImageView singleImg;
    private ImageView userImg;
    private TextView usernameView;
    private TextView userLevel;
    private LinearLayout shareItemLayout;
    private TextView shareContent;
    private TextView shareTime;
    private Activity activity;
    private GlobalApplication application;
    /**
     * Backing list for getCount and getView; position indexes straight into it.
     */
    List<ShareBean> shareBeanList;
    int lineCount;
    private SpannableStringBuilder builder;
    private SpannableString spanpraise;
    private ItemGridView manyImg;//多图图片
    private AnimateFirstDisplayListener animateFirstDisplayListener;
    ImageView exLinkImg;//链接图标显示
    TextView exLinkContent;//链接文本内容
    ShareImageAdapter imageAdapter;
    ShareReplyAdapter replyAdapter;
    private ImageLoader imageLoader;
    Button praiseBtn;
    Button reply;
    private Drawable drawable;
    /**
     * Layout id inflated for a new row; it is the textViewResourceId given to the constructor.
     */
    private int resourceId;
    /**
     * Child ids in a fixed order; the slot meanings are set by the AbViewHolder lookups at the top
     * of getView, and the array needs at least 22 entries.
     */
    private int[] viewIds;
    private LinearLayout single_img_layout;
    private LinearLayout multi_img_layout;
    private LinearLayout praiseLayout;//赞Layout
    private View lineShareItem;//赞和回复区别线
    private String username;
    /**
     * 点赞和回复监听实例
     */
    private ShareIndexActivity.ShareListItemChanged listItemChanged;
    /**
     * Popup shown by messageLayoutOnClickLisener for the share_cover_img view; kept in a field so
     * the popup's own listeners can dismiss it.
     */
    private ShareDelPopupwindow shareDelPopupwindow;
    private AbHttpUtil mAbHttpUtil = null;
    private UserService userService;
    /**
     * Current user, loaded once in the constructor; it stays null when the application has no user
     * bean, and then praise clicks do nothing.
     */
    User userInfo;

    /**
     * context must be an Activity, because it is cast to Activity just below, and its application
     * must be a GlobalApplication.
     */
    public ShareHotAdapter(Context context, int textViewResourceId, int[] viewIds, List<ShareBean> shareBeanList, ImageLoader imageLoader, Handler mHandler) {
        super(context, textViewResourceId, shareBeanList);
        this.resourceId = textViewResourceId;
        this.viewIds = viewIds;
        this.shareBeanList = shareBeanList;
        this.imageLoader = imageLoader;
        // activity is kept for startActivityForResult in the cover popup, which needs an Activity
        // rather than a plain Context.
        activity = (Activity) this.getContext();
        application = (GlobalApplication) activity.getApplication();
        userService = new UserService(context);
        // The user is read from UserService by the id of the application's user bean; without a
        // bean userInfo is left null.
        if (application.getUserBean() != null) {
            userInfo = userService.getUser(application.getUserBean().getId());
        }
        // Each option set waits 500 ms before loading, caches in memory and on disk, honours EXIF
        // orientation, and decodes to RGB_565 with IN_SAMPLE_INT scaling to keep bitmaps small.
        topOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.avater_default)
                .showImageForEmptyUri(R.drawable.avater_default)
                .showImageOnFail(R.drawable.avater_default)
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(500)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading_audio)
                .showImageForEmptyUri(R.drawable.loading_audio)
                .showImageOnFail(R.drawable.loading_audio)
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(500)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
        exLinkoptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.share_small_default)
                .showImageForEmptyUri(R.drawable.share_small_default)
                .showImageOnFail(R.drawable.share_small_default)
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(500)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();

        animateFirstDisplayListener = new AnimateFirstDisplayListener();
        mAbHttpUtil = AbHttpUtil.getInstance(context);
        // Requests made through mAbHttpUtil time out after 20000 ms, that is 20 seconds.
        mAbHttpUtil.setTimeout(20000);
    }

    /**
     * Counts shareBeanList, not ArrayAdapter's own list, so it stays in step with
     * setShareBeanList.
     */
    @Override
    public int getCount() {
        return shareBeanList.size();
    }

    /**
     * Binds one row. It looks up the children, sets the header and body, picks a media layout by
     * res_type, sets the praise and reply area, and then the type label. Every listener is
     * installed again on each call, so a recycled row never keeps the previous post's handlers.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View shareView;
        // A recycled convertView already holds this layout, so only a null one is inflated.
        if (convertView == null)
            shareView = LayoutInflater.from(getContext()).inflate(
                    resourceId, null);
        else
            shareView = convertView;
        // Slot order: 0 avatar, 1 name, 2 level, 3 content, 4 time, 5 praise button, 6 grid, 7
        // multi layout, 8 single layout, 9 message card, 10 single image, 11 link icon, 12 link
        // text, 13 praise layout, 14 reply, 15 hidden text, 16 type label, 17 divider, 18 item
        // layout, 19 praise count, 20 reply count, 21 separator.
        userImg = (ImageView) AbViewHolder.get(shareView, viewIds[0]);
        usernameView = (TextView) AbViewHolder.get(shareView, viewIds[1]);
        userLevel = (TextView) AbViewHolder.get(shareView, viewIds[2]);
        shareContent = (TextView) AbViewHolder.get(shareView, viewIds[3]);
        shareTime = (TextView) AbViewHolder.get(shareView, viewIds[4]);
        praiseBtn = (Button) AbViewHolder.get(shareView, viewIds[5]);
        manyImg = (ItemGridView) AbViewHolder.get(shareView, viewIds[6]);
        multi_img_layout = (LinearLayout) AbViewHolder.get(shareView, viewIds[7]);
        single_img_layout = (LinearLayout) AbViewHolder.get(shareView, viewIds[8]);
        LinearLayout messageLayout = (LinearLayout) AbViewHolder.get(shareView, viewIds[9]);
        singleImg = (ImageView) AbViewHolder.get(shareView, viewIds[10]);
        exLinkImg = (ImageView) AbViewHolder.get(shareView, viewIds[11]);
        exLinkContent = (TextView) AbViewHolder.get(shareView, viewIds[12]);
        praiseLayout = (LinearLayout) AbViewHolder.get(shareView, viewIds[13]);
        reply = (Button) AbViewHolder.get(shareView, viewIds[14]);
        TextView hiddenText = (TextView) AbViewHolder.get(shareView, viewIds[15]);
        TextView typeText = (TextView) AbViewHolder.get(shareView, viewIds[16]);
        lineShareItem = AbViewHolder.get(shareView, viewIds[17]);
        shareItemLayout = (LinearLayout) AbViewHolder.get(shareView, viewIds[18]);
        TextView praiseCount = (TextView) AbViewHolder.get(shareView, viewIds[19]);
        TextView replyCount = (TextView) AbViewHolder.get(shareView, viewIds[20]);
        View psrView = AbViewHolder.get(shareView, viewIds[21]);
        // The separator at slot 21 is hidden only above the first row; every later row shows it.
        if (position == 0) {
            psrView.setVisibility(View.GONE);
        } else {
            psrView.setVisibility(View.VISIBLE);
        }

        // Final so that the anonymous listeners below keep this position's bean even after the
        // fields are rebound to another row.
        final ShareBean shareBean = shareBeanList.get(position);
        // Tapping anywhere on the item layout opens ShareDetailActivity with the post id as extra
        // shareBeanId.
        shareItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("shareBeanId", shareBean.getId());
                intent.setClass(getContext(), ShareDetailActivity.class);
                getContext().startActivity(intent);
            }
        });
        FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext()).loaderImageByImageLoader(shareBean.getUserimg_(), userImg, topOptions);
        // The avatar opens SharePersonActivity for the post's author, passed as extra userId.
        userImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), SharePersonActivity.class);
                intent.putExtra("userId", shareBean.getUser_id());
                getContext().startActivity(intent);
            }
        });
        // The trimmed name is covered from 0 to its length by a PraiseInfoView span; for "Ann"
        // that is 0..3. LinkMovementMethod is set so that taps on the TextView reach the span;
        // without it the span gets no clicks.
        username = StringHelper.toTrim(shareBean.getUser_name());
        spanpraise = new SpannableString(username);
        infoView = new PraiseInfoView(username, shareBean.getUser_id(), getContext());
        spanpraise.setSpan(infoView, 0, username.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        usernameView.setText(spanpraise);
        usernameView.setMovementMethod(LinkMovementMethod.getInstance());
        userLevel.setText(shareBean.getUserlev_());

        // ChatUtils.handler builds the displayed spannable text from the raw content, given the
        // target TextView.
        builder = ChatUtils.handler(getContext(), shareContent, shareBean.getContent());
        shareContent.setText(builder);
        // create_time is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown as a difference
        // from now.
        String shareAndTime = DateHelper.getTimeDifferenceFromNow(shareBean.getCreate_time(), "yyyy-MM-dd HH:mm:ss");
        shareTime.setText(shareAndTime);
        // The filled heart share_love_y marks a post the current user has praised (own count above
        // 0); otherwise share_love_n is used.
        if (shareBean.getOwnpraise_nums_() > 0) {
            drawable = this.getContext().getResources().getDrawable(R.drawable.share_love_y);;
        } else {
            drawable = this.getContext().getResources().getDrawable(R.drawable.share_love_n);;
        }

        // The heart goes on the left side of the button, at its intrinsic size.
        praiseBtn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        praiseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a logged-in user the click is ignored, before any network check or state
                // change.
                if (userInfo == null) {
                    return;
                }
                // When offline, only a toast is shown and the bean is left unchanged.
                if (!NetUtils.isNetworkAvailable(getContext())) {
                    AbToastUtil.showToast(getContext(), "无法连接到网络");
                } else {
                    // The own count toggles between 1 and 0. For example, praise_nums 5 with own 0
                    // becomes 6 with own 1, and a flag 2 ShareRepBean for the current user is
                    // appended to praises_. The list is created first if it is null.
                    if (shareBean.getOwnpraise_nums_() <= 0) {
                        //赞+1
                        shareBean.setOwnpraise_nums_(1);
                        shareBean.setPraise_nums_(shareBean.getPraise_nums_() + 1);
                        if (shareBean.getPraises_() != null) {
                            ShareRepBean temp = new ShareRepBean();
                            // The local record id is a random UUID with its dashes removed, giving
                            // 32 hex characters.
                            temp.setId(UUID.randomUUID().toString().replace("-", ""));
                            temp.setCreate_time(DateHelper.getCurrentTime());
                            temp.setFlag(2);
                            temp.setPid(shareBean.getId());
                            temp.setUser_id(userInfo.getId());
                            temp.setUser_name(userInfo.getName());
                            shareBean.getPraises_().add(temp);
                        } else {
                            List<ShareRepBean> replyList = new ArrayList<ShareRepBean>();
                            ShareRepBean temp = new ShareRepBean();
                            temp.setId(UUID.randomUUID().toString().replace("-", ""));
                            temp.setCreate_time(DateHelper.getCurrentTime());
                            temp.setFlag(2);
                            temp.setPid(shareBean.getId());
                            temp.setUser_id(userInfo.getId());
                            temp.setUser_name(userInfo.getName());
                            replyList.add(temp);
                            shareBean.setPraises_(replyList);
                        }
                        // The list is told to redraw before the request is sent, so the new count
                        // and heart show at once. The upload result is not awaited here.
                        listItemChanged.notifyChanged();
                        AbRequestParams params = new AbRequestParams();
                        // repBeanId is a fresh UUID made on its own, not the id given to temp
                        // above.
                        params.put("repBeanId", UUID.randomUUID().toString().replace("-", ""));
                        params.put("user_id", userInfo.getId());
                        params.put("user_name", userInfo.getName());
                        params.put("pid", shareBean.getId());
                        params.put("flag", "2");
                        params.put("reply_user_Id", shareBean.getUser_id());
                        params.put("reply_user_name", shareBean.getUser_name());
                        ShareHttpUtils.getInstance(getContext()).uploadData("https://app.learning.example:17000/v3/share/share_saveShareReply", params);
                    } else {
                        // Removing a praise lowers the counts locally, for example 6 back to 5,
                        // and leaves praises_ as it is. The bean and listItemChanged are handed to
                        // cancelShareReply, which is left to refresh the list.
                        shareBean.setOwnpraise_nums_(0);
                        shareBean.setPraise_nums_((shareBean.getPraise_nums_() - 1));
                        AbRequestParams params = new AbRequestParams();
                        params.put("pid", shareBean.getId());
                        params.put("user_id", userInfo.getId());
                        ShareHttpUtils.getInstance(getContext()).cancelShareReply("https://app.learning.example:17000/v3/share/share_cancelShareReply", params, shareBean, listItemChanged);
                    }
                }
            }
        });

        // Only SHARE_YC and SHARE_TG posts use the image areas; every other type shows the message
        // card instead.
        if (shareBean.getRes_type() == Constant.SHARE_YC.intValue() || shareBean.getRes_type() == Constant.SHARE_TG.intValue()) {
            if (shareBean.getImaList() != null && shareBean.getImaList().size() > 0) {
                final List<ShareImageBean> imaList = shareBean.getImaList();
                // A single image is shown from its thumbnail URL in the single layout, and tapping
                // it opens the pager at index 0.
                if (imaList.size() == 1) {
                    multi_img_layout.setVisibility(View.GONE);
                    single_img_layout.setVisibility(View.VISIBLE);
                    messageLayout.setVisibility(View.GONE);
                    FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext()).loaderImageByImageLoader(imaList.get(0).getThumbnailURL(), singleImg, options);
                    singleImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageBrower(0, imaList);
                        }
                    });
                } else {
                    multi_img_layout.setVisibility(View.VISIBLE);
                    single_img_layout.setVisibility(View.GONE);
                    messageLayout.setVisibility(View.GONE);
                    manyImg.setFocusableInTouchMode(false);
                    // Four images get 2 columns in a 213 dp wide layout, which gives a 2 by 2
                    // block. Any other count above one gets 3 columns at wrapped width, so 5
                    // images fill a row of 3 and a row of 2.
                    if (imaList.size() == 4) {
                        manyImg.setNumColumns(2);
                        multi_img_layout.setLayoutParams(new LinearLayout.LayoutParams(GlobalUtils.dipToPixel(getContext(), 213), LinearLayout.LayoutParams.WRAP_CONTENT));
                    } else {
                        manyImg.setNumColumns(3);
                        multi_img_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                    // A new ShareImageAdapter is made on each bind, so the grid always shows this
                    // post's imaList.
                    imageAdapter = new ShareImageAdapter(getContext(), R.layout.share_multi_img_item, new int[]{R.id.multi_img_item}, imaList, imageLoader);
                    manyImg.setAdapter(imageAdapter);
                    // Image loading pauses while the grid scrolls and while it flings (both flags
                    // true).
                    manyImg.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
                    // This position is the tapped grid cell, not the list row, and the pager opens
                    // at that image.
                    manyImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            imageBrower(position, imaList);
                        }
                    });
                }
            } else {
                // An image type with a null or empty imaList shows no media area.
                multi_img_layout.setVisibility(View.GONE);
                single_img_layout.setVisibility(View.GONE);
                messageLayout.setVisibility(View.GONE);
            }
        } else {
            multi_img_layout.setVisibility(View.GONE);
            single_img_layout.setVisibility(View.GONE);
            messageLayout.setVisibility(View.VISIBLE);
            // The link icon follows the type. Test and web link types get fixed drawables. The
            // three comment types use the first image's trimmed thumbnail URL, or
            // share_small_default when there is no image.
            if (shareBean.getRes_type() == Constant.SHARE_KS.intValue()) {
                exLinkImg.setImageDrawable(this.getContext().getResources().getDrawable(R.drawable.send_test));
            } else if (shareBean.getRes_type() == Constant.SHARE_WBLJ.intValue()) {
                exLinkImg.setImageDrawable(this.getContext().getResources().getDrawable(R.drawable.send_links));
            } else if (shareBean.getRes_type() == Constant.SHARE_SPPL.intValue() || shareBean.getRes_type() == Constant.SHARE_YPPL.intValue() || shareBean.getRes_type() == Constant.SHARE_WDPL.intValue()) {
                if (shareBean.getImaList() != null && shareBean.getImaList().size() > 0) {
                    FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext()).loaderImageByImageLoader(StringHelper.toTrim(shareBean.getImaList().get(0).getThumbnailURL()),
                            exLinkImg, exLinkoptions);
                } else {
                    exLinkImg.setImageResource(R.drawable.share_small_default);
                }
            }
            exLinkContent.setText(StringHelper.toTrim(shareBean.getDescr()));
            // The card's target is chosen by res_type; res_id_url is passed as linkUrl, doc_id or
            // learn_id depending on the activity started.
            messageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    if (shareBean.getRes_type() == Constant.SHARE_WBLJ.intValue()) {
                        intent.putExtra("linkUrl", shareBean.getRes_id_url());
                        intent.setClass(getContext(), WebViewActivity.class);
                        getContext().startActivity(intent);
                    } else if (shareBean.getRes_type() == Constant.SHARE_WDPL.intValue()) {
                        intent.putExtra("doc_id", shareBean.getRes_id_url());
                        intent.setClass(getContext(), DocDetailActivity.class);
                        getContext().startActivity(intent);
                    } else if (shareBean.getRes_type() == Constant.SHARE_SPPL.intValue()) {
                        // For SHARE_SPPL a Learn is built from the bean's resource fields, and
                        // IntentTools builds the video intent. This path needs userInfo to be set
                        // for its id.
                        Learn learn = new Learn();
                        learn.setId(shareBean.getRes_id_url());
                        learn.setPosition_(shareBean.getPosition_());
                        learn.setRes_name_(shareBean.getRes_name_());
                        learn.setRes_url_(shareBean.getRes_url_());
                        learn.setSortnum_(shareBean.getSortnum_());
                        learn.setRes_id_(shareBean.getRes_id_());
                        Intent shareIntent = IntentTools.getVideoIntentValue(getContext(), learn, userInfo.getId());
                        getContext().startActivity(shareIntent);
                    } else if (shareBean.getRes_type() == Constant.SHARE_YPPL.intValue()) {
                        intent.putExtra("learn_id", shareBean.getRes_id_url());
                        intent.setClass(getContext(), AudioDetailActivity.class);
                        getContext().startActivity(intent);
                    } else if (shareBean.getRes_type() == Constant.SHARE_KS.intValue()) {
                        // Opening the exam result for a SHARE_KS card is left to ShareTools.
                        ShareTools.toExamResultfromShare(getContext(), shareBean);
                    }
                }
            });
        }
        // The praise area is always shown, and the divider between praise and reply is always
        // hidden.
        praiseLayout.setVisibility(View.VISIBLE);
        lineShareItem.setVisibility(View.GONE);
        // The counts become the label text, for example 6 praises gives "6人点赞".
        praiseCount.setText(shareBean.getPraise_nums_() + "人点赞");
        replyCount.setText("查看全部评论 " + shareBean.getRep_nums_());
        // The reply button opens the same detail screen as tapping the row.
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("shareBeanId", shareBean.getId());
                intent.setClass(getContext(), ShareDetailActivity.class);
                getContext().startActivity(intent);
            }
        });
        hiddenText.setVisibility(View.GONE);
        // The type label takes the _TXT constant matching res_type, checked across the seven share
        // types.
        if (shareBean.getRes_type() == Constant.SHARE_WBLJ.intValue()) {
            typeText.setText(Constant.SHARE_WBLJ_TXT);
        } else if (shareBean.getRes_type() == Constant.SHARE_SPPL.intValue()) {
            typeText.setText(Constant.SHARE_SPPL_TXT);
        } else if (shareBean.getRes_type() == Constant.SHARE_YPPL.intValue()) {
            typeText.setText(Constant.SHARE_YPPL_TXT);
        } else if (shareBean.getRes_type() == Constant.SHARE_WDPL.intValue()) {
            typeText.setText(Constant.SHARE_WDPL_TXT);
        } else if (shareBean.getRes_type() == Constant.SHARE_KS.intValue()) {
            typeText.setText(Constant.SHARE_KS_TXT);
        } else if (shareBean.getRes_type() == Constant.SHARE_TG.intValue()) {
            typeText.setText(Constant.SHARE_TG_TXT);
        } else if (shareBean.getRes_type() == Constant.SHARE_YC.intValue()) {
            typeText.setText(Constant.SHARE_YC_TXT);
        }
        return shareView;
    }

    /**
     * Opens the image pager on the given list, starting at position. The cast means the list's
     * implementation must be Serializable, or the cast throws ClassCastException.
     */
    protected void imageBrower(int position, List<ShareImageBean> urls2) {
        Intent intent = new Intent(getContext(), ShowImagePagerView.class);
        intent.putExtra("image_lists", (Serializable) urls2);
        intent.putExtra("image_index", position);
        getContext().startActivity(intent);
    }

    /**
     * Handles two view ids. personal_me opens the current user's person screen. share_cover_img
     * shows a bottom popup whose confirm row starts ShareCoverActivity.
     */
    class messageLayoutOnClickLisener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.personal_me:
                    intent.setClass(getContext(), SharePersonActivity.class);
                    intent.putExtra("userId", userInfo.getId());
                    getContext().startActivity(intent);
                    break;
                case R.id.share_cover_img:
                    // The popup reuses the delete_share_reply_judge layout, and its type text is
                    // replaced by the change_share_cover string.
                    shareDelPopupwindow = ShareDelPopupwindow.getShareDelPopupwindow(v, getContext(), R.layout.delete_share_reply_judge);
                    shareDelPopupwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    View shareReplyJudge = shareDelPopupwindow.getContentView();
                    LinearLayout shareReplyJudgeBtn = (LinearLayout) shareReplyJudge.findViewById(R.id.share_reply_del_liner_btn);
                    TextView txtView = (TextView) shareReplyJudge.findViewById(R.id.share_del_type_text);
                    txtView.setText(R.string.change_share_cover);
                    shareReplyJudgeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent com = new Intent(getContext(), ShareCoverActivity.class);
                            // Request code shareCover is how the hosting activity tells the
                            // cover-change result apart in onActivityResult.
                            activity.startActivityForResult(com, Constant.shareCover);
                            // The popup is dismissed right after the cover screen is started, so
                            // it is not still open when the user comes back.
                            shareDelPopupwindow.dismiss();
                        }
                    });
                    // The cancel row only dismisses the popup.
                    RelativeLayout shareReplyJudgeCancel = (RelativeLayout) shareReplyJudge.findViewById(R.id.share_reply_del_popupwindows_cancel);
                    shareReplyJudgeCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDelPopupwindow.dismiss();
                        }
                    });
                    RelativeLayout relativeLayout = (RelativeLayout) shareReplyJudge.findViewById(R.id.share_reply_del_relative_content);
                    // Touches on the inner content return false without dismissing, while any
                    // touch handled by the popup's root view dismisses it.
                    relativeLayout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return false;
                        }
                    });
                    shareReplyJudge.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            shareDelPopupwindow.dismiss();
                            return false;
                        }
                    });
                    break;
            }
        }
    }


    /**
     * Fades an image in over 100 ms only the first time its URI finishes loading. The URI list is
     * static, so it is shared by every instance of this listener.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        /**
         * A synchronized list, so concurrent calls can add and check entries; entries are only
         * added, once per distinct URI.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap is neither animated nor recorded, so that URI can still fade in on a
            // later successful load.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 100);
                    displayedImages.add(imageUri);
                }
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            switch (failReason.getType()) {
                case IO_ERROR:
                    break;
                case DECODING_ERROR:
                    break;
                case NETWORK_DENIED:
                    break;
                case OUT_OF_MEMORY:
                    break;
                case UNKNOWN:
                    break;
            }
        }
    }

    public List<ShareBean> getShareBeanList() {
        return shareBeanList;
    }

    /**
     * Replaces the list that getCount and getView read; the caller must call notifyDataSetChanged
     * itself for the rows to redraw.
     */
    public void setShareBeanList(List<ShareBean> shareBeanList) {
        this.shareBeanList = shareBeanList;
    }

    public ShareIndexActivity.ShareListItemChanged getListItemChanged() {
        return listItemChanged;
    }

    /**
     * Must be set before the first praise is added, since the praise click calls notifyChanged on
     * it directly. The same callback is handed to cancelShareReply.
     */
    public void setListItemChanged(ShareIndexActivity.ShareListItemChanged listItemChanged) {
        this.listItemChanged = listItemChanged;
    }
}
