/*
 * Seeds two classes, 103 with teacher id 3 and 104 with teacher id 9, then signs in as a teacher
 * and opens the class list. It checks that the list has three rows, that row 0 is class 103, and
 * that tapping row 0 opens its management page. On that page, the attendance-rule tile refuses an
 * online class and the materials tile passes the class on.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassItemBean;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A class teacher lists the classes he manages and opens one's management page. */
@RunWith(RobolectricTestRunner.class)
public class TrainClassMangerActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void myClassesOpenTheirManagementPage() {
        SignedIn.server(store -> {
            store.insert("classes", "{\"id\":\"103\",\"name\":\"2026年线上调度员培训班\",\"teacherIds\":[\"3\"],\"actualStart\":\"2026-12-21\","
                    + "\"actualEnd\":\"2026-12-23\",\"trainStyle\":2,\"address\":\"\",\"train_status\":1,\"guidePath\":\"\"}");
            store.insert("classes", "{\"id\":\"104\",\"name\":\"别人的班\",\"teacherIds\":[\"9\"],\"actualStart\":\"2026-12-25\","
                    + "\"actualEnd\":\"2026-12-26\",\"trainStyle\":1,\"train_status\":1}");
        });
        SignedIn.as("teacher01", "Teacher@123");
        // the hub's 管理 entry starts the list without extras
        TrainClassMangerActivity list = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), TrainClassMangerActivity.class));
        ListView rows = list.findViewById(R.id.trainclass_index_list);
        AppTest.idleUntil(() -> rows.getAdapter() != null);
        // Three rows, with class 103 first.
        assertEquals(3, rows.getAdapter().getCount());
        TrainClassItemBean first = (TrainClassItemBean) rows.getAdapter().getItem(0);
        assertEquals("2026年线上调度员培训班", first.getName());

        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("103", next.getStringExtra("id"));
        // The time extra joins actual start and end with a hyphen: "2026-12-21" + "-" +
        // "2026-12-23".
        assertEquals("2026-12-21-2026-12-23", next.getStringExtra("time"));
        TrainClassMangerDetailActivity detail = AppTest.open(next);
        TextView name = detail.findViewById(R.id.trainclass_info_title);
        AppTest.idleUntil(() -> "2026年线上调度员培训班".equals(name.getText().toString()));
        // trainStyle 2 with an empty address shows 线上培训 where the address would be.
        assertEquals("线上培训", ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());

        // an online class has no attendance rules
        detail.findViewById(R.id.set_kqtime).performClick();
        // No activity starts; the refusal comes only as a toast, which is awaited.
        assertNull(shadowOf(detail).getNextStartedActivity());
        AppTest.idleUntil(() -> "非线下班级不能设置考勤规则".equals(ShadowToast.getTextOfLatestToast()));
        // the other tiles open with this class
        detail.findViewById(R.id.train_materials).performClick();
        // The class id travels under trainclass_id, the extra that the class screens in this
        // package are opened with.
        assertEquals("103", shadowOf(detail).getNextStartedActivity().getStringExtra("trainclass_id"));
    }
}
