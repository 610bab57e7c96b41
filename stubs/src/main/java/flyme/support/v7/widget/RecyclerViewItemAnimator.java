/*
 * Stand-in for the vendor's fork of the support library: RecyclerViewItemAnimator, the served DefaultItemAnimator.
 */
package flyme.support.v7.widget;

import android.support.v7.widget.DefaultItemAnimator;

public class RecyclerViewItemAnimator extends DefaultItemAnimator {

    public RecyclerViewItemAnimator(RecyclerView recyclerView) {
    }
}
