/*
 * Regroups the text of an EditText after every edit into 3-4-4 blocks. afterTextChanged drops all
 * spaces, puts one space before the 4th and the 8th remaining character, and writes the result
 * back only if it differs, so "13812345678" becomes "138 1234 5678". The constructor sets the
 * length filter and registers the watcher itself, so constructing it is the only set-up needed.
 */
package com.ixterex.gyong.view;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups the digits typed into an EditText with spaces (a mobile number as 3 4 4), the spaces
 * counted in maxLength.
 */
public class AddSpaceTextWatcher implements TextWatcher {

    public enum SpaceType {
        mobilePhoneNumberType
    }

    private final EditText editText;
    private SpaceType spaceType = SpaceType.mobilePhoneNumberType;
    /**
     * True only while afterTextChanged writes its own result back, so the nested afterTextChanged
     * call that the write-back causes returns at once.
     */
    private boolean formatting;

    public AddSpaceTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        // setFilters replaces any filters already on the EditText, and the limit counts the
        // inserted spaces: 13 allows eleven digits as 3 4 4.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.addTextChangedListener(this);
    }

    public void setSpaceType(SpaceType spaceType) {
        this.spaceType = spaceType;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        // Stripping first lets an edit in the middle regroup the rest: deleting the 2nd digit
        // shifts later digits across the space positions.
        String digits = s.toString().replace(" ", "");
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // mobilePhoneNumberType: a space before the 4th and the 8th digit
            if (i == 3 || i == 7) {
                text.append(' ');
            }
            text.append(digits.charAt(i));
        }
        // Without this check each write-back would trigger another replace and cursor move.
        if (!text.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), text);
            // The cursor always goes to the end, even after an edit in the middle.
            editText.setSelection(s.length());
            formatting = false;
        }
    }
}
