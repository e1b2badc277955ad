/*
 * Covers the points shop against the stub server: browsing categories, refreshing the home screen,
 * exchanging points, listing, paging and deleting exchange records, and refusing an exchange the
 * points do not cover. setUp starts a fresh server and signs in, and tearDown stops the server, so
 * store changes made in one test do not reach the next. openDetail opens a product screen by id
 * and returns only once that screen has loaded.
 */
package com.galravel.learningapp.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Json;
import stubserver.Server;

/** Browse the shop, exchange points for a product, see and delete the exchange records. */
@RunWith(RobolectricTestRunner.class)
public class ShopIndexActivityTest {

    @Before
    public void setUp() {
        AppTest.startServer(null);
        AppTest.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /**
     * Waits for a non-empty name and for the exchange button to show the shop_now label, so
     * callers click a screen whose product data has arrived.
     */
    private static CommodityDetailActivity openDetail(String id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailActivity.class).putExtra("commodityId", id);
        CommodityDetailActivity d = Robolectric.buildActivity(CommodityDetailActivity.class, i).setup().get();
        TextView name = d.findViewById(R.id.commodity_detail_name);
        String exchange = d.getString(R.string.shop_now);
        AppTest.idleUntil(() -> name.getText().length() > 0
                && exchange.equals(((TextView) d.findViewById(R.id.commodity_exchange)).getText().toString()));
        return d;
    }

    @Test
    public void browsesShopAndOpensProduct() {
        ShopIndexActivity a = Robolectric.buildActivity(ShopIndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopIndexActivity.class)).setup().get();
        ListView types = a.findViewById(R.id.shop_type);
        // Two categories are expected from the seed data.
        AppTest.idleUntil(() -> types.getAdapter() != null && types.getAdapter().getCount() == 2);
        CommodityDetailActivity d = openDetail("1");
        assertEquals("笔记本", ((TextView) d.findViewById(R.id.commodity_detail_name)).getText().toString());
    }

    @Test
    public void aShownProductStillOpensAfterARefreshWithNoNewProducts() {
        ShopIndexActivity a = Robolectric.buildActivity(ShopIndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopIndexActivity.class)).setup().get();
        GridView news = a.findViewById(R.id.shop_new);
        ViewPager banner = a.findViewById(R.id.image_wall_gallery_shop);
        // One new product is shown before the refresh.
        AppTest.idleUntil(() -> news.getAdapter() != null && news.getAdapter().getCount() == 1);
        // The banner adapter is kept so the refresh can be detected: a different adapter instance
        // means the refreshed data has arrived.
        Object firstBanner = banner.getAdapter();
        Server.store().get("commodities", "1").addProperty("pub_status", 0); // the only new product is withdrawn
        // The pull-to-refresh callback is called directly with the refresh view.
        a.onHeaderRefresh(a.findViewById(R.id.shop_refresh));
        AppTest.idleUntil(() -> banner.getAdapter() != firstBanner);
        // After a refresh that returns no new products, the grid still holds the earlier item, and
        // clicking it must still open commodity 1.
        news.performItemClick(news.getAdapter().getView(0, null, news), 0, 0);
        assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("commodityId"));
    }

    @Test
    public void exchangesPointsForTwoPieces() {
        CommodityDetailActivity d = openDetail("1");
        // One tap on rewards_add raises the quantity to two pieces.
        d.findViewById(R.id.rewards_add).performClick();
        d.findViewById(R.id.commodity_exchange).performClick();
        CommodityExchangeActivity e = AppTest.nextStarted(d);
        ((EditText) e.findViewById(R.id.commodity_exchange_cell)).setText("13800000001");
        ((EditText) e.findViewById(R.id.commodity_exchange_address)).setText("三楼培训中心");
        e.findViewById(R.id.commodity_exchange_now).performClick();
        // Exchanging is asynchronous, and the result screen starts only after the server replies.
        AppTest.idleUntil(() -> shadowOf(e).peekNextStartedActivity() != null);
        Activity result = AppTest.nextStarted(e);
        AppTest.idleUntil(() -> result.findViewById(R.id.exchange_result_name) != null);

        assertEquals(200, Json.integer(Server.store().first("userScores", "user_id", "1"), "last_score", -1));
        // Two pieces cost 100 points in total, 50 each, and the user has 200 points left
        // afterwards.
        assertEquals(100, Json.integer(Server.store().first("commodityChanges", "user_id", "1"), "change_rewards", -1));

        ExchangeRecordsActivity records = Robolectric.buildActivity(ExchangeRecordsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExchangeRecordsActivity.class)).setup().get();
        ListView list = records.findViewById(R.id.exchange_records_list);
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The delete-all button asks for confirmation in a dialog. Clicking that dialog's positive
        // button must empty the server's exchange records.
        records.findViewById(R.id.exchange_records_all).performClick();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_positive).performClick();
        AppTest.idleUntil(() -> Server.store().all("commodityChanges").isEmpty());
    }

    @Test
    public void aRecordOfTheFirstPageOpensItsProductAfterTheSecondPage() {
        for (int i = 10; i < 22; i++) { // 12 exchanges: two pages, the newest first
            Server.store().insert("commodityChanges", "{\"id\":\"" + i + "\",\"user_id\":\"1\",\"commodity_id\":\"" + i
                    + "\",\"nums\":1,\"change_rewards\":50,\"change_time\":\"2026-10-" + i + " 09:00:00\"}");
        }
        ExchangeRecordsActivity records = Robolectric.buildActivity(ExchangeRecordsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExchangeRecordsActivity.class)).setup().get();
        ListView list = records.findViewById(R.id.exchange_records_list);
        // The first page holds 10 of the 12 records, and onFooterLoad fetches the remaining 2.
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        records.onFooterLoad(records.findViewById(R.id.records_list_refresh));
        AppTest.idleUntil(() -> list.getAdapter().getCount() == 12);
        // Newest first, the rows are ids 21 down to 10, so position 5 is id 16. Each record's
        // commodity_id equals its id, so the detail screen gets commodityId 16. This shows that
        // first-page rows still open correctly after the second page has loaded.
        shadowOf(list).performItemClick(5);
        assertEquals("16", shadowOf(records).getNextStartedActivity().getStringExtra("commodityId"));
    }

    @Test
    public void refusesWhenPointsDoNotCover() {
        // Lowering the balance to 150 leaves too few points for product 2, so tapping exchange
        // starts the judge screen instead of the exchange form.
        Server.store().first("userScores", "user_id", "1").addProperty("last_score", 150);
        CommodityDetailActivity d = openDetail("2");
        d.findViewById(R.id.commodity_exchange).performClick();
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(CommodityJudgeActivity.class.getName(), next.getComponent().getClassName());
        // The judge screen gets flag 1 as an int extra, and the store gains no exchange record.
        assertEquals(1, next.getIntExtra("flag", 0));
        assertTrue(Server.store().all("commodityChanges").isEmpty());
    }
}
