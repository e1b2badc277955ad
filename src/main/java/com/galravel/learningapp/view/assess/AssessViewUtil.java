/*
 * Sets a TextView to the Chinese label for assessment type codes "1", "2" or "3" (training, course
 * and teacher assessment); any other code leaves the text unchanged, and a null code throws.
 */
package com.galravel.learningapp.view.assess;

import android.widget.TextView;

public class AssessViewUtil {


    public static void setAssessTypeName(String assessType,TextView assessTypeView){

        if(assessType.equals("1")){
            assessTypeView.setText("培训评估");
        }
        else if(assessType.equals("2")){
            assessTypeView.setText("课程评估");
        }
        else if(assessType.equals("3")){
            assessTypeView.setText("教师评估");
        }
    }
}
