/*
 * Stand-in for the vendor's fork of the support library: reports taps on the headers drawn by a
 * RecyclerPinnedHeaderDecoration.
 */
package flyme.support.v7.widget.PinnedHeader;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerPinnedHeaderTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnHeaderClickListener {
        void onHeaderClick(View header, int position, long headerId);
    }

    private final RecyclerView recyclerView;
    private final RecyclerPinnedHeaderDecoration decoration;
    private final GestureDetector detector;
    private OnHeaderClickListener listener;

    public RecyclerPinnedHeaderTouchListener(RecyclerView recyclerView, RecyclerPinnedHeaderDecoration decoration) {
        this.recyclerView = recyclerView;
        this.decoration = decoration;
        detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performHeaderClick(decoration.findHeaderIdUnder((int) e.getX(), (int) e.getY()));
            }
        });
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        this.listener = listener;
    }

    /** Tells the listener that the header with this id was tapped. */
    public boolean performHeaderClick(long headerId) {
        if (headerId < 0 || listener == null) {
            return false;
        }
        listener.onHeaderClick(decoration.getCachedHeader(headerId), decoration.findPositionOf(recyclerView, headerId),
                headerId);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return listener != null && decoration.findHeaderIdUnder((int) e.getX(), (int) e.getY()) >= 0
                && detector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        detector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }
}
