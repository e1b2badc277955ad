/*
 * Checks the trainee's room code and meal code for class c1 by reading back the text in the QR
 * images the screens draw. The room screen must encode the class user's room id and show the room
 * text. The meal code must encode the class user id, both when the hub header opens it and when it
 * is opened directly. hubIntent builds the intent as the hub would, with a name type and the class
 * id.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.TraineeSession;
import com.galravel.learningapp.activity.trainclass.sign.activity.EatQrActivity;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** My room code (with the room) and my meal code, as the hub's tiles and header open them for the current class. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrainRoomQrActivityTest {

    @Before
    public void setUp() {
        AppTest.startServer(TraineeSession::runningClass);
        TraineeSession.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /**
     * Builds the intent the hub passes, with the given name type and class c1.
     */
    private static Intent hubIntent(Class<?> screen, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("name", type);
        intent.putExtra("trainclassId", "c1");
        return intent;
    }

    @Test
    public void roomCodeShowsTheRoomAndItsCode() {
        TrainRoomQrActivity room = Robolectric.buildActivity(TrainRoomQrActivity.class, hubIntent(TrainRoomQrActivity.class, 1)).setup().get();
        ImageView image = room.findViewById(R.id.trainclass_dinner_QrCode);
        // The code is drawn after loading, so the test polls until the image can be read.
        AppTest.idleUntil(() -> TraineeSession.qrText(image) != null);
        // Neither cu1 nor the room details are seeded in this file; they come from runningClass.
        assertEquals("room:cu1", TraineeSession.qrText(image));
        assertEquals("2号楼\n楼层3  305  2", ((TextView) room.findViewById(R.id.tv_roommessage)).getText().toString());
    }

    @Test
    public void hubHeaderOpensTheMealCodeOfTheCurrentClass() {
        TrainIndexActivity hub = TraineeSession.hub();
        hub.findViewById(R.id.tv_jiucanma).performClick();
        // The meal screen is started after the tap is handled, so the test waits until a started
        // intent is pending before launching it.
        AppTest.idleUntil(() -> shadowOf(hub).peekNextStartedActivity() != null);
        EatQrActivity meal = AppTest.nextStarted(hub);
        // The hub passes the current class id c1 on to the meal screen.
        assertEquals("c1", meal.getIntent().getStringExtra("trainclassId"));
        ImageView image = meal.findViewById(R.id.qr_code_iv);
        AppTest.idleUntil(() -> TraineeSession.qrText(image) != null);
        assertEquals("classUserId:cu1", TraineeSession.qrText(image));
    }

    @Test
    public void mealCodeIsTheClassUsersCode() {
        // Opening with name 2 and class c1 gives the same code as the hub header path.
        EatQrActivity meal = Robolectric.buildActivity(EatQrActivity.class, hubIntent(EatQrActivity.class, 2)).setup().get();
        ImageView image = meal.findViewById(R.id.qr_code_iv);
        AppTest.idleUntil(() -> TraineeSession.qrText(image) != null);
        assertEquals("classUserId:cu1", TraineeSession.qrText(image));
    }
}
