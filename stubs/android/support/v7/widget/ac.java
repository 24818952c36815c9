/*
 * Stand-in for the shrunk support library's text view (android.support.v7.widget.ac): the
 * framework's TextView.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ac extends TextView {
    public ac(Context context) {
        super(context);
    }

    public ac(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ac(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
