/*
 * Opens a schedule item and then its teacher, both loaded from the stub server. One teacher and
 * one of today's schedules for class c1 taught by that teacher are seeded. The item screen must
 * show the lesson name, its type label and time, and the teacher's name. Tapping the name opens
 * the teacher screen with the phone and organisation.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.TraineeSession;
import com.galravel.learningapp.activity.trainclass.manger.TrainClassTeacherInfoActivity;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A schedule item from the hub's schedule cards, and its teacher. */
@RunWith(RobolectricTestRunner.class)
public class TrainClassTableInfoActivityTest {

    @Before
    public void setUp() {
        AppTest.startServer(s -> {
            TraineeSession.runningClass(s);
            s.insert("teachers", "{\"id\":\"t1\",\"name\":\"钱工程师\",\"phone\":\"13900000001\",\"orgName\":\"安全技术中心\","
                    + "\"typeName\":\"内训师\",\"categoryName\":\"高级\",\"idcard\":\"510100198001010011\",\"cerdentialstypeName\":\"身份证\"}");
            // Type "2" is expected to be shown as the label 技能训练; teacherid t1 ties this lesson to
            // the teacher inserted above.
            s.insert("schedules", "{\"id\":\"s1\",\"trainclassid\":\"c1\",\"schduleName\":\"电气安全操作\",\"type\":\"2\","
                    + "\"classdate\":\"" + TraineeSession.day(0) + "\",\"classtime\":\"09:00-11:30\",\"teacherid\":\"t1\","
                    + "\"groupStyle\":1,\"address\":\"实训楼201\",\"hour\":2.5,\"ischargedName\":\"赵老师\"}");
        });
        TraineeSession.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /**
     * Reads the text of a TextView on the given screen.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void scheduleShowsLessonAndOpensTeacher() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainClassTableInfoActivity.class);
        // The extra holds the schedule id s1 under this key name.
        intent.putExtra("schduleTeacherId", "s1");
        TrainClassTableInfoActivity info = Robolectric.buildActivity(TrainClassTableInfoActivity.class, intent).setup().get();
        // The lesson is loaded after setup, so the test waits for its name before checking the
        // other fields.
        AppTest.idleUntil(() -> "电气安全操作".equals(text(info, R.id.my_name)));
        assertEquals("技能训练", text(info, R.id.my_classtype));
        assertEquals("09:00-11:30", text(info, R.id.my_classtime));
        assertEquals("钱工程师", text(info, R.id.my_classteacher1));

        info.findViewById(R.id.my_classteacher1).performClick();
        TrainClassTeacherInfoActivity teacher = AppTest.nextStarted(info);
        // The teacher screen loads on its own, so the test waits for the name before checking the
        // phone and organisation.
        AppTest.idleUntil(() -> "钱工程师".equals(text(teacher, R.id.my_name)));
        assertEquals("13900000001", text(teacher, R.id.my_phone));
        // The organisation name is expected in the my_address field.
        assertEquals("安全技术中心", text(teacher, R.id.my_address));
    }
}
