/*
 * Reads a list of ImageItem from the intent and shows it in a grid through ImageHeadAdapter. The
 * back control ends the screen with RESULT_CANCELED, while tapping a cell ends it with RESULT_OK
 * and that item's imagePath.
 */
package com.galravel.learningapp.activity.usersetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.ImageHeadAdapter;
import com.galravel.learningapp.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one album bucket; the one tapped becomes the new avatar. Its path goes back to
 * the caller as the extra "path".
 */
public class ImageHeadActivity extends Activity {

    /** The key under which ImageBucketActivity hands over the bucket's pictures. */
    public static final String EXTRA_IMAGE_LIST = "imagelist";

    private List<ImageItem> dataList;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_head);
        // Only the List part of this cast is checked; wrong element types surface later, when
        // items are read.
        dataList = (List<ImageItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_LIST);
        // A missing extra gives an empty grid instead of letting a null list reach the adapter and
        // the click handler.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        GridView grid = (GridView) findViewById(R.id.image_head_grid);
        grid.setAdapter(new ImageHeadAdapter(this, dataList));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // position indexes the same list handed to the adapter, so cell and path stay
                // aligned as long as the list is not replaced.
                data.putExtra("path", dataList.get(position).imagePath);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
