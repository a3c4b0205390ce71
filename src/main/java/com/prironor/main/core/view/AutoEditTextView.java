/*
 * An AppCompatEditText subclass that only forwards the three standard constructors, so it can be
 * built in code or inflated from XML with or without a style attribute.
 */
package com.prironor.main.core.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The form's text field.
 */
public class AutoEditTextView extends AppCompatEditText {

    public AutoEditTextView(Context context) {
        super(context);
    }

    public AutoEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
