/*
 * Stand-in for the vendor's fork of the support library (flyme.support.v7): its RecyclerView is the
 * served recyclerview-v7 28.0.0 one; Adapter, ViewHolder, LayoutManager... are the served nested classes.
 */
package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerView extends android.support.v7.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
