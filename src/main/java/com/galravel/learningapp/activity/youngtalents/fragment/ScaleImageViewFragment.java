/*
 * Builds one image page in code: a full-size ImageView that shows the image at the URL given to
 * newInstance. newInstance stores the URL and position in the arguments Bundle. onCreateView trims
 * the URL and hands it to the app's image loader helper, together with display options for
 * loading, empty and failure cases.
 */
package com.galravel.learningapp.activity.youngtalents.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.galravel.learningapp.R;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.StringHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * One page of the evidence image viewer: the image at the given URL, fitted to the page.
 */
public class ScaleImageViewFragment extends Fragment {

    private static final String ARG_URL = "url";
    private static final String ARG_POSITION = "position";

    public static Fragment newInstance(String url, int position) {
        ScaleImageViewFragment fragment = new ScaleImageViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_CENTER scales the whole image to fit and centres it, so no part is cropped. For
        // example, a 400 by 200 image in a 1000 by 1000 page is drawn at 1000 by 500.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Shows the same default drawable while loading, for an empty URI and on failure. The
        // decoded image is cached in memory and on disk, so reopening the page does not need a new
        // download.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.share_small_default)
                .showImageForEmptyUri(R.drawable.share_small_default)
                .showImageOnFail(R.drawable.share_small_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext()).loaderQNYCmageByImageLoader(
                StringHelper.toTrim(getArguments().getString(ARG_URL)), imageView, options);
        return imageView;
    }
}
