/*
 * Six-box code entry in which a hidden EditText takes keystrokes. afterTextChanged moves each new
 * text into stringBuffer, clears the field, and redraws the six TextViews so filled boxes show
 * their character and the next box shows a salmon "|" caret. The delete key is caught by an
 * OnKeyListener and routed to onKeyDelete, which trims the buffer and moves the caret back. Both
 * paths share count and stringBuffer, and the InputCompleteListener hears about the sixth
 * character and each deletion.
 */
package com.galravel.learningapp.activity.mypage.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravel.learningapp.R;

public class SecurityCodeView extends RelativeLayout {

    /**
     * 内容长度
     */
    private int count = 6;

    /**
     * 输入框集合
     */
    private TextView[] TextViews = new TextView[count];

    /**
     * Only a carrier for typed text; it is emptied after every change.
     */
    private EditText editText;
    /**
     * Characters entered so far; its length decides which box holds the caret.
     */
    private StringBuffer stringBuffer = new StringBuffer();

    private InputCompleteListener inputCompleteListener;
    /**
     * Copy of stringBuffer, null until the first input or clear.
     */
    private String inputContent;


    /**
     * deleteContent(true) is called after each deletion in onKeyDelete, and inputComplete when the
     * buffer reaches six characters.
     */
    public interface InputCompleteListener {
        void deleteContent(boolean isDelete);

        void inputComplete();
    }

    /**
     * 构造器
     *
     * @param context     content
     * @param attrs       atts
     * @param defStyleAtt defStyle
     */

    public SecurityCodeView(Context context, AttributeSet attrs,
                         int defStyleAtt) {
        super(context, attrs, defStyleAtt);
        View view = View.inflate(context, R.layout.view_security_code, this);

        editText = view.findViewById(R.id.item_edittext);

        TextViews[0] = view.findViewById(R.id.item_code_iv1);
        TextViews[1] = view.findViewById(R.id.item_code_iv2);
        TextViews[2] = view.findViewById(R.id.item_code_iv3);
        TextViews[3] = view.findViewById(R.id.item_code_iv4);
        TextViews[4] = view.findViewById(R.id.item_code_iv5);
        TextViews[5] = view.findViewById(R.id.item_code_iv6);

        // Box 0 starts as the active box with the caret.
        TextViews[0].setBackgroundResource(R.drawable.register_yuanjiao_redline);
        TextViews[0].setText("|");
        TextViews[0].setTextSize(30);
        TextViews[0].setTextColor(getResources().getColor(R.color.salmon));

        // The boxes draw their own caret, so the real cursor is hidden.
        editText.setCursorVisible(false);
        setListener();
    }


    public SecurityCodeView(Context context) {
        this(context, null);
    }

    public SecurityCodeView(Context context,
                         AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 设置输入监听和删除键监听
     */
    private void setListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText("") below re-enters this watcher with empty text; this check ends that
                // nested pass.
                if (!s.toString().equals("")) {
                    // With six characters already held, new input is dropped and the field
                    // emptied.
                    if (stringBuffer.length() > 5) {
                        editText.setText("");
                        return;
                    }
                    // The whole of s is appended, so several characters arriving at once are added
                    // together.
                    stringBuffer.append(s);
                    editText.setText("");
                    count = stringBuffer.length();
                    inputContent = stringBuffer.toString();
                    // Fires when the length is exactly six, before the boxes are redrawn below.
                    if (stringBuffer.length() == 6) {
                        if (inputCompleteListener != null) {
                            inputCompleteListener.inputComplete();
                        }
                    }

                    // Redraws each filled box grey with its character and puts the caret in the
                    // following box; for "123" boxes 0 to 2 show digits and box 3 the caret, while
                    // a sixth character leaves no caret box.
                    for (int i = 0; i < stringBuffer.length(); i++) {
                        TextViews[i].setText(String.valueOf(inputContent
                                .charAt(i)));
                        TextViews[i].setTextColor(getResources().getColor(R.color.black));
                        TextViews[i].setTextSize(20);
                        TextViews[i].setBackgroundResource(R.drawable.register_yuanjiao_greyline);

                        if (i < 5) {
                            TextViews[i + 1].setText("|");
                            TextViews[i + 1].setTextSize(30);
                            TextViews[i + 1].setTextColor(getResources().getColor(R.color.salmon));
                            TextViews[i + 1].setBackgroundResource(R.drawable.register_yuanjiao_redline);
                        }
                    }
                }
            }
        });
        /**
         * 设置监听删除键
         */
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Only the key-down is handled and consumed; the matching key-up returns
                    // false.
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        onKeyDelete();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    /**
     * 处理退格键，删除最后一位输入
     */
    public boolean onKeyDelete() {
        // With count at 0 the buffer is left alone, count is set back to 6 and true is returned.
        if (count == 0) {
            count = 6;
            return true;
        }
        if (stringBuffer.length() > 0) {
            // Removes the character at count - 1; for "1234" with count 4 that is the '4'.
            stringBuffer.delete(count - 1, count);
            // Below 6, box count is the caret box, so it is reset to an empty grey box; at 6 no
            // box follows the last.
            if (count < 6) {
                TextViews[count].setBackgroundResource(R.drawable.register_yuanjiao_greyline);
                TextViews[count].setText("");
                TextViews[count].setTextSize(20);
                TextViews[count].setTextColor(getResources().getColor(R.color.black));
            }
            count--;
            inputContent = stringBuffer.toString();
            // The caret then goes to the box at the new length, box 3 in the "1234" example.
            TextViews[stringBuffer.length()].setText("|");
            TextViews[stringBuffer.length()].setTextSize(30);
            TextViews[stringBuffer.length()].setBackgroundResource(R.drawable.register_yuanjiao_redline);
            TextViews[stringBuffer.length()].setTextColor(getResources().getColor(R.color.salmon));
            if (inputCompleteListener != null) {
                inputCompleteListener.deleteContent(true);
            }
        }
        return false;

    }


    /**
     * 清除输入框的内容
     */
    public void clearEditText() {
        // Empties the buffer, every box's text and sets each background to
        // qnyc_quyu_yuanjiao_redline; count, text sizes and colours keep their values.
        stringBuffer.delete(0, stringBuffer.length());
        inputContent = stringBuffer.toString();
        for (int i = 0; i < TextViews.length; i++) {
            TextViews[i].setText("");
            TextViews[i].setBackgroundResource(R.drawable.qnyc_quyu_yuanjiao_redline);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }


    public String getEditContent() {
        return inputContent;
    }
}
