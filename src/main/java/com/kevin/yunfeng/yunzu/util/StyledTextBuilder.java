package com.kevin.yunfeng.yunzu.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

/**
 * Builds styled text part by part. Each style call applies to the part appended last, e.g.
 * create("").append("¥3500").setRelativeSize(1.8f).append(" 元/月") enlarges only "¥3500".
 */
public class StyledTextBuilder {
    private final SpannableStringBuilder text = new SpannableStringBuilder();
    /**
     * Start of the last appended part; the part runs to the end of the text.
     */
    private int partStart;

    private StyledTextBuilder(String first) {
        append(first);
    }

    public static StyledTextBuilder create(String text) {
        return new StyledTextBuilder(text);
    }

    public StyledTextBuilder append(CharSequence part) {
        partStart = text.length();
        text.append(part == null ? "" : part);
        return this;
    }

    /**
     * Scales the last part's text size, e.g. 2f doubles it.
     */
    public StyledTextBuilder setRelativeSize(float proportion) {
        return span(new RelativeSizeSpan(proportion));
    }

    /**
     * Gives the last part a text colour (a colour value, not a resource id).
     */
    public StyledTextBuilder color(int color) {
        return span(new ForegroundColorSpan(color));
    }

    private StyledTextBuilder span(Object what) {
        text.setSpan(what, partStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public void into(TextView textView) {
        textView.setText(text);
    }
}
