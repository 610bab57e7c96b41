package com.cyrarex.kakalib.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.taobao.imagebinder.ImagePoolBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrarex.kakalib.data.model.ProductInfo;
import com.meizu.flyme.wallet.R;

/**
 * Shows a product's name and the button that searches for it.
 */
public class ProductMsgFragment extends Fragment {

    private ImagePoolBinder imageBinder;
    private View.OnClickListener onSearchClickListener;

    public static ProductMsgFragment newInstance(ProductInfo productInfo) {
        ProductMsgFragment fragment = new ProductMsgFragment();
        Bundle args = new Bundle();
        args.putSerializable("KEY_OF_PRODUCT", productInfo);
        fragment.setArguments(args);
        return fragment;
    }

    public void setImageBinder(ImagePoolBinder imageBinder) {
        this.imageBinder = imageBinder;
    }

    public void setOnSearchClickListener(View.OnClickListener onSearchClickListener) {
        this.onSearchClickListener = onSearchClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ProductInfo productInfo = (ProductInfo) getArguments().getSerializable("KEY_OF_PRODUCT");
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(getActivity());
        name.setId(R.id.kakalib_product_name);
        name.setText(productInfo.getSearchKeyword());
        Button search = new Button(getActivity());
        search.setId(R.id.kakalib_product_search);
        search.setText(R.string.kakalib_product_search);
        search.setOnClickListener(onSearchClickListener);
        root.addView(name);
        root.addView(search);
        return root;
    }
}
