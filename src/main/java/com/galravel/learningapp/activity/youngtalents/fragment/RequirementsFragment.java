/*
 * Builds one pager page in code, with no layout file: a padded vertical column that shows a
 * CareerChannel's name above its requirement text. newInstance stores the channel and the page
 * position in the arguments Bundle, and onCreateView reads them back. If setViewPager was called
 * before the view was created, onCreateView also registers the finished column with that
 * CustomViewPager under the same position.
 */
package com.galravel.learningapp.activity.youngtalents.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galravel.learningapp.activity.youngtalents.entity.CareerChannel;
import com.galravel.learningapp.activity.youngtalents.widget.CustomViewPager;
import com.galravel.tools.StringHelper;

/**
 * One page of the career channel pager: the channel's name and the requirements for reaching it.
 * The page hands its view to the pager so the pager can take this page's height.
 */
public class RequirementsFragment extends Fragment {

    private static final String ARG_CHANNEL = "channel";
    private static final String ARG_POSITION = "position";

    /**
     * Set only by setViewPager and not saved in the arguments; when it is null, the page is still
     * built but is not registered with any pager.
     */
    private CustomViewPager viewPager;

    public static RequirementsFragment newInstance(CareerChannel channel, int position) {
        RequirementsFragment fragment = new RequirementsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CHANNEL, channel);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    public void setViewPager(CustomViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CareerChannel channel = (CareerChannel) getArguments().getSerializable(ARG_CHANNEL);
        int position = getArguments().getInt(ARG_POSITION);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 12 dp to pixels. For example, at density 2.0 the padding is 24 px on every
        // side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        TextView nameView = new TextView(getContext());
        nameView.setText(channel.getName());
        nameView.setTextSize(16);
        layout.addView(nameView);

        TextView requirementView = new TextView(getContext());
        String requirement = StringHelper.toTrim(channel.getRequirement());
        // A requirement that trims to an empty string shows the fixed placeholder text instead of
        // a blank line.
        requirementView.setText(requirement.equals("") ? "暂无要求" : requirement);
        layout.addView(requirementView);

        if (viewPager != null) {
            // Registers under the same position the pager later passes to resetHeight, so the
            // pager measures this column when this page is current.
            viewPager.setObjectForPosition(layout, position);
        }
        return layout;
    }
}
