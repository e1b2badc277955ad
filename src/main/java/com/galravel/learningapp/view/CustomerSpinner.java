/*
 * Spinner that replaces the platform dropdown with a dialog listing the strings from setList.
 * performClick builds the dialog and stores it in the static field. onItemClick applies the chosen
 * row to the selection, spinPosition and text, then dismisses the dialog. setList must be called
 * before the first click, because both methods read the list.
 */
package com.galravel.learningapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.GlobalUtils;

import java.util.ArrayList;

/**
 * ClassName: CustomerSpinner
 * @Package: com.galravel.learningapp.view
 * @Description: 这是一个自定义Spinner
 */
public class CustomerSpinner extends Spinner implements AdapterView.OnItemClickListener {
    /**
     * text belongs to each CustomerSpinner; dialog is static and shared by every CustomerSpinner.
     */
    public String text;
    public int spinPosition = 0;
    public static SelectDialog dialog;
    private ArrayList<String> list;

    public CustomerSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        Context context = getContext();
        // With a null root, the layout's own root params are not applied; the view gets
        // layoutParams when it is added to the dialog.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.spinner_form_custom, null);
        ListView listview = (ListView) view.findViewById(R.id.formcustomspinner_list);
        SpinnerListviewAdapter adapter = new SpinnerListviewAdapter(context, getList(), spinPosition);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        dialog = new SelectDialog(context, R.style.dialog);
        // 300 dp wide, converted to pixels for this screen, and as tall as its parent.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(GlobalUtils.dipToPixel(context, 300), ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.addContentView(view, layoutParams);
        // Returning true without calling super keeps the platform popup from opening.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        setSelection(position);
        // Stored so the next performClick passes this row to the adapter.
        spinPosition = position;
        setText(list.get(position));
        if (dialog != null) {
            dialog.dismiss();
            // Set to null so a later check finds no open dialog.
            dialog = null;
        }
    }

    public ArrayList<String> getList() {
        return list;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }


}
