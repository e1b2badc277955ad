/*
 * Shows a page with two rows that open the practice and the exam activities. On screens wider than
 * 1080 pixels it first resizes the header image and its container to a 585:750 height-to-width
 * ratio. It also pulls the container up with a negative top margin that scales with the width.
 */
package com.galravel.learningapp.activity.mypage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galravel.examine.activity.Exercise1Activity;
import com.galravel.examine.activity.IndependentExamineActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GlobalUtils;

public class AnswerFragment extends Fragment implements View.OnClickListener{

    private ImageView top_pic;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frament_answer,container,false);
        initView(view);
        return view;
    }

    private void initView(@NonNull View view){
        // Only wide screens are adjusted; at 1080 pixels or less the sizes from the layout file
        // stand. For a 1440-pixel width the height is 1440*585/750 = 842400/750 = 1123 after
        // integer division.
        if (GlobalApplication.screenWidth > 1080) {
            RelativeLayout top_layout = view.findViewById(R.id.trainclass_toplayout);
            top_pic = view.findViewById(R.id.pic_top);
            RelativeLayout.LayoutParams paramsF = (RelativeLayout.LayoutParams) top_pic.getLayoutParams();
            paramsF.height = (GlobalApplication.screenWidth * 585) / 750;
            top_pic.setLayoutParams(paramsF);

            // The cast requires the container's parent to be a LinearLayout; with any other parent
            // this line throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) top_layout.getLayoutParams();
            params.height = (GlobalApplication.screenWidth * 585) / 750;
            // The margin is the negated width share plus 60dp in pixels. At 1440 pixels,
            // -(1440*145)/750 = -208800/750 gives -278, and the converted 60dp is then added.
            params.topMargin = -(GlobalApplication.screenWidth * 145) / 750 + GlobalUtils.dipToPixel(getContext(), 60);
            top_layout.setLayoutParams(params);
        }
        view.findViewById(R.id.rl_practice).setOnClickListener(this);
        view.findViewById(R.id.rl_exam).setOnClickListener(this);
    }

    @Override
    public void onClick(@NonNull View v) {
        // Only the two rows registered in initView reach a real case; any other id falls to
        // default and does nothing.
        switch (v.getId()){
            case R.id.rl_practice:
                startActivity(new Intent(getActivity(), Exercise1Activity.class));
                break;
            case R.id.rl_exam:
                startActivity(new Intent(getActivity(), IndependentExamineActivity.class));
                break;
            default:
                break;
        }
    }
}
