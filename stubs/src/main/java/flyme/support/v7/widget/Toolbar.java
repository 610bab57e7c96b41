/*
 * Stand-in for the vendor's fork of the support library: Toolbar, the served appcompat-v7 one.
 */
package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.support.v7.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
