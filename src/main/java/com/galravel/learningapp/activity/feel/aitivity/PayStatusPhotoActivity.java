package com.galravel.learningapp.activity.feel.aitivity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.ab.global.AbAppConfig;
import com.bumptech.glide.Glide;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.feel.bean.FilestatusBean;
import com.galravel.learningapp.activity.trainclass.manger.PhotoPagerActivity;

import java.util.ArrayList;

/**
 * Full-screen view of the payment receipts ("list" of uploaded files, opened at "ID"). With
 * "type" 0 (the payment being entered) the shown receipt can be deleted and going back returns
 * the remaining list under "list" with RESULT_OK; with 1 the receipts are only viewed.
 */
public class PayStatusPhotoActivity extends PhotoPagerActivity<FilestatusBean> {

    @Override
    protected ArrayList<FilestatusBean> readList() {
        return getIntent().getParcelableArrayListExtra("list");
    }

    @Override
    protected boolean editable() {
        return getIntent().getIntExtra("type", 1) == 0;
    }

    @Override
    protected void putList(Intent data) {
        data.putParcelableArrayListExtra("list", list);
    }

    @Override
    protected void load(ImageView image, FilestatusBean item) {
        // The receipts are served by the portal, like the thumbnails of PayStatusPhotoAdapter.
        String url = "http://app.portal.example:17800" + item.getAddress() + "?token="
                + getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE).getString("JSESSIONID", null);
        Glide.with(this).load(url).error(R.drawable.loading_video).into(image);
    }
}
