/*
 * Exercises the profile page against a stub server whose user "1" is seeded with a signature and a
 * company before sign-in. Each edit goes through a second screen that the test opens from the
 * recorded intent with AppTest.open, fills in, and waits on until it finishes. Each change is then
 * checked both in the server's stored user record and, for the name and avatar, in the user held
 * by GlobalApplication. The avatar test instead feeds a picker result straight back to the profile
 * page and waits for the uploaded picture's address.
 */
package com.galravel.learningapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import stubserver.Json;
import stubserver.Server;

/** My profile as the server holds it; change my name and my avatar. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDetailActivityTest {

    @Before
    public void setUp() {
        // The seeding runs before the server serves anything; users/1 is the signed-in account's
        // record, as the later checks on it show.
        AppTest.startServer(store -> {
            store.get("users", "1").addProperty("sign", "学无止境");
            store.get("users", "1").addProperty("externalunitiname_", "东方电力工程公司");
        });
        AppTest.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    private PersonalDetailActivity openDetail() {
        return Robolectric.buildActivity(PersonalDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalDetailActivity.class)).setup().get();
    }

    @Test
    public void showsProfileAndRenames() {
        PersonalDetailActivity a = openDetail();
        TextView company = a.findViewById(R.id.personal_detail_company);
        // The seeded company appearing shows the profile has loaded, so the signature can be read
        // without waiting.
        AppTest.idleUntil(() -> "东方电力工程公司".equals(company.getText().toString()));
        assertEquals("学无止境", ((TextView) a.findViewById(R.id.personal_detail_sign)).getText().toString());

        a.findViewById(R.id.personal_detail_name_row).performClick();
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        // The name row starts its edit screen for a result, with type 2.
        assertEquals(2, next.intent.getIntExtra("type", 0));
        // Started activities are only recorded, not launched, so the test opens the edit screen
        // itself.
        Activity set = AppTest.open(next.intent);
        ((EditText) set.findViewById(R.id.et_search)).setText("王小明");
        set.findViewById(R.id.next).performClick();
        // The edit screen finishes once its save is done, so both stores can be checked
        // afterwards.
        AppTest.idleUntil(set::isFinishing);
        assertEquals("王小明", Json.str(Server.store().get("users", "1"), "name"));
        assertEquals("王小明", ((GlobalApplication) RuntimeEnvironment.getApplication()).getUserBean().getName());
    }

    @Test
    public void savesCompanyPickedFromTheList() {
        PersonalDetailActivity a = openDetail();
        a.findViewById(R.id.personal_detail_company_row).performClick();
        Activity set = AppTest.open(shadowOf(a).getNextStartedActivityForResult().intent);
        RecyclerView units = set.findViewById(R.id.recycler);
        // The unit list fills from the server, so rows exist only after this wait.
        AppTest.idleUntil(() -> units.getChildCount() > 0);
        // The first row's name is read before clicking, so the check holds whatever units the stub
        // serves.
        String picked = ((TextView) units.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
        units.getChildAt(0).performClick();
        set.findViewById(R.id.next).performClick();
        AppTest.idleUntil(set::isFinishing);
        assertEquals(picked, Json.str(Server.store().get("users", "1"), "externalunitiname_"));
    }

    @Test
    public void uploadsPickedAvatar() throws Exception {
        PersonalDetailActivity a = openDetail();
        a.findViewById(R.id.personal_detail_head).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The avatar picker is asked for the "personal" image type.
        assertEquals("personal", pick.intent.getStringExtra("imageType"));

        File photo = File.createTempFile("avatar", ".jpg");
        // The bytes are only a small stand-alone file for the upload; their content is not
        // checked.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // Hands the page the picker's answer: RESULT_OK with the chosen file in the path extra.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("path", photo.getPath()));
        GlobalApplication app = (GlobalApplication) RuntimeEnvironment.getApplication();
        // The picture changes to an address containing /upload/ only once the upload's response
        // has been applied.
        AppTest.idleUntil(() -> app.getUserBean().getPicture() != null && app.getUserBean().getPicture().contains("/upload/"));
        String picture = Json.str(Server.store().get("users", "1"), "picture");
        assertEquals(picture, app.getUserBean().getPicture());
        // Cutting the address at "/upload/", so ".../upload/abc.jpg" becomes "/upload/abc.jpg",
        // must find a file the server stored.
        assertTrue(Server.uploads().resolve(picture.substring(picture.indexOf("/upload/"))) != null);
    }
}
