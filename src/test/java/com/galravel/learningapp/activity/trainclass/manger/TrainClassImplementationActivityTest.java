/*
 * Walks a teacher through implementation material. First, class 102's existing document opens the
 * page viewer with its address prefix and page count. Then, for class 101, a photo is chosen
 * through the source popup, captioned on the text screen and uploaded. The stored record, the list
 * row, the viewer intent and the uploaded file's size are checked against one another. A confirmed
 * delete then empties both the store and the list. The camera step is faked by handing
 * PictureSelector's result intent back to the activity for the request it started.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.ShareTxtActivity;
import com.galravel.learningapp.activity.trainclass.bean.TrainImplItem;
import com.galravel.learningapp.activity.trainclass.util.DocImageSimpleActivity;
import com.galravel.testsupport.AppTest;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.Json;
import stubserver.Server;

/** A class teacher opens a finished class's document, uploads a photo with a text as implementation material, views it from the list and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class TrainClassImplementationActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void uploadedPhotoIsListedViewableAndDeletable() throws Exception {
        SignedIn.server(null);
        SignedIn.as("teacher01", "Teacher@123");
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted up front so the camera choice goes straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the finished class 102 holds its document; a tap opens its pages in the viewer
        TrainClassImplementationActivity done = AppTest.open(new Intent(app, TrainClassImplementationActivity.class)
                .putExtra("trainclass_id", "102"));
        ListView docs = done.findViewById(R.id.trainclass_index_list);
        AppTest.idleUntil(() -> docs.getAdapter() != null && docs.getAdapter().getCount() == 1);
        // The row view is built from the adapter because no layout pass happens; the click starts
        // the viewer with the document's address prefix and a page count of 5.
        docs.performItemClick(docs.getAdapter().getView(0, null, docs), 0, 0);
        Intent pages = shadowOf(done).getNextStartedActivity();
        assertEquals("https://media.example:18501/material/m1/kng_", pages.getStringExtra("name"));
        assertEquals(5, pages.getIntExtra("num", 0));

        // class management → 实施材料
        TrainClassImplementationActivity a = AppTest.open(new Intent(app, TrainClassImplementationActivity.class)
                .putExtra("trainclass_id", "101"));
        // On this screen the search view acts as the add button: it shows a popup of photo
        // sources, and the camera item starts an activity for a result.
        a.findViewById(R.id.searchView).performClick();
        PopupWindow choose = shadowOf(app).getLatestPopupWindow();
        choose.getContentView().findViewById(R.id.item_popupwindows_camera).performClick();

        // the camera (a device) hands back one photo
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        File photo = new File(app.getCacheDir(), "site.jpg");
        // Seven bytes framed by the JPEG start and end markers; the size check on the server's
        // copy below expects exactly 7.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        // Both paths name the same file, so the result points at it whichever path is read.
        media.setAndroidQToPath(photo.getAbsolutePath());
        // Delivering the result for the request the activity started makes it carry on as if one
        // photo came back, which opens the caption screen.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        ShareTxtActivity text = AppTest.nextStarted(a);
        ((EditText) text.findViewById(R.id.share_input)).setText("开班仪式现场");
        text.findViewById(R.id.send_info_send_image_txt).performClick();
        // The caption screen finishes once the send is done, so the store is read only after this
        // wait.
        AppTest.idleUntil(text::isFinishing);

        // The first material stored for class 101 is the new one, and its name is the caption
        // typed above.
        JsonObject stored = Server.store().find("implMaterials", m -> "101".equals(Json.str(m, "trainclassId"))).get(0);
        assertEquals("开班仪式现场", Json.str(stored, "name"));
        ListView list = a.findViewById(R.id.trainclass_index_list);
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        TrainImplItem row = (TrainImplItem) list.getAdapter().getItem(0);
        assertEquals("开班仪式现场", row.getName());
        // The uploader shown on the row is the signed-in teacher's display name.
        assertEquals("赵老师", row.getUsername());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(DocImageSimpleActivity.class.getName(), view.getComponent().getClassName());
        // One photo gives a one-page entry.
        assertEquals(1, view.getIntExtra("num", 0));
        // the viewer gets the media host joined with the entry's pages folder; the photo's bytes were uploaded
        assertEquals("https://media.example:18501" + Json.str(stored, "path"), view.getStringExtra("name"));
        // The first stored path resolves under the server's upload folder to the seven-byte file
        // written above.
        assertEquals(7, Files.size(Server.uploads().resolve(stored.getAsJsonArray("paths").get(0).getAsString())));

        // 删除, confirmed: the material is gone from the server and the list
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_delete).performClick();
        // Only the dialog's positive button removes the entry; the list then reloads to zero rows.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        AppTest.idleUntil(() -> list.getAdapter().getCount() == 0);
        assertTrue(Server.store().find("implMaterials", m -> "101".equals(Json.str(m, "trainclassId"))).isEmpty());
    }
}
