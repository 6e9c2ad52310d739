package com.kevin.yunfeng.yunzu.util;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Phone number field that groups the digits 3-4-4 with spaces while typing, e.g. "13800000000"
 * shows as "138 0000 0000". Only digits are kept, at most 11.
 */
public class ContentWithSpaceEditText extends EditText {

    private static final int MAX_DIGITS = 11;

    public ContentWithSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
        // 11 digits plus the two spaces.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_DIGITS + 2)});
        addTextChangedListener(new TextWatcher() {
            /**
             * Position of a lone space removed by a backspace, or -1. The digit before it is
             * removed too, or the regrouping would put the space straight back.
             */
            private int deletedSpaceAt = -1;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                deletedSpaceAt = count == 1 && after == 0 && s.charAt(start) == ' ' ? start : -1;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (deletedSpaceAt > 0) {
                    int at = deletedSpaceAt;
                    deletedSpaceAt = -1;
                    s.delete(at - 1, at);
                    return;
                }
                String formatted = group(s.toString());
                if (!formatted.equals(s.toString())) {
                    // Keeps the cursor after the same number of digits it followed before.
                    int digitsBeforeCursor = digitsOnly(s.subSequence(0, Math.max(0, Math.min(getSelectionEnd(), s.length()))).toString()).length();
                    s.replace(0, s.length(), formatted);
                    setSelection(cursorAfterDigits(formatted, digitsBeforeCursor));
                }
            }
        });
    }

    /**
     * The digits with the spaces removed.
     */
    public String getTextWithoutSpace() {
        return getText() == null ? "" : getText().toString().replace(" ", "");
    }

    /**
     * True for 11 digits starting with 1.
     */
    public boolean isValidPhone() {
        return getTextWithoutSpace().matches("1\\d{10}");
    }

    private static String digitsOnly(String text) {
        StringBuilder digits = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c >= '0' && c <= '9' && digits.length() < MAX_DIGITS) {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    /**
     * "13800000000" gives "138 0000 0000"; "1380" gives "138 0".
     */
    static String group(String text) {
        String digits = digitsOnly(text);
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        return grouped.toString();
    }

    private static int cursorAfterDigits(String formatted, int digits) {
        int seen = 0;
        for (int i = 0; i < formatted.length(); i++) {
            if (seen == digits) {
                return i;
            }
            if (formatted.charAt(i) != ' ') {
                seen++;
            }
        }
        return formatted.length();
    }
}
