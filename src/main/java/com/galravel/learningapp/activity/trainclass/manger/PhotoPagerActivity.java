/*
 * Generic picture viewer over an ArrayList of T that subclasses supply through four hooks:
 * readList fills the list, load draws one item into an ImageView, editable enables deletion and
 * the result, and putList writes the list back. PhotoAdapter reads the same list field, so a
 * deletion only needs to remove from list and notify the adapter. Both exits, the top back button
 * and the system back key, go through back(), which returns the list only when the screen is
 * editable.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galravel.learningapp.R;

import java.util.ArrayList;

/**
 * Full-screen pages of pictures ("list", opened at "ID"), titled "n/total". Where the screen is
 * editable the shown picture can be deleted and going back returns the remaining list with RESULT_OK.
 */
public abstract class PhotoPagerActivity<T> extends Activity implements View.OnClickListener {
    /**
     * Shared by the adapter, the title and deletion; never null after onCreate.
     */
    protected ArrayList<T> list;
    private ViewPager pager;
    private TextView title;

    /** The pictures handed over under "list". */
    protected abstract ArrayList<T> readList();

    /** Whether pictures can be deleted and the remaining list is returned. */
    protected abstract boolean editable();

    /** Puts the remaining list into the result under "list". */
    protected abstract void putList(Intent data);

    /** Shows one picture in its page. */
    protected abstract void load(ImageView image, T item);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.trainclass_photo_view);
        list = readList();
        // A null list from readList becomes empty, so getCount, the title and deletion need no
        // null checks.
        if (list == null) {
            list = new ArrayList<>();
        }
        title = (TextView) findViewById(R.id.top_center_txt);
        findViewById(R.id.goback).setOnClickListener(this);
        View delete = findViewById(R.id.next);
        // The listener is set either way, but a GONE view cannot be clicked, so deletion can only
        // happen when editable.
        delete.setVisibility(editable() ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(this);
        pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setAdapter(new PhotoAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        // Opens at the "ID" position without animation. ViewPager clamps an index past the end to
        // the last page, so ID 5 with 3 pictures shows page index 2, titled 3/3.
        pager.setCurrentItem(getIntent().getIntExtra("ID", 0), false);
        // Called directly because the page listener is not called when the start position equals
        // the pager's initial page 0.
        showTitle();
    }

    private void showTitle() {
        // Positions are shown from 1: index 0 of 3 shows "1/3", and an empty list shows an empty
        // title.
        title.setText(list.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + list.size());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                back();
                break;
            case R.id.next:
                // Guard so a click on an empty list cannot call remove on index 0 and throw.
                if (!list.isEmpty()) {
                    list.remove(pager.getCurrentItem());
                    // Because getItemPosition returns POSITION_NONE, this rebuilds every page, and
                    // ViewPager pulls the current index back into range. Deleting index 2 of 3
                    // leaves index 1 and the title 2/2.
                    pager.getAdapter().notifyDataSetChanged();
                    // After the last picture is deleted there is nothing to show, so the screen
                    // closes and returns the empty list.
                    if (list.isEmpty()) {
                        back();
                    } else {
                        showTitle();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through back() so the edited list is returned there too. super
        // is not called, so the finish() in back() closes the screen.
        back();
    }

    private void back() {
        // Only editable screens set a result. Otherwise none is set, and the caller receives the
        // default cancelled result.
        if (editable()) {
            Intent data = new Intent();
            putList(data);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    private class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            // load runs for each page as ViewPager creates it, which is the shown page and its
            // neighbours, not the whole list at once.
            load(image, list.get(position));
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes every existing page count as removed on notifyDataSetChanged, so after a
            // deletion no page keeps showing a picture that has moved to another index.
            return POSITION_NONE;
        }
    }
}
