/*
 * Binds a title row and its click handling. The title text is always set, while the text2 and more
 * views are shown only when the data has showMore set and a non-null intent. A click records the
 * optional stat event and forwards the intent through the adapter's IntentListener.
 */
package com.meizu.flyme.wallet.block.title;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.assist.WalletStats;
import com.meizu.flyme.wallet.block.data.TitleData;
import com.meizu.flyme.wallet.block.recycler.IntentListener;
import com.meizu.flyme.wallet.block.recycler.MultiHolderAdapter;

public class TitleBlock extends MultiHolderAdapter.ItemDelegate<TitleData> {

  @Override
  public int getLayoutId() {
    return R.layout.block_title_layout;
  }

  @Override
  public void bindView(Context context,
      int index,
      final TitleData data,
      MultiHolderAdapter.Holder holder,
      final IntentListener listener) {
    ((TextView) holder.findView(android.R.id.text1)).setText(data.title);
    ((TextView) holder.findView(android.R.id.text2)).setVisibility(
        data.showMore && data.intent != null ? View.VISIBLE : View.GONE);
    holder.findView(R.id.more)
        .setVisibility(data.showMore && data.intent != null ? View.VISIBLE : View.GONE);
    ((LinearLayout) holder.findView(android.R.id.background)).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (listener != null) {
              if (!TextUtils.isEmpty(data.statEvent)) {
                WalletStats.logEvent(data.statEvent);
              }
              listener.onIntent(data.intent);
            }
          }
        });
  }

  @Override
  public void recycleView(MultiHolderAdapter.Holder holder) {
  }
}
