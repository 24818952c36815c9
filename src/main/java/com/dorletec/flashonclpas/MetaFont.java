/*
 * Text view that switches its typeface to the font3.ttf asset whenever it is built with XML
 * attributes; built in code with no attributes, it keeps the default font.
 */
package com.dorletec.flashonclpas;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MetaFont extends AppCompatTextView {
    private static final int[] TEXT_ATTRS = new int[]{android.R.attr.textSize,
            android.R.attr.text, android.R.attr.textColor};

    public MetaFont(Context context) {
        super(context);
        applyAttributes(null);
    }

    public MetaFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public MetaFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, TEXT_ATTRS);

            //Load and apply the font
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "font3.ttf");

            setTypeface(tf);

            // The TypedArray has to be recycled after use so the framework can reuse it.
            ta.recycle();
        }
    }
}
