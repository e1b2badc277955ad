/*
 * Shows picked image file paths in a three-column grid and lets the user add more or open one. The
 * list field is the data behind TrainClassDataInfoAdapter. Tapping the slot at index list.size()
 * opens the Matisse picker, and its result paths are appended to the list. Tapping an existing
 * picture sends the whole list and the tapped index to TrainClassPhotoActivity. When that screen
 * returns, its list replaces the field. Both results are told to the adapter through setList.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.adpter.TrainClassDataInfoAdapter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;

public class TrainClassDataInfoActivity extends BaseActivity {

    private ImageView mTrainclassGoback;
    private RecyclerView mRecycler;
    private TrainClassDataInfoAdapter trainClassDataInfoAdapter;
    /**
     * Paths of the chosen images, in display order. It is created in initView before the adapter
     * so that the adapter is built on this same instance, and it is later replaced by the list
     * returned from the photo screen.
     */
    private ArrayList<String> list;
    private TextView mTvSubmit;
    private TextView mTvTitle;
    private GridLayoutManager gridLayoutManager;
    /**
     * Request code for the Matisse picker, kept apart from the literal 1000 used for the photo
     * screen so onActivityResult can tell the two results apart.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_class_data_info;
    }

    @Override
    public void initView() {
        list = new ArrayList<>();

        mTrainclassGoback = (ImageView) findViewById(R.id.trainclass_goback);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        mTvSubmit=(TextView) findViewById(R.id.tv_submit);

        // Three images per grid row.
        gridLayoutManager = new GridLayoutManager(this, 3);
        trainClassDataInfoAdapter = new TrainClassDataInfoAdapter(list, this);

        mRecycler.setLayoutManager(gridLayoutManager);
        mRecycler.setAdapter(trainClassDataInfoAdapter);
        trainClassDataInfoAdapter.setOnItemClickListener(new TrainClassDataInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The slot after the last picture opens the picker
                if (position == list.size()) {
                    Matisse.from(TrainClassDataInfoActivity.this)
                            .choose(MimeType.ofImage())
                            .countable(true)
                            .maxSelectable(9 - list.size())//最大选择数量
                            .capture(true)
                            .captureStrategy(
                                    new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                            .gridExpectedSize(400)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .theme(R.style.Matisse_Zhihu)
                            .imageEngine(new GlideEngine())
                            .forResult(REQUEST_CODE_CHOOSE);
                } else {
                    Intent intent = new Intent(TrainClassDataInfoActivity.this, TrainClassPhotoActivity.class);
                    // The tapped index and the full path list both go to the photo screen, so it
                    // can start on that picture and return an edited list.
                    intent.putExtra("ID", position);
                    intent.putStringArrayListExtra("list", list);
                    startActivityForResult(intent, 1000);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // New paths are appended after the existing ones, so earlier picks stay in the grid.
            list.addAll(Matisse.obtainPathResult(data));
            trainClassDataInfoAdapter.setList(list);
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            // The returned list replaces the field entirely rather than being merged, then is
            // handed to the adapter so the grid shows it.
            list = data.getStringArrayListExtra("list");
            trainClassDataInfoAdapter.setList(list);
        }
    }

    @Override
    public void initData() {

    }


}
