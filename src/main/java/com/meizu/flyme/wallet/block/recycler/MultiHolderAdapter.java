/*
 * Renders a mixed RecyclerView list by routing each item to a delegate chosen by the item's layout
 * id. getItemViewType returns that id, and createHolder looks up the delegate registered under it,
 * inflates the delegate's layout and stores the delegate in the holder. bindHolder then calls that
 * stored delegate with the item and the shared IntentListener. An optional header view takes
 * position 0 with view type -1 and shifts every item index down by one. Delegates have to be
 * registered before the first holder is created.
 */
package com.meizu.flyme.wallet.block.recycler;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import flyme.support.v7.widget.RecyclerView;

import com.meizu.flyme.wallet.block.data.BlockData;

import java.util.List;

public class MultiHolderAdapter<T extends BlockData> extends RecyclerView.Adapter {

  private List<T> items;
  private Context context;
  private IntentListener listener;
  /**
   * Keyed by view type, which is the layout id the items return, so the key given to
   * registerDelegate has to equal that id.
   */
  private SparseArray<ItemDelegate> delegates;
  private View headerView;

  public MultiHolderAdapter(Context context) {
    this.context = context;
    delegates = new SparseArray<>();
  }

  public <E extends LayoutItem> MultiHolderAdapter<T> registerDelegate(int type,
      ItemDelegate<E> delegate) {
    delegates.put(type, delegate);
    return this;
  }

  public MultiHolderAdapter<T> setIntentListener(IntentListener listener) {
    this.listener = listener;
    return this;
  }

  public void setItems(List<T> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((Holder) holder, position);
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    recycleViewHolder((Holder) holder);
  }

  public Holder createHolder(ViewGroup parent, int viewType) {
    Holder holder;
    // Type -1 is reserved for the header; any other type with no registered delegate leaves
    // delegate null, and getLayoutId then fails with a NullPointerException.
    if (-1 == viewType) {
      holder = new Holder(headerView);
    } else {
      ItemDelegate<T> delegate = getDelegate(viewType);
      holder = Holder.create(context, parent, delegate.getLayoutId());
      holder.setDelegate(delegate);
    }
    return holder;
  }

  public void bindHolder(Holder holder, int position) {
    if (getItemViewType(position) != -1) {
      ItemDelegate delegate = holder.getDelegate();
      if (delegate != null) {
        // The index comes from the holder's layout position rather than the position argument,
        // minus one when there is a header: with a header, layout position 3 binds item 2.
        int index = getPositionOf(holder);
        delegate.bindView(context, index, getItem(index), holder, listener);
      }
    }
  }

  public void recycleViewHolder(Holder holder) {
    ItemDelegate delegate = holder.getDelegate();
    if (delegate != null) {
      delegate.recycleView(holder);
    }
    super.onViewRecycled(holder);
  }

  @Override
  public int getItemCount() {
    // The header adds one row, so 5 items plus a header give 6; with no items set the count is 0,
    // or 1 with a header.
    return (items != null ? items.size() : 0) + (headerView != null ? 1 : 0);
  }

  public T getItem(int position) {
    return items.get(position);
  }

  @Override
  public int getItemViewType(int position) {
    if (headerView == null) {
      return getItem(position).getLayoutId();
    } else {
      return position == 0 ? -1 : getItem(position - 1).getLayoutId();
    }
  }

  public int getPositionOf(RecyclerView.ViewHolder holder) {
    int pos = holder.getLayoutPosition();
    return headerView != null ? pos - 1 : pos;
  }

  public ItemDelegate<T> getDelegate(int type) {
    return delegates.get(type);
  }

  public abstract static class ItemDelegate<I extends LayoutItem> {

    public abstract int getLayoutId();

    public abstract void bindView(Context context,
        int index,
        I data,
        Holder holder,
        IntentListener listener);

    public abstract void recycleView(Holder holder);
  }

  public static class Holder extends RecyclerView.ViewHolder {

    /**
     * Per-holder cache of views by id; an id that is not found is looked up again on every call,
     * because its null entry reads as a miss.
     */
    private SparseArray<View> views;
    private ItemDelegate delegate;

    public Holder(View itemView) {
      super(itemView);
      views = new SparseArray<>();
    }

    public void setDelegate(ItemDelegate delegate) {
      this.delegate = delegate;
    }

    public ItemDelegate getDelegate() {
      return delegate;
    }

    @SuppressWarnings("unchecked")
    public <E extends View> E findView(int viewId) {
      View view = views.get(viewId);
      if (view == null) {
        view = itemView.findViewById(viewId);
        views.put(viewId, view);
      }
      return (E) view;
    }

    public static Holder create(Context context, ViewGroup container, int layoutId) {
      View view = LayoutInflater.from(context).inflate(layoutId, container, false);
      return new Holder(view);
    }
  }
}
