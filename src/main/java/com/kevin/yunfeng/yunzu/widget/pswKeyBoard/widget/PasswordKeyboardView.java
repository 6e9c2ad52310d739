/*
 * Builds a row of CODE_LENGTH boxes above a four-row keypad entirely in code. Every key click goes
 * through press, which edits the typed digits and then repaints every box through showCode. The
 * digits live only in the code builder, and the boxes are redrawn from it rather than edited one
 * by one. The listener fires each time the code reaches full length, so deleting and retyping the
 * last digit fires it again.
 */
package com.kevin.yunfeng.yunzu.widget.pswKeyBoard.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.util.DensityUtil;

/**
 * Code boxes above a numeric keypad (1-9, 0 and delete). Typing the last of the CODE_LENGTH
 * digits hands the code to the OnFinishInput listener; further digits are ignored until one is
 * deleted.
 */
public class PasswordKeyboardView extends LinearLayout {

    /**
     * Digits in a security code as the server issues it.
     */
    public static final int CODE_LENGTH = 6;
    /**
     * addKeypad and press compare keys to this label with equals to tell delete from a digit; it
     * also gets the smaller text size.
     */
    private static final String DELETE = "删除";
    /**
     * Read three at a time into four rows; the empty entry at index 9 becomes a grey, unclickable
     * cell left of 0, which puts 0 in the middle column.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};

    public interface OnFinishInput {
        void onFinish(String code);
    }

    private final TextView[] boxes = new TextView[CODE_LENGTH];
    /**
     * Holds the digits typed so far, never more than CODE_LENGTH, and is the only source the boxes
     * are drawn from.
     */
    private final StringBuilder code = new StringBuilder();
    private OnFinishInput onFinishInput;

    public PasswordKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Boxes are added first so their row sits above the keypad in this vertical layout.
        addBoxes();
        addKeypad();
    }

    public void setOnFinishInput(OnFinishInput onFinishInput) {
        this.onFinishInput = onFinishInput;
    }

    private void addBoxes() {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER);
        int size = DensityUtil.dp2px(40);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.BLACK);
            box.setBackgroundResource(R.drawable.shape_code_box);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(DensityUtil.dp2px(4), DensityUtil.dp2px(12), DensityUtil.dp2px(4), DensityUtil.dp2px(12));
            row.addView(box, params);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void addKeypad() {
        // KEYS.length / 3 gives 4 rows, and a cell's key is KEYS[r * 3 + c]; for example, r = 3
        // and c = 1 reads index 10, the 0 key.
        for (int r = 0; r < KEYS.length / 3; r++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int c = 0; c < 3; c++) {
                String key = KEYS[r * 3 + c];
                TextView keyView = new TextView(getContext());
                keyView.setText(key);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, key.equals(DELETE) ? 16 : 22);
                keyView.setTextColor(Color.BLACK);
                keyView.setBackgroundColor(key.isEmpty() ? 0xFFE0E0E0 : Color.WHITE);
                if (!key.isEmpty()) {
                    keyView.setOnClickListener(v -> press(key));
                }
                // Zero width with weight 1 splits each row into three equal cells.
                LayoutParams params = new LayoutParams(0, DensityUtil.dp2px(52), 1);
                params.setMargins(1, 1, 1, 1);
                row.addView(keyView, params);
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void press(String key) {
        if (key.equals(DELETE)) {
            // Delete on an empty code changes nothing, but the boxes are still repainted below.
            if (code.length() > 0) {
                code.deleteCharAt(code.length() - 1);
            }
        } else if (code.length() < CODE_LENGTH) {
            code.append(key);
            showCode();
            if (code.length() == CODE_LENGTH && onFinishInput != null) {
                onFinishInput.onFinish(code.toString());
            }
            // Returns so the boxes are not repainted a second time.
            return;
        }
        showCode();
    }

    private void showCode() {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Box i shows the i-th digit or is blanked, so a deleted digit's box clears.
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
    }
}
