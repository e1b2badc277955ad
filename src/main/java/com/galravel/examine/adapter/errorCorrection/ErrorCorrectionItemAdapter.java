/*
 * Lists answer options that switch between read-only text and an editable field, depending on one
 * edit flag shared by all rows. In edit mode, each EditText copies what is typed into the item's
 * contentEdit through a TextWatcher. That watcher is kept in the view's tag so a recycled view can
 * drop the previous row's watcher before it is rebound. The flag is read only inside convert, so
 * after calling isEdit the caller must rebind the rows for the new mode to show.
 */
package com.galravel.examine.adapter.errorCorrection;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.galravel.base.ContentView;
import com.galravel.base.FastBaseAdapter;
import com.galravel.common.adapterHelper.BaseViewHolder;
import com.galravel.examine.bean.AnswerInfo;
import com.galravel.learningapp.R;

@ContentView(R.layout.error_correction_item)
public class ErrorCorrectionItemAdapter extends FastBaseAdapter<AnswerInfo> {

    private static String[] arraySeq = new String[]{"A", "B", "C", "D", "E", "F", "G", "H"};
    private boolean isEdit = false;

    @Override
    protected void convert(BaseViewHolder helper, AnswerInfo testListBean) {
        if (isEdit) {
            helper.setGone(R.id.anwser_content, false);
            helper.setGone(R.id.anwser_content_et, true);
        } else {
            helper.setGone(R.id.anwser_content, true);
            helper.setGone(R.id.anwser_content_et, false);
        }
        EditText answer_content_et = helper.getView(R.id.anwser_content_et);
        // The old watcher is removed before setText, because otherwise setting this row's text
        // would fire the previous row's watcher and write that text into whichever item it now
        // points at.
        Object oldWatcher = answer_content_et.getTag();
        if (oldWatcher instanceof TextWatcher) {
            answer_content_et.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        answer_content_et.setText(testListBean.getContentEdit());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes to the data-list entry at the holder's current position rather than the
                // bean captured at bind time, so the text goes to the item this view currently
                // shows.
                getData().get(helper.getAdapterPosition()).setContentEdit(s.toString());
            }
        };
        answer_content_et.addTextChangedListener(watcher);
        answer_content_et.setTag(watcher);
        helper.setText(R.id.anwser_content, testListBean.getContent());
        helper.setText(R.id.answer_item, arraySeq[helper.getAdapterPosition()]);
    }

    /**
     * Only stores the flag; rows already on screen keep their current mode until convert runs for
     * them again.
     */
    public void isEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }
}
