package com.meizu.payservice.ui.unopen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meizu.payservice.R;
import com.meizu.payservice.a.CardInfo;
import com.meizu.payservice.b.CommonUtil;
import com.meizu.payservice.b.UiNavigator;
import com.meizu.payservice.logic.data.db.CardRepository;
import com.meizu.payservice.ui.CommonActivity;

import java.util.List;

/**
 * Lists the cards that can still be opened (card rows with status 1); a click opens the card.
 */
public class UnopenCardListActivity extends CommonActivity implements AdapterView.OnItemClickListener {

    private ListView listView;
    private UnopenCardAdapter adapter;

    public interface UnopenCardListCallback {
        void onUnopenCardListLoaded(List<CardInfo> cards);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unopen_card_list);
        setupActionBar(null);

        listView = (ListView) findViewById(R.id.list);
        adapter = new UnopenCardAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        showLoading(R.string.processing);
        CardRepository.getInstance(this).queryUnopenCardsAsync(new UnopenCardListCallback() {
            @Override
            public void onUnopenCardListLoaded(final List<CardInfo> cards) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        adapter.clear();
                        adapter.addAll(cards);
                    }
                });
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CardInfo card = adapter.getItem(position);
        UiNavigator.jumpOpenCard(this, 1, card.aid, card.name, card.type, card.fee, card.spId,
                card.paymentChannel, card.extData);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private static class UnopenCardAdapter extends ArrayAdapter<CardInfo> {

        UnopenCardAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.unopen_card_list_item, parent, false);
            }
            CardInfo card = getItem(position);
            ((TextView) convertView.findViewById(R.id.card_name)).setText(card.name);
            ((TextView) convertView.findViewById(R.id.card_fee)).setText(
                    getContext().getString(R.string.card_balance_with_unit, CommonUtil.formatAmount(card.fee)));
            return convertView;
        }
    }
}
