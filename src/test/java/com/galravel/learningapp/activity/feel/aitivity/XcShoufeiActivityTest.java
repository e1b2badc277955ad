/*
 * Robolectric tests of on-site fee collection by a teacher. The first test walks the chain of
 * screens: the class list, then the trainee list for a class, then the pay status screen. There
 * the training fee is chosen, the payable amount appears and a confirm dialog submits the payment.
 * The test ends once a success dialog shows and the store marks trainee 1001 as paid. The second
 * test seeds ten receipts on that trainee and checks that the photo grid shows exactly ten items.
 */
package com.galravel.learningapp.activity.feel.aitivity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.manger.SignedIn;
import com.galravel.testsupport.AppTest;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Json;
import stubserver.Server;

/** On-site fees: pick a class, then a trainee, mark the training fee paid and submit. */
@RunWith(RobolectricTestRunner.class)
public class XcShoufeiActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void recordsAnOnSitePayment() {
        // SignedIn starts the stub server with its trainee data; null adds no extra seeding.
        SignedIn.server(null);
        SignedIn.as("teacher01", "Teacher@123");
        XcShoufeiActivity a = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), XcShoufeiActivity.class));
        RecyclerView classes = a.findViewById(R.id.recycler);
        // Two classes must be listed before the first one is tapped.
        AppTest.idleUntil(() -> classes.getAdapter() != null && classes.getAdapter().getItemCount() == 2);
        SignedIn.tapRow(classes, 0);

        XcShoufeiinActivity trainees = AppTest.nextStarted(a);
        RecyclerView list = trainees.findViewById(R.id.recycler);
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        SignedIn.tapRow(list, 0);

        TrainPayStatusActivity pay = AppTest.nextStarted(trainees);
        TextView name = pay.findViewById(R.id.tv_name);
        AppTest.idleUntil(() -> "李明".equals(name.getText().toString()));
        // Choosing the training fee fills the payable amount, which must read 1800 for the seeded
        // trainee.
        pay.findViewById(R.id.tv_trainy).performClick();
        TextView payable = pay.findViewById(R.id.tv_yjmoney);
        AppTest.idleUntil(() -> "1800".equals(payable.getText().toString()));
        pay.findViewById(R.id.tv_ok).performClick();
        // Pressing the confirm dialog's positive button submits the payment.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        // The success message comes in a later dialog, so each poll reads the latest dialog again
        // and tolerates it, or its message view, being absent.
        AppTest.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView m = d == null ? null : d.findViewById(R.id.dialog_message);
            return m != null && "交费成功".equals(m.getText().toString());
        });
        // Trainee 1001 is the first row tapped; status 1 means paid, and -1 would mean the field
        // is missing.
        assertEquals(1, Json.integer(Server.store().get("classUsers", "1001"), "tTrainPriceStatus", -1));
    }

    /** A fee that already holds the ten receipts the picker allows shows them all, with no add tile. */
    @Test
    public void tenReceiptsFillThePhotoGrid() {
        SignedIn.server(store -> {
            JsonArray receipts = new JsonArray();
            for (int i = 0; i < 10; i++) {
                receipts.add(Json.obj("{\"address\":\"/upload/receipt" + i + ".jpg\"}"));
            }
            store.get("classUsers", "1001").add("receiptList", receipts);
        });
        TrainPayStatusActivity pay = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), TrainPayStatusActivity.class).putExtra("classUserId", "1001"));
        RecyclerView photos = pay.findViewById(R.id.recycler);
        // Waits past the state with at most one item, which holds until the receipts load.
        AppTest.idleUntil(() -> photos.getAdapter().getItemCount() > 1);
        // Ten receipts and no add tile make exactly ten items.
        assertEquals(10, photos.getAdapter().getItemCount());
        // Scrolling and then laying out creates the holder for position 9; its visible delete icon
        // shows it is a receipt, not an add tile.
        photos.scrollToPosition(9);
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 1080, 1920);
        assertEquals(View.VISIBLE, photos.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.image_delete).getVisibility());
    }
}
