/*
 * Drives the share circle. Before each test a server is started and a student is signed in, and
 * the server is stopped after. Most tests open ShareIndexActivity and wait for the feed adapter to
 * hold the server's two shares. They then act through list rows, popup windows and dialogs, and
 * check both the server's store and the adapter's bean list. A screen started by another screen is
 * opened by hand from its intent. Its result is then passed back with receiveResult, because
 * Robolectric does not deliver activity results on its own. Some tests drive adapters, the offline
 * upload and the local message table directly, without the feed.
 */
package com.galravel.learningapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.share.ShareCoverActivity;
import com.galravel.learningapp.activity.share.ShareHttpUtils;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsAddActivity;
import com.galravel.learningapp.adapter.SharePersonAdapter;
import com.galravel.learningapp.adapter.share.ShareBeanAdapter;
import com.galravel.learningapp.adapter.share.ShareDetailAdapter;
import com.galravel.learningapp.adapter.share.ShareHotAdapter;
import com.galravel.learningapp.adapter.share.ShareReplyAdapter;
import com.galravel.learningapp.adapter.share.ShareReplyLinearAdapter;
import com.galravel.learningapp.adapter.share.ShareTools;
import com.galravel.learningapp.bean.ShareList;
import com.galravel.learningapp.bean.share.ShareBean;
import com.galravel.learningapp.bean.share.ShareImageBean;
import com.galravel.learningapp.bean.share.ShareRepBean;
import com.galravel.learningapp.dao.share.ShareDao;
import com.galravel.learningapp.dao.share.ShareImageBeanDao;
import com.galravel.learningapp.dao.share.ShareMessageDao;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.interfaces.ShareReplyItemListener;
import com.galravel.learningapp.table.share.ShareMessageTable;
import com.galravel.learningapp.view.Bimp;
import com.galravel.testsupport.AppTest;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.Json;
import stubserver.Server;

/** The share circle opened from the workbench item {@code share}. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    @Before
    public void setUp() {
        // Every test starts from the same server data with this student signed in; the posts below
        // check they are stored under user_id "1".
        AppTest.startServer(null);
        AppTest.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /** The feed lists the shares newest first with their replies and praises; the hot tab puts the most answered first. */
    @Test
    public void feedAndHotShares() {
        ShareIndexActivity feed = openFeed();
        // adapterOf removes any header wrapper, so the cast reaches the app's own adapter.
        ShareBeanAdapter adapter = (ShareBeanAdapter) adapterOf(feed.findViewById(R.id.share_index_list));
        // The bean list order is s2 then s1.
        AppTest.idleUntil(() -> ids(adapter.getShareBeanList()).equals("s2,s1"));
        // Bean index 1 is s1, which carries one reply and one praise in the server's data.
        ShareBean s1 = adapter.getShareBeanList().get(1);
        assertEquals(1, s1.getReplys_().size());
        assertEquals(1, s1.getPraises_().size());

        ((RadioButton) feed.findViewById(R.id.share_index_hot)).setChecked(true);
        // Checking the hot radio button switches tabs, and the hot list fills later with s1, the
        // more answered share, first.
        ListView hotList = feed.findViewById(R.id.share_hot_list);
        AppTest.idleUntil(() -> adapterOf(hotList) instanceof ShareHotAdapter
                && ids(((ShareHotAdapter) adapterOf(hotList)).getShareBeanList()).equals("s1,s2"));
    }

    /** Back on the hot tab, the cached hot shares are each listed once. */
    @Test
    public void hotTabOpenedAgainListsEachShareOnce() {
        ShareIndexActivity feed = openFeed();
        ((RadioButton) feed.findViewById(R.id.share_index_hot)).setChecked(true);
        ListView hotList = feed.findViewById(R.id.share_hot_list);
        AppTest.idleUntil(() -> adapterOf(hotList) instanceof ShareHotAdapter
                && ids(((ShareHotAdapter) adapterOf(hotList)).getShareBeanList()).equals("s1,s2"));
        ((RadioButton) feed.findViewById(R.id.share_index_share)).setChecked(true);
        // Idling the main looper lets the switch back to the feed tab finish.
        shadowOf(Looper.getMainLooper()).idle();
        ((RadioButton) feed.findViewById(R.id.share_index_hot)).setChecked(true);
        // The second switch to hot is read at once without waiting, so it checks the cached hot
        // list and expects s1,s2 with nothing added twice.
        assertEquals("s1,s2", ids(((ShareHotAdapter) adapterOf(hotList)).getShareBeanList()));
    }

    /** A text share typed on the compose screen reaches the server and heads the feed, showing the text typed. */
    @Test
    public void postTextShare() {
        ShareIndexActivity feed = openFeed();
        ListView list = feed.findViewById(R.id.share_index_list);
        ShareBeanAdapter adapter = (ShareBeanAdapter) adapterOf(list);
        AppTest.idleUntil(() -> adapter.getShareBeanList().size() == 2);
        // The circle button shows a popup, and its text item starts ShareInfoTxtActivity.
        feed.findViewById(R.id.share_circle_txt_id).performClick();
        popupView().findViewById(R.id.item_popupwindows_txt).performClick();
        Intent compose = shadowOf(feed).getNextStartedActivity();
        assertEquals(ShareInfoTxtActivity.class.getName(), compose.getComponent().getClassName());
        ShareInfoTxtActivity txt = AppTest.open(compose);
        ((EditText) txt.findViewById(R.id.share_input)).setText("班组安全例会已开完");
        txt.findViewById(R.id.send_info_send_image_txt).performClick();
        assertTrue(txt.isFinishing());
        // The compose screen's result code and intent are handed to the feed by hand, as a return
        // from that screen would deliver them.
        shadowOf(feed).receiveResult(compose, shadowOf(txt).getResultCode(), shadowOf(txt).getResultIntent());

        // Content is stored on the server escaped by ShareTools.encode, so the search compares
        // against the encoded form.
        String sent = ShareTools.encode("班组安全例会已开完");
        AppTest.idleUntil(() -> !Server.store().find("shares", x -> sent.equals(Json.str(x, "content"))).isEmpty());
        JsonObject share = Server.store().find("shares", x -> sent.equals(Json.str(x, "content"))).get(0);
        assertEquals("1", Json.str(share, "user_id"));
        // The feed's first bean holds the encoded content, while the row view shows the decoded
        // text.
        AppTest.idleUntil(() -> sent.equals(adapter.getShareBeanList().get(0).getContent()));
        // The adapter's view position is the bean index plus one: view 1 shows bean 0, the new
        // share, and view 0 is the cover row.
        assertEquals("班组安全例会已开完", ((TextView) adapter.getView(1, null, list).findViewById(R.id.content_list)).getText().toString());
    }

    /** A photo from the camera is previewed, given a text and posted; the server keeps it with the share. */
    @Test
    public void postPhotoShare() throws Exception {
        // The permissions are granted before the camera item is tapped, so the flow is not stopped
        // by a permission prompt.
        grantCameraAndStorage();
        ShareIndexActivity feed = openFeed();
        ShareBeanAdapter adapter = (ShareBeanAdapter) adapterOf(feed.findViewById(R.id.share_index_list));
        AppTest.idleUntil(() -> adapter.getShareBeanList().size() == 2);
        feed.findViewById(R.id.share_circle_txt_id).performClick();
        popupView().findViewById(R.id.item_popupwindows_camera).performClick();
        // This intent is used only as the key for receiveResult. The picture itself comes from the
        // LocalMedia built below.
        Intent camera = shadowOf(feed).getNextStartedActivity();

        File photo = jpeg();
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Both the path and the Android Q path point at the JPEG, so either lookup finds the file.
        media.setAndroidQToPath(photo.getPath());
        // putIntentResult packs the media list in the picker's result format. With RESULT_OK the
        // feed goes on to start ShareTxtActivity.
        shadowOf(feed).receiveResult(camera, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        Intent compose = shadowOf(feed).getNextStartedActivity();
        assertEquals(ShareTxtActivity.class.getName(), compose.getComponent().getClassName());
        ShareTxtActivity txt = AppTest.open(compose);
        GridView pictures = txt.findViewById(R.id.noScrollgridview);
        // Tapping picture 0 starts PhotoActivity to preview it.
        pictures.performItemClick(null, 0, 0);
        assertEquals(PhotoActivity.class.getName(), shadowOf(txt).getNextStartedActivity().getComponent().getClassName());

        ((EditText) txt.findViewById(R.id.share_input)).setText("现场照片");
        txt.findViewById(R.id.send_info_send_image_txt).performClick();
        shadowOf(feed).receiveResult(compose, shadowOf(txt).getResultCode(), shadowOf(txt).getResultIntent());

        String sent = ShareTools.encode("现场照片");
        AppTest.idleUntil(() -> !Server.store().find("shares", x -> sent.equals(Json.str(x, "content"))).isEmpty());
        JsonObject share = Server.store().find("shares", x -> sent.equals(Json.str(x, "content"))).get(0);
        // The server keeps one entry in imaList. After the refresh the feed's first bean carries
        // the same single image.
        assertEquals(1, share.getAsJsonArray("imaList").size());
        AppTest.idleUntil(() -> adapter.getShareBeanList().get(0).getImaList() != null
                && adapter.getShareBeanList().get(0).getImaList().size() == 1);
    }

    /** Pictures picked in the gallery's folders come back through the folder screens and are posted with a text. */
    @Test
    public void postGalleryShare() throws Exception {
        grantCameraAndStorage();
        File photo = jpeg();
        // One cursor row with a file path and the bucket name Camera, which gives one folder on
        // the bucket screen.
        MatrixCursor gallery = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
        gallery.addRow(new Object[]{photo.getPath(), "Camera"});
        // Registering under MediaStore's authority makes every gallery query in the app read this
        // cursor.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Gallery(gallery));

        ShareIndexActivity feed = openFeed();
        ShareBeanAdapter adapter = (ShareBeanAdapter) adapterOf(feed.findViewById(R.id.share_index_list));
        AppTest.idleUntil(() -> adapter.getShareBeanList().size() == 2);
        feed.findViewById(R.id.share_circle_txt_id).performClick();
        popupView().findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent bucketIntent = shadowOf(feed).getNextStartedActivity();
        ImageBucketActivity bucket = AppTest.open(bucketIntent);
        GridView folders = bucket.findViewById(R.id.gridview);
        assertEquals(1, folders.getAdapter().getCount());
        folders.performItemClick(null, 0, 0);
        Intent gridIntent = shadowOf(bucket).getNextStartedActivity();
        ImageGridActivity grid = AppTest.open(gridIntent);
        GridView pictures = grid.findViewById(R.id.image_gridview);
        // Builds cell 0 with getView and clicks its image to select it. complete then starts
        // ShareTxtActivity with that selection.
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.item_image_grid_image).performClick();
        grid.findViewById(R.id.complete).performClick();
        Intent compose = shadowOf(grid).getNextStartedActivity();
        ShareTxtActivity txt = AppTest.open(compose);
        ((EditText) txt.findViewById(R.id.share_input)).setText("相册照片");
        txt.findViewById(R.id.send_info_send_image_txt).performClick();

        // Results go back one screen at a time, innermost first: compose to grid, grid to bucket,
        // bucket to feed. Each screen gets the result of the screen it started, in the order a
        // user backing out would produce.
        shadowOf(grid).receiveResult(compose, shadowOf(txt).getResultCode(), shadowOf(txt).getResultIntent());
        shadowOf(bucket).receiveResult(gridIntent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        shadowOf(feed).receiveResult(bucketIntent, shadowOf(bucket).getResultCode(), shadowOf(bucket).getResultIntent());
        String sent = ShareTools.encode("相册照片");
        AppTest.idleUntil(() -> !Server.store().find("shares", x -> sent.equals(Json.str(x, "content"))).isEmpty());
        JsonObject share = Server.store().find("shares", x -> sent.equals(Json.str(x, "content"))).get(0);
        // The gallery post reaches the server with the one selected picture in imaList.
        assertEquals(1, share.getAsJsonArray("imaList").size());
    }

    /** On the feed a user praises and answers another's share and deletes an own share. */
    @Test
    public void praiseReplyAndDeleteOnFeed() {
        ShareIndexActivity feed = openFeed();
        ListView list = feed.findViewById(R.id.share_index_list);
        ShareBeanAdapter adapter = (ShareBeanAdapter) adapterOf(list);
        AppTest.idleUntil(() -> ids(adapter.getShareBeanList()).equals("s2,s1"));

        // View position 2 is s1, posted by another user. View position 1 is the student's own s2.
        View s1 = adapter.getView(2, null, list);
        s1.findViewById(R.id.praise_btn_list).performClick();
        // A praise is stored in shareReplies with flag "2", pid s1 and the student's user_id.
        AppTest.idleUntil(() -> Server.store().find("shareReplies", x -> "s1".equals(Json.str(x, "pid"))
                && "1".equals(Json.str(x, "user_id")) && "2".equals(Json.str(x, "flag"))).size() == 1);

        s1.findViewById(R.id.reply_btn_list).performClick();
        // The reply popup appears only after the main looper runs, so the looper is idled before
        // the latest popup is read.
        shadowOf(Looper.getMainLooper()).idle();
        View input = popupView();
        ((EditText) input.findViewById(R.id.popup_input_sms)).setText("一起学习");
        input.findViewById(R.id.popup_send_btn_id).performClick();
        AppTest.idleUntil(() -> Server.store().find("shareReplies", x -> "s1".equals(Json.str(x, "pid"))
                && "1".equals(Json.str(x, "user_id")) && "一起学习".equals(Json.str(x, "content"))).size() == 1);
        // After the reply, s1 (bean index 1) has two replies: the one in the data and the new one.
        AppTest.idleUntil(() -> adapter.getShareBeanList().get(1).getReplys_().size() == 2);

        View s2 = adapter.getView(1, null, list);
        // The delete control is hidden on s1, another user's share. On the student's own s2 it
        // shows a confirmation dialog.
        assertEquals(View.GONE, s1.findViewById(R.id.share_index_item_delete).getVisibility());
        s2.findViewById(R.id.share_index_item_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        // After confirming, the server drops s2 and the feed then lists only s1.
        AppTest.idleUntil(() -> Server.store().get("shares", "s2") == null);
        AppTest.idleUntil(() -> ids(adapter.getShareBeanList()).equals("s1"));
    }

    /** On a share's page the user answers it and takes the own answer back. */
    @Test
    public void replyAndDeleteReplyOnDetail() {
        // The detail screen loads the single share named by the shareBeanId extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareDetailActivity.class);
        intent.putExtra("shareBeanId", "s1");
        ShareDetailActivity detail = AppTest.open(intent);
        ListView list = detail.findViewById(R.id.share_detail);
        AppTest.idleUntil(() -> list.getAdapter().getCount() == 1);
        ShareDetailAdapter adapter = (ShareDetailAdapter) list.getAdapter();

        adapter.getView(0, null, list).findViewById(R.id.reply_btn_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View input = popupView();
        ((EditText) input.findViewById(R.id.popup_input_sms)).setText("收到");
        input.findViewById(R.id.popup_send_btn_id).performClick();
        AppTest.idleUntil(() -> Server.store().find("shareReplies", x -> "收到".equals(Json.str(x, "content"))).size() == 1);

        // The row is rebuilt with getView on each poll, so the reply list reflects the adapter's
        // current data. Child 1 is the new reply, placed after the existing one.
        AppTest.idleUntil(() -> ((ShareReplyLinearAdapter) adapter.getView(0, null, list).findViewById(R.id.reply_list)).getChildCount() == 2);
        ShareReplyLinearAdapter replies = adapter.getView(0, null, list).findViewById(R.id.reply_list);
        // Tapping the student's own reply shows a popup whose delete button removes it from the
        // server and from the bean.
        replies.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        popupView().findViewById(R.id.share_reply_del_liner_btn).performClick();
        AppTest.idleUntil(() -> Server.store().find("shareReplies", x -> "收到".equals(Json.str(x, "content"))).isEmpty());
        AppTest.idleUntil(() -> adapter.getShareBeanList().get(0).getReplys_().size() == 1);
    }

    /** A reply put on top of a share's replies opens on a tap, and the reply below it still opens its own. */
    @Test
    public void replyAddedOnTopOpensOnTap() {
        Context app = RuntimeEnvironment.getApplication();
        List<ShareRepBean> replies = new ArrayList<>(Collections.singletonList(reply("r1")));
        ShareReplyLinearAdapter rows = new ShareReplyLinearAdapter(app);
        rows.setReplyAdapter(new ShareReplyAdapter(app, R.layout.reply_list_item,
                new int[]{R.id.share_index_content_reply, R.id.share_reply_load_more, R.id.reply_line}, replies));
        // Records each position the click listener reports, in order.
        List<Integer> opened = new ArrayList<>();
        rows.setReplyItemListener(new ShareReplyItemListener() {
            @Override
            public void loadData(int resultId) {
            }

            @Override
            public void loadMoreData(int page) {
            }

            @Override
            public void OnItemClick(int position) {
                opened.add(position);
            }
        });
        // Renders page 1, which holds only r1, as child 0.
        rows.getViewByPageRow(1);
        replies.add(0, reply("r2"));
        // r2 is inserted at index 0 of the same list that backs the adapter, and addViewOnIndex
        // adds its view on top. The old row must now report position 1, so the clicks give [0, 1].
        rows.addViewOnIndex();
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        assertEquals(Arrays.asList(0, 1), opened);
    }

    /** A row of a person's shares shows the day and month it was posted, its text and its one picture. */
    @Test
    public void personShareRowShowsItsDateTextAndPicture() {
        ShareList share = new ShareList();
        // The day and month fields are split from time_list: the day part shows as 05 and the
        // month part 03 as 三月.
        share.setTime_list("2024-03-05");
        share.setContent_list("周例会");
        // A single entry in multi_img makes the single-image layout visible.
        share.setMulti_img(new ArrayList<>(Collections.singletonList(R.drawable.add_img)));
        Context app = RuntimeEnvironment.getApplication();
        // A FrameLayout parent is enough to inflate the row.
        View row = new SharePersonAdapter(app, R.layout.share_per_list_item, Collections.singletonList(share))
                .getView(0, null, new FrameLayout(app));
        assertEquals("05", ((TextView) row.findViewById(R.id.share_per_time_line_day)).getText().toString());
        assertEquals("三月", ((TextView) row.findViewById(R.id.share_per_time_line_month)).getText().toString());
        assertEquals("周例会", ((TextView) row.findViewById(R.id.share_per_content_list)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.share_per_single_img_layout).getVisibility());
    }

    /** A photo share kept on the device while unsent goes out later with its own photo, though the picture selection was cleared since. */
    @Test
    public void storedPhotoShareIsResentWithItsOwnPhoto() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShareImageBean image = new ShareImageBean();
        image.setOriginalURL("file://" + jpeg().getPath());
        image.setThumbnailURL(image.getOriginalURL());
        ShareBean share = new ShareBean();
        share.setId("local1");
        share.setUser_id("1");
        share.setContent(ShareTools.encode("离线照片"));
        share.setImaList(Collections.singletonList(image));
        // Stores the unsent share and its image in the local share and image tables.
        ShareTools.saveIndexData(share, new ShareDao(app), new ShareImageBeanDao(app));
        // Bimp.drr is static, so clearing it empties the picture selection for every screen. The
        // upload then has to take the photo from the stored image rows.
        Bimp.drr.clear();

        // uploadLocalData sends the stored shares, after which the server holds local1 with one
        // image.
        new ShareHttpUtils(app).uploadLocalData();
        AppTest.idleUntil(() -> Server.store().get("shares", "local1") != null);
        assertEquals(1, Server.store().get("shares", "local1").getAsJsonArray("imaList").size());
    }

    /** Tapping an author opens that person's shares; on the own page the cover is changed on the cover board. */
    @Test
    public void personSharesAndCover() {
        ShareIndexActivity feed = openFeed();
        ListView list = feed.findViewById(R.id.share_index_list);
        ShareBeanAdapter adapter = (ShareBeanAdapter) adapterOf(list);
        AppTest.idleUntil(() -> adapter.getShareBeanList().size() == 2);
        // View 2 is s1, and tapping its author's picture opens that author's page.
        adapter.getView(2, null, list).findViewById(R.id.img_list).performClick();
        SharePersonActivity person = AppTest.nextStarted(feed);
        ListView shares = person.findViewById(R.id.share_per_list);
        AppTest.idleUntil(() -> shares.getAdapter().getCount() == 1
                && "王芳".equals(((TextView) person.findViewById(R.id.share_person_username)).getText().toString()));
        assertEquals("s1", ((ShareBean) shares.getAdapter().getItem(0)).getId());
        // Another user's page lists only s1 and leaves the cover image disabled.
        assertFalse(person.findViewById(R.id.share_cover_img).isEnabled());

        // View 0 is the cover row, and its personal_me control opens the student's own page, where
        // the cover can be tapped.
        adapter.getView(0, null, list).findViewById(R.id.personal_me).performClick();
        SharePersonActivity mine = AppTest.nextStarted(feed);
        mine.findViewById(R.id.share_cover_img).performClick();
        // In this popup the button with id share_reply_del_liner_btn starts ShareCoverActivity.
        popupView().findViewById(R.id.share_reply_del_liner_btn).performClick();
        ShareCoverActivity board = AppTest.nextStarted(mine);
        GridView covers = board.findViewById(R.id.share_cover_gridview);
        // Board position 2 is the third cover, and setting it stores share_cover_img "3" for user
        // 1, one more than the position.
        covers.performItemClick(null, 2, 2);
        Activity pager = AppTest.nextStarted(board);
        pager.findViewById(R.id.share_cover_set_btn).performClick();
        AppTest.idleUntil(() -> "3".equals(Json.str(Server.store().get("users", "1"), "share_cover_img")));
    }

    /** A reply to my share waiting on the device shows on the feed's message bar, is listed, and opens the share. */
    @Test
    public void repliesToMySharesOpenTheShare() {
        // Writes a reply to the student's share s2 straight into the local message table before
        // the feed opens.
        ShareMessageDao dao = new ShareMessageDao(RuntimeEnvironment.getApplication());
        ShareMessageTable row = new ShareMessageTable();
        row.setShareId("s2");
        row.setUserName("王芳");
        row.setReplyContent("写得好");
        row.setShareContent("推荐一篇安全用电的好文章");
        row.setCreate_time("2026-03-05 10:00:00");
        row.setShareContentType("0");
        row.setMsgFlag("0");
        row.setFlag("1");
        dao.startWritableDatabase();
        dao.insert(row);
        dao.closeDatabase();

        ShareIndexActivity feed = openFeed();
        ListView feedList = feed.findViewById(R.id.share_index_list);
        // The cover row at position 0 shows how many replies are waiting: the one row gives 1条新消息.
        View cover = adapterOf(feedList).getView(0, null, feedList);
        assertEquals("1条新消息", ((TextView) cover.findViewById(R.id.new_message_txt_id)).getText().toString());
        cover.findViewById(R.id.share_index_message_relative).performClick();
        MessageReplyListActivity messages = AppTest.nextStarted(feed);
        ListView list = messages.findViewById(R.id.message_list_new);
        assertEquals(1, list.getAdapter().getCount());
        View item = list.getAdapter().getView(0, null, list);
        assertEquals("写得好", ((TextView) item.findViewById(R.id.message_content_reply)).getText().toString());
        // Tapping the message opens ShareDetailActivity for its shareId, s2.
        list.performItemClick(item, 0, 0);
        ShareDetailActivity detail = AppTest.nextStarted(messages);
        ListView shown = detail.findViewById(R.id.share_detail);
        AppTest.idleUntil(() -> shown.getAdapter().getCount() == 1);
        assertEquals("s2", ((ShareDetailAdapter) shown.getAdapter()).getShareBeanList().get(0).getId());
    }

    /** A link is read for its page title, commented and posted as a link share. */
    @Test
    public void shareExternalLink() {
        ShareIndexActivity feed = openFeed();
        ShareBeanAdapter adapter = (ShareBeanAdapter) adapterOf(feed.findViewById(R.id.share_index_list));
        AppTest.idleUntil(() -> adapter.getShareBeanList().size() == 2);
        ShareInfoExLinkActivity link = AppTest.open(new Intent(feed, ShareInfoExLinkActivity.class));
        // The link points at a page on the local server, and that page's title 活动详情 comes back as
        // analyseContent.
        String url = "http://localhost:17800/page/act.html";
        ((EditText) link.findViewById(R.id.share_link_txt)).setText(url);
        link.findViewById(R.id.gonext).performClick();
        AppTest.idleUntil(() -> shadowOf(link).peekNextStartedActivity() != null);
        Intent nextIntent = shadowOf(link).getNextStartedActivity();
        assertEquals("活动详情", nextIntent.getStringExtra("analyseContent"));
        ShareInfoExLinkNextActivity next = AppTest.open(nextIntent);
        ((EditText) next.findViewById(R.id.share_input)).setText("值得一看");
        next.findViewById(R.id.send_link_submit_btn).performClick();
        // The link screen gets the next screen's result and finishes. Its own result is then
        // passed to the feed under ShareExLinkRquestCode, the request code the feed handles for
        // link posts.
        shadowOf(link).receiveResult(nextIntent, shadowOf(next).getResultCode(), shadowOf(next).getResultIntent());
        assertTrue(link.isFinishing());
        feed.onActivityResult(Constant.ShareExLinkRquestCode, shadowOf(link).getResultCode(), shadowOf(link).getResultIntent());

        AppTest.idleUntil(() -> !Server.store().find("shares", x -> url.equals(Json.str(x, "res_id_url"))).isEmpty());
        JsonObject share = Server.store().find("shares", x -> url.equals(Json.str(x, "res_id_url"))).get(0);
        assertEquals("活动详情", Json.str(share, "descr"));
        // For this post res_id_url holds the link itself and res_type is "2".
        assertEquals("2", Json.str(share, "res_type"));
        assertEquals(ShareTools.encode("值得一看"), Json.str(share, "content"));
    }

    /** The compose screen's photo chooser shows its own items after an achievement claim opened its chooser. */
    @Test
    public void composeChooserAfterAnotherScreensChooser() {
        // Bimp.drr is cleared first, so both grids start from an empty picture selection.
        grantCameraAndStorage();
        Bimp.drr.clear();
        AchievementsAddActivity claim = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), AchievementsAddActivity.class)
                .putExtra("pid", "11").putExtra("title", "专利").putExtra("material", "证书"));
        GridView claimPhotos = claim.findViewById(R.id.noScrollgridview);
        // Cell 0 of the claim grid opens the claim screen's chooser popup, recognised by
        // item_image_popupwindows_camera.
        claimPhotos.performItemClick(claimPhotos.getAdapter().getView(0, null, claimPhotos), 0, 0);
        assertNotNull(popupView().findViewById(R.id.item_image_popupwindows_camera));

        ShareTxtActivity txt = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), ShareTxtActivity.class).putExtra("name", "0"));
        GridView photos = txt.findViewById(R.id.noScrollgridview);
        // The share screen's chooser must be its own popup with item_popupwindows_camera, not the
        // claim screen's layout.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        assertNotNull(popupView().findViewById(R.id.item_popupwindows_camera));
    }

    /** The device's picture gallery: answers every query with the pictures the test holds. */
    private static final class Gallery extends ContentProvider {
        /**
         * The same cursor object is returned on every query and is never repositioned here.
         */
        private final Cursor pictures;

        Gallery(Cursor pictures) {
            this.pictures = pictures;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return pictures;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Granted up front, so the camera and gallery flows are not stopped by permission prompts.
     */
    private static void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A small picture file as the camera or the gallery holds it. */
    private static File jpeg() throws IOException {
        // A blank 40×30 ARGB bitmap compressed to JPEG at quality 90, written to a temp file that
        // is deleted when the JVM exits.
        File photo = File.createTempFile("photo", ".jpg");
        photo.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    /**
     * Builds a reply by user 2 to user 2 with fixed content, so only the id differs between calls.
     */
    private static ShareRepBean reply(String id) {
        ShareRepBean reply = new ShareRepBean();
        reply.setId(id);
        reply.setUser_id("2");
        reply.setUser_name("王芳");
        reply.setReply_user("2");
        reply.setContent("收到");
        return reply;
    }

    /**
     * Returns the content of the most recent popup shown anywhere in the app, so it must be called
     * right after the action that shows the popup.
     */
    private static View popupView() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static ShareIndexActivity openFeed() {
        // setup() takes the feed through create, start, resume and visible before returning it.
        return Robolectric.buildActivity(ShareIndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareIndexActivity.class)).setup().get();
    }

    /**
     * Returns the adapter inside a HeaderViewListAdapter when the ListView has wrapped it.
     * Otherwise it returns the adapter as it is, so casts to the app's adapters work either way.
     */
    private static ListAdapter adapterOf(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /**
     * Joins the share ids with commas, with none before the first, so shares s2 then s1 give
     * "s2,s1".
     */
    private static String ids(List<ShareBean> shares) {
        StringBuilder b = new StringBuilder();
        for (ShareBean s : shares) {
            b.append(b.length() == 0 ? "" : ",").append(s.getId());
        }
        return b.toString();
    }
}
