/*
 * Starts the payment-info screen directly with phone, address and class id extras and no server,
 * and checks that the address is shown as given and the phone behind its label. Tapping the phone
 * line must start an ACTION_DIAL Intent with a tel: URI built from the same number; ACTION_DIAL
 * opens the dialer without placing a call, so no call permission is involved.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.galravel.learningapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How to pay class fees (the class's payment place and phone), with the phone dialled on tap. */
@RunWith(RobolectricTestRunner.class)
public class GoPayActivityTest {

    @Test
    public void showsWhereToPayAndDialsThePhone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoPayActivity.class);
        intent.putExtra("phone", "028-85550123");
        intent.putExtra("address", "培训中心一楼财务室");
        intent.putExtra("trainclass_id", "c1");
        GoPayActivity pay = Robolectric.buildActivity(GoPayActivity.class, intent).setup().get();
        assertEquals("培训中心一楼财务室", ((TextView) pay.findViewById(R.id.tv_text)).getText().toString());
        assertEquals("咨询电话：028-85550123", ((TextView) pay.findViewById(R.id.tv_text1)).getText().toString());

        // The whole phone line is the tap target, and the Intent is read from the shadow rather
        // than launched.
        pay.findViewById(R.id.tv_text1).performClick();
        Intent dial = shadowOf(pay).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:028-85550123", dial.getData().toString());
    }
}
