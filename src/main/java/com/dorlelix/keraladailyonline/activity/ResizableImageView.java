/*
 * Measures the image so that it takes the full given width and a height that preserves the
 * drawable's proportions.
 */
package com.dorlelix.keraladailyonline.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that fills the width it is given and keeps its drawable's aspect ratio.
 */
public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // Colour drawables report -1 for their width, so a missing or sizeless drawable falls back
        // to normal measuring and the division below never divides by zero.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For a width of 720 and a 400x300 drawable, the height is 720*300/400 = 540; multiplying
        // before dividing keeps integer precision.
        setMeasuredDimension(width, width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
    }
}
