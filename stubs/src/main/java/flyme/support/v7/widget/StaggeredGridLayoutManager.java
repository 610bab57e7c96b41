/*
 * Stand-in for the vendor's fork of the support library: StaggeredGridLayoutManager, the served recyclerview-v7 one.
 */
package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class StaggeredGridLayoutManager extends android.support.v7.widget.StaggeredGridLayoutManager {

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public StaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
