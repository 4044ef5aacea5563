package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.keraladailyonline.R;

/**
 * Stand-in for the MaterialDesign library's ButtonFloat, which no registry serves: a round button
 * that shows its word and takes clicks.
 */
public class ButtonFloat extends Button {

    public ButtonFloat(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.button_float);
        setTextColor(0xFFFFFFFF);
    }
}
