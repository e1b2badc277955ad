/*
 * Edits schedule entry 401. The lesson loads, a free teacher is picked through his info card, the
 * date and time are typed in, and saving finishes the screen. The stored schedule must then hold
 * the new date, time and teacher id 502. Class 101 must get one change notice whose text joins the
 * lesson name, date, time, room and teacher.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Json;
import stubserver.Server;

/** A class teacher moves a lesson of the timetable to another teacher; the trainees get a change notice. */
@RunWith(RobolectricTestRunner.class)
public class TrainClassTableEditActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void movesALessonAndPublishesTheChange() {
        SignedIn.server(null);
        SignedIn.as("teacher01", "Teacher@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainClassTableEditActivity.class);
        intent.putExtra("schduleTeacherId", "401");
        TrainClassTableEditActivity a = AppTest.open(intent);
        EditText name = a.findViewById(R.id.et_name);
        // The lesson name filling in shows the entry has loaded.
        AppTest.idleUntil(() -> "安全生产法规解读".equals(name.getText().toString()));
        assertEquals("理论授课", ((TextView) a.findViewById(R.id.my_classtype)).getText().toString());
        // another teacher, picked from the free teachers through his card
        a.findViewById(R.id.rl_teacher).performClick();
        TrainClassMangerTeacherActivity teachers = AppTest.nextStarted(a);
        ListView free = teachers.findViewById(R.id.trainclass_index_list);
        AppTest.idleUntil(() -> free.getAdapter() != null && free.getAdapter().getCount() == 1);
        // The row's status view opens the teacher's card rather than choosing him; the card's next
        // button confirms, and the edit screen then shows his name.
        free.getAdapter().getView(0, null, free).findViewById(R.id.statusView).performClick();
        TrainClassTeacherInfoActivity card = AppTest.nextStarted(teachers);
        TextView category = card.findViewById(R.id.my_group);
        AppTest.idleUntil(() -> "外聘讲师".equals(category.getText().toString()));
        card.findViewById(R.id.next).performClick();
        assertEquals("林讲师", ((TextView) a.findViewById(R.id.my_classteacher)).getText().toString());

        ((TextView) a.findViewById(R.id.my_classdate)).setText("2026-12-16");
        ((TextView) a.findViewById(R.id.my_classtime)).setText("14:00-17:00");
        // The date and time are set on the text views directly, without their pickers; the search
        // view then saves and the screen finishes when done.
        a.findViewById(R.id.searchView).performClick();
        AppTest.idleUntil(a::isFinishing);

        com.google.gson.JsonObject lesson = Server.store().get("schedules", "401");
        assertEquals("2026-12-16", Json.str(lesson, "classdate"));
        assertEquals("14:00-17:00", Json.str(lesson, "classtime"));
        assertEquals("502", Json.str(lesson, "teacherid"));
        // The notice runs the date and time together with no space, "2026-12-16" then
        // "14:00-17:00", followed by the room and the teacher's name.
        assertEquals(1, Server.store().find("classMessages", m -> "安全生产法规解读变动通知".equals(Json.str(m, "title"))
                && "101".equals(Json.str(m, "trainclassid"))
                && "安全生产法规解读调整为2026-12-1614:00-17:00在3号楼201教室上课，授课教师林讲师.".equals(Json.str(m, "content"))).size());
    }
}
