// Stand-in for the page indicator library's view (not served here): a dot per page of its ViewPager.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.rd.animation.type.AnimationType;

/**
 * One outlined dot per page, the current page's filled. With SLIDE the filled dot follows the swipe.
 */
public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private AnimationType animationType;
    private float radius;
    private int position;
    private float offset;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        // This stub reads no custom attributes from attrs, unlike the library's view, which takes
        // settings such as its radius and animation type from XML; here the radius always starts
        // at 6 dp, and the stroke is one third of it.
        super(context, attrs);
        radius = 6 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(radius / 3);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        position = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int page, float pageOffset, int pixels) {
                position = page;
                offset = pageOffset;
                invalidate();
            }
        });
        requestLayout();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        paint.setStrokeWidth(radius / 3);
        requestLayout();
    }

    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
        invalidate();
    }

    private int getCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (getCount() * radius * 3), widthMeasureSpec),
                resolveSize((int) (radius * 3), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = (getWidth() - getCount() * radius * 3) / 2 + radius * 1.5f;
        float y = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < getCount(); i++) {
            canvas.drawCircle(left + i * radius * 3, y, radius, paint);
        }
        if (getCount() > 0) {
            float current = position + (animationType == AnimationType.SLIDE ? offset : Math.round(offset));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(left + current * radius * 3, y, radius, paint);
        }
    }
}
