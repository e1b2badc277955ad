package com.galravel.learningapp.activity.feel.aitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.PublicWeb1ViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** E19: pay class fees by scanning the fee code (the scanner's text is typed in its place). */
@RunWith(RobolectricTestRunner.class)
public class TrainClassSmjfActivityTest {

    private static TrainClassSmjfActivity scan(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainClassSmjfActivity.class);
        intent.putExtra("name", "1");
        TrainClassSmjfActivity smjf = Robolectric.buildActivity(TrainClassSmjfActivity.class, intent).setup().get();
        ((EditText) smjf.findViewById(R.id.et_code)).setText(code);
        smjf.findViewById(R.id.tv_ok).performClick();
        return smjf;
    }

    @Test
    public void feeCodeOpensItsPaymentPage() {
        TrainClassSmjfActivity smjf = scan("https://pay.example/fee?order=PX2026-01-0001");
        Intent next = shadowOf(smjf).getNextStartedActivity();
        assertEquals(PublicWeb1ViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://pay.example/fee?order=PX2026-01-0001", next.getStringExtra("xml_url"));
    }

    @Test
    public void otherCodeIsRefused() {
        TrainClassSmjfActivity smjf = scan("classUserId:cu1");
        assertEquals("无效的交费二维码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(smjf).getNextStartedActivity());
    }
}
