/*
 * An EditText for a numeric code of CODE_LENGTH digits that watches its own text. afterTextChanged
 * compares the new length with the length after the previous change: any shrink reports
 * deleteContent(true), and reaching six from below reports inputComplete. lastLength is updated on
 * every change, even with no listener, so a listener set later compares against the current
 * length.
 */
package com.ixterex.gyong.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Entry of an SMS code: digits only; the listener hears when every digit is in and when one is
 * deleted.
 */
public class SecurityCodeView extends AppCompatEditText implements TextWatcher {

    public static final int CODE_LENGTH = 6;

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent(boolean isDelete);
    }

    private InputCompleteListener inputCompleteListener;
    /**
     * Length after the previous change; 0 at start.
     */
    private int lastLength;

    public SecurityCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setGravity(Gravity.CENTER);
        // Spaces the digits one em apart.
        setLetterSpacing(1f);
        addTextChangedListener(this);
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public String getEditContent() {
        return getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = s.length();
        if (inputCompleteListener != null) {
            // 6 to 5 reports a deletion, 5 to 6 reports completion, and a same-length replacement
            // reports nothing.
            if (length < lastLength) {
                inputCompleteListener.deleteContent(true);
            } else if (length == CODE_LENGTH && lastLength < CODE_LENGTH) {
                inputCompleteListener.inputComplete();
            }
        }
        lastLength = length;
    }
}
