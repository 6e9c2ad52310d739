/*
 * Draws one dashed horizontal line across the full width of the view at its vertical centre. The
 * paint is set up once in the constructor, and the path is rebuilt on every draw from the current
 * size.
 */
package com.kevin.yunfeng.yunzu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.kevin.yunfeng.yunzu.R;

/**
 * 水平居中的虚线
 */
public class DashLineView extends View {

    private Paint paint;
    private Path path;

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //虚线颜色
        paint.setColor(getResources().getColor(R.color.blue_black));
        paint.setStyle(Paint.Style.STROKE);
        //画笔宽度
        paint.setStrokeWidth(3);
        //虚线的间隔和点的长度
        paint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        //初始化路径
        path = new Path();
    }

    /**
     * The path is a reused field, so it is reset before each draw; without the reset, every redraw
     * would add another segment to it. For a view 40px tall, the line runs at y = 20 from x = 0 to
     * the width.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //一半的高度
        int height = getHeight() / 2;
        //重置路径
        path.reset();
        //移动到开始位置
        path.moveTo(0, height);
        //连接路径到结束位置
        path.lineTo(getWidth(), height);
        //画路径
        canvas.drawPath(path, paint);
    }
}
