/*
 * Lists service entries in a grid, with an optional header view at adapter position 0 that shifts
 * every data index by one while it is set. Binding fills in name, icon and description, then
 * overlays download progress from downloadStates, keyed by data position. Each entry fades in only
 * the first time its position is reached. onAttachedToRecyclerView makes the header span the full
 * grid width. With nine or fewer plugins, every cell is sized so that three rows fill the screen
 * below the banner.
 */
package com.meizu.flyme.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.entry.ServiceEntry;
import com.meizu.flyme.wallet.util.DisplayInfo;
import com.meizu.flyme.wallet.util.SysUtils;

import flyme.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PluginsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private View headerView;
    private List<ServiceEntry> plugins;

    /**
     * Keyed by data position, without the header offset; a position with no entry shows no
     * overlay.
     */
    private HashMap<Integer, DownloadState> downloadStates = new HashMap<Integer, DownloadState>();
    /**
     * Highest data position already faded in, so scrolling back to earlier rows does not replay
     * the animation.
     */
    private int lastAnimatedPosition = -1;

    public enum DownloadStatus {
        DEFAULT, PREPARE, DOWNLOADING, DOWNLOADED, INSTALLING, INSTALLED, ERROR
    }

    public PluginsAdapter(Context context) {
        this.context = context;

        plugins = new ArrayList<ServiceEntry>();
    }

    public class DownloadState {
        DownloadStatus status;
        int progress;
    }

    public void setPlugins(List<ServiceEntry> plugins) {
        // The given list is stored as is and no refresh is sent; the caller must notify.
        this.plugins = plugins;
    }

    public List<ServiceEntry> getPlugins() {
        return plugins;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Tells the RecyclerView a row appeared at position 0, which is where the header sits.
        notifyItemInserted(0);
    }

    private int computeItemHeight(Context context) {
        int unitHeight;
        // The space left below the status bar, action bar, banner, bottom padding and divider
        // margin is split into three rows with integer division. For example, 1920 - 72 - 144 -
        // 600 - 48 - 16 = 1040 px, and 1040 / 3 = 346 px per row.
        unitHeight = (DisplayInfo.getInstance().screenHeight -
                flyme.support.v7.util.ResourceUtils.getStatusBarHeight(context) - flyme.support.v7.util.ResourceUtils.getAppCompatActionBarHeight(context) -
                context.getResources().getDimensionPixelOffset(R.dimen.banner_height) -
                context.getResources().getDimensionPixelOffset(R.dimen.rolling_play_widget_padding_bottom) -
                context.getResources().getDimensionPixelOffset(R.dimen.common_item_divider_margin)) / 3;
        return unitHeight;
    }

    @Override
    public int getItemCount() {
        int count = plugins == null ? 0 : plugins.size();
        if (headerView != null) {
            count++;
        }
        return count;
    }

    public int toDataPosition(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getLayoutPosition();
        // With a header, layout position 1 maps to data index 0, and the header itself maps to -1.
        return headerView != null ? position - 1 : position;
    }

    public int getPluginCount() {
        int count = getItemCount();
        count = headerView != null ? count - 1 : count;
        return count;
    }

    public ServiceEntry getPlugin(int position) {
        if (headerView != null) {
            position--;
        }
        // After the header offset is removed, the index must fall inside the list; the header
        // position and any out-of-range position give null.
        return plugins != null && plugins.size() > position && position >= 0 ? plugins.get(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks only the header, and only when one is set; every other row is type 1.
        return headerView != null && position == 0 ? 0 : 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The header takes every span of the row, while each plugin cell takes one.
                    return getItemViewType(position) == 0 ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The supplied header view is wrapped as is. The holder's findViewById lookups return null
        // for any ids the header lacks.
        if (headerView != null && viewType == 0) {
            viewHolder = new PluginViewHolder(headerView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_plugin, parent, false);
            viewHolder = new PluginViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {   // headerView
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_white));
        } else {
            // Cells get a fixed height only when there are at most nine plugins; otherwise the
            // layout's own height is kept.
            if (getPluginCount() <= 9) {
                if (getItemViewType(position) == 1) {   // not headerView
                    ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                    params.height = computeItemHeight(holder.itemView.getContext());
                    holder.itemView.setLayoutParams(params);
                }
            }
            // The position comes from the holder's layout position minus the header offset, and it
            // indexes both plugins and downloadStates.
            int dataPosition = toDataPosition(holder);
            DownloadState downloadState = downloadStates.get(dataPosition);

            final PluginViewHolder plugHolder = (PluginViewHolder) holder;
            ServiceEntry entry = plugins.get(dataPosition);
            String name = SysUtils.getLocalizedString(entry.getAppName());
            plugHolder.name.setText(name);

            // Plugin entries load a bundled drawable looked up by icon name, while the others load
            // through Glide from their URL, showing a placeholder until it arrives.
            if (entry.isPlugin()) {
                plugHolder.icon.setImageResource(SysUtils.getDrawableId(entry.getIconUrl()));
            } else {
                Glide.with(context).load(entry.getUrl()).placeholder(R.drawable.default_plugin_icon).into(plugHolder.icon);
            }

            // An entry that cannot be resolved shows the install notice followed by its source's
            // name.
            if (entry.isResolvable()) {
                plugHolder.description.setText(entry.getDescription());
            } else {
                plugHolder.description.setText(context.getResources().getString(R.string.plugin_install_notice) + entry.getSource().name);
            }
            // Set after the lines above, so a paused entry always shows the pause text unless a
            // download state below replaces it.
            if (entry.getStatus() == ServiceEntry.Status.PAUSE) {
                plugHolder.description.setText(context.getResources().getString(R.string.plugin_pause_server));
            }

            if (downloadState != null) {
                // ERROR matches no case, so this switch changes nothing for it.
                switch (downloadState.status) {
                    case DEFAULT:
                    case DOWNLOADED:
                    case INSTALLED:
                        plugHolder.shadowView.setVisibility(View.INVISIBLE);
                        plugHolder.progressBar.setVisibility(View.INVISIBLE);
                        break;
                    case PREPARE:
                        plugHolder.shadowView.setVisibility(View.VISIBLE);
                        plugHolder.progressBar.setVisibility(View.VISIBLE);
                        plugHolder.description.setText(context.getResources().getString(R.string.download_prepare));
                        break;
                    case DOWNLOADING:
                        plugHolder.shadowView.setVisibility(View.VISIBLE);
                        plugHolder.progressBar.setVisibility(View.VISIBLE);
                        plugHolder.progressBar.setProgress(downloadState.progress);
                        plugHolder.description.setText(context.getResources().getString(R.string.download_ing));
                        break;
                    case INSTALLING:
                        plugHolder.shadowView.setVisibility(View.VISIBLE);
                        // The bar is hidden while installing, and its progress is reset to 0 so a
                        // later download starts from empty.
                        plugHolder.progressBar.setVisibility(View.GONE);
                        plugHolder.progressBar.setProgress(0);
                        plugHolder.description.setText(context.getResources().getString(R.string.download_install));
                        break;
                }
            } else {
                // With no download state the overlay is hidden explicitly, since a reused holder
                // may still show one.
                plugHolder.shadowView.setVisibility(View.INVISIBLE);
                plugHolder.progressBar.setVisibility(View.INVISIBLE);
            }

            animateEntry(plugHolder.itemContainer, dataPosition);
        }
    }

    private void animateEntry(View v, int position) {
        // Only a position beyond every one animated so far fades in, so the animation runs as the
        // list is first scrolled forward.
        if (position > lastAnimatedPosition) {
            Animation anim = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
            v.startAnimation(anim);
            lastAnimatedPosition = position;
        }
    }

    public static class PluginViewHolder extends RecyclerView.ViewHolder {
        public View itemContainer;
        public ImageView icon;
        public TextView name;
        public TextView description;
        public View shadowView;
        public ProgressBar progressBar;

        public PluginViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.itemContainer);
            shadowView = itemView.findViewById(R.id.shadow_view);
            icon = (ImageView) itemView.findViewById(R.id.plugin_icon);
            name = (TextView) itemView.findViewById(R.id.plugin_name);
            description = (TextView) itemView.findViewById(R.id.plugin_desc);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }
}
