/*
 * Stand-in for the vendor's fork of the support library: the adapter side of pinned (sticky) group headers.
 * Items with the same header id share one header; an id below 0 means no header.
 */
package flyme.support.v7.widget.PinnedHeader;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface RecyclerPinnedHeaderAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
