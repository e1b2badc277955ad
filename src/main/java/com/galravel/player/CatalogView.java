/*
 * A FrameLayout that inflates catalog_listview into itself and fills its list with lessons through
 * a CatalogAdapter. Both constructors create the adapter, so initAdapter can be called any time
 * after construction.
 */
package com.galravel.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.Lesson;

import java.util.List;

public class CatalogView extends FrameLayout {

    private Context mContext;
    private View catalogView;
    private ListView listView;
    private CatalogAdapter adapter;

    public CatalogView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CatalogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the layout to this view and returns this view, so the
        // lookup below searches it.
        catalogView = LayoutInflater.from(mContext).inflate(R.layout.catalog_listview, this);
        listView = catalogView.findViewById(R.id.listview);
        adapter = new CatalogAdapter(mContext);
    }

    /**
     * Calling this again gives the adapter a new list and sets the adapter on the list view again.
     */
    public void initAdapter(List<Lesson> lessonList) {
        adapter.setmList(lessonList);
        listView.setAdapter(adapter);
    }

    public ListView getListView() {
        return listView;
    }


}
