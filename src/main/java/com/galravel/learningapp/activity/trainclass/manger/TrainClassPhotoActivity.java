package com.galravel.learningapp.activity.trainclass.manger;

import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Full-screen view of the picked class pictures ("list" of file paths), opened at "ID". The shown
 * picture can be deleted; going back returns the remaining list under "list" with RESULT_OK.
 */
public class TrainClassPhotoActivity extends PhotoPagerActivity<String> {

    @Override
    protected ArrayList<String> readList() {
        return getIntent().getStringArrayListExtra("list");
    }

    @Override
    protected boolean editable() {
        return true;
    }

    @Override
    protected void putList(Intent data) {
        data.putStringArrayListExtra("list", list);
    }

    @Override
    protected void load(ImageView image, String item) {
        Glide.with(this).load(item).into(image);
    }
}
