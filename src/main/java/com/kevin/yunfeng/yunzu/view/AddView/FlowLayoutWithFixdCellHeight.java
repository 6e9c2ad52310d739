/*
 * The measure pass counts rows with the same wrap test the layout pass uses to place children.
 * Both passes skip GONE children. Cell height and gaps are read once, in the constructor.
 */
package com.kevin.yunfeng.yunzu.view.AddView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.util.DensityUtil;

/**
 * Lays its children out left to right in rows that wrap at its width. Every row has the same
 * height, the cell height, and every child is measured to exactly that height; widths are the
 * children's own. Gaps between cells and between rows come from the spacing attributes.
 */
public class FlowLayoutWithFixdCellHeight extends ViewGroup {
    private int cellHeight;
    private int horizontalSpacing;
    private int verticalSpacing;

    public FlowLayoutWithFixdCellHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayoutWithFixdCellHeight);
        // Without the attributes, the cell is 24dp high and both gaps are 8dp.
        cellHeight = a.getDimensionPixelSize(R.styleable.FlowLayoutWithFixdCellHeight_flow_cellHeight, DensityUtil.dp2px(24));
        horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayoutWithFixdCellHeight_flow_horizontalSpacing, DensityUtil.dp2px(8));
        verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayoutWithFixdCellHeight_flow_verticalSpacing, DensityUtil.dp2px(8));
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width nothing wraps, so all visible children form one row.
        int maxRowWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        // Every child is measured to exactly cellHeight, whatever height its layout params ask
        // for.
        int cellSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY);

        int rows = 0;
        int rowWidth = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The child's width comes from its own layout width against the parent spec minus
            // padding, so a MATCH_PARENT child fills the content width.
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), child.getLayoutParams().width);
            child.measure(childWidthSpec, cellSpec);
            int w = child.getMeasuredWidth();
            // The first child opens row 1 even if it is wider than maxRowWidth, so no empty row is
            // counted.
            if (rows == 0) {
                rows = 1;
                rowWidth = w;
            } else if (rowWidth + horizontalSpacing + w > maxRowWidth) {
                rows++;
                rowWidth = w;
            } else {
                rowWidth += horizontalSpacing + w;
            }
            widest = Math.max(widest, rowWidth);
        }

        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : widest + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        // With 2 rows, a cell of 72 px and a gap of 24 px, this is 2*72 + 24 = 168 px, before
        // padding.
        int contentHeight = rows == 0 ? 0 : rows * cellHeight + (rows - 1) * verticalSpacing;
        setMeasuredDimension(width, resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        boolean rowEmpty = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            // x already holds the gap after the previous child, so this matches onMeasure's
            // rowWidth + gap + w test. rowEmpty keeps an over-wide first child on its own line.
            if (!rowEmpty && x + w > maxRight) {
                x = getPaddingLeft();
                y += cellHeight + verticalSpacing;
            }
            child.layout(x, y, x + w, y + cellHeight);
            x += w + horizontalSpacing;
            rowEmpty = false;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params get WRAP_CONTENT, though their height is then forced to
        // cellHeight.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
