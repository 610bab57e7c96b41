/*
 * Screen where the user types or scans a bank card number and submits it to start adding or
 * deleting a card, chosen by the "isDelete" extra of the hosting activity's intent. Text edits
 * enable the next-step button and clear any shown error. A next-step click shows a loading overlay
 * and calls the card operations object, whose outcome arrives later as a Bundle on the default
 * EventBus. onCardEvent then either forwards to ConfirmCardInfoActivity or hides the overlay and
 * may show the error view. The overlay is also hidden on resume and when the prepare call returns
 * -1.
 */
package com.meizu.flyme.wallet.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.activity.ConfirmCardInfoActivity;
import com.meizu.flyme.wallet.activity.ScanCardActivity;
import com.meizu.flyme.wallet.downloadmanager.CardWalletHelper;
import com.meizu.textinputlayout.TextInputLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddBankCardFragment extends BaseFragment implements TextWatcher, View.OnClickListener {

    public static AddBankCardFragment newInstance() {
        return new AddBankCardFragment();
    }

    /**
     * Read once in onViewCreated; it picks the toolbar title and whether next-step calls
     * prepareDeleteCard or prepareApplyCard.
     */
    private boolean deleteMode;
    private Context context;
    private Button nextStepButton;
    private EditText cardNumberEdit;
    private View errorView;
    private FrameLayout loadingLayout;

    /**
     * Enabling the options menu here lets the toolbar's home (back) item reach
     * onOptionsItemSelected.
     */
    public AddBankCardFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_bank_card, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The flag comes from the activity's intent, not fragment arguments, and add mode is used
        // when the extra is absent.
        deleteMode = getActivity().getIntent().getBooleanExtra("isDelete", false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.mz_titlebar_ic_back);
        if (deleteMode) {
            toolbar.setTitle(getString(R.string.delete_a_card));
        } else {
            toolbar.setTitle(getString(R.string.add_bank_card));
        }
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);


        loadingLayout = (FrameLayout) view.findViewById(R.id.loadingViewLayout);

        TextInputLayout mTextlayout = (TextInputLayout) view.findViewById(R.id.txtinputlayout);
        mTextlayout.setHintTextAppearance(R.style.myhintTextAppearance);
        mTextlayout.setCollapsedTextColor(getResources().getColor(R.color.font_light_black));
        cardNumberEdit = (EditText) view.findViewById(R.id.card_no_edit);
        nextStepButton = (Button) view.findViewById(R.id.next_step);
        ImageView scanNumberView = (ImageView) view.findViewById(R.id.scan_card_no);
        errorView = view.findViewById(R.id.error);

        cardNumberEdit.addTextChangedListener(this);
        scanNumberView.setOnClickListener(this);

        // Starts disabled because the field is empty; onTextChanged enables it once enough
        // characters are typed.
        nextStepButton.setEnabled(false);
        nextStepButton.setOnClickListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled by returning true, but only home has an effect, which
        // is to close the activity.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan_card_no:
                // Request code 0 is not checked later: onActivityResult accepts any result that
                // carries data.
                startActivityForResult(new Intent(getActivity(), ScanCardActivity.class), 0);
                break;

            case R.id.next_step:
                int status;
                // The overlay stays visible until a card event, a -1 status or onResume hides it.
                loadingLayout.setVisibility(View.VISIBLE);
                if (deleteMode) {
                    // The number is trimmed before it is sent, while the enable check in
                    // onTextChanged counts the untrimmed length.
                    status = CardWalletHelper.getCardOperations().prepareDeleteCard(cardNumberEdit.getText().toString().trim());
                } else {
                    status = CardWalletHelper.getCardOperations().prepareApplyCard(cardNumberEdit.getText().toString().trim());
                }

                // A -1 status is handled as an immediate failure, so the overlay is hidden at
                // once; any other value leaves it up while the EventBus reply is awaited.
                if (status == -1) {
                    loadingLayout.setVisibility(View.GONE);
                }
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so onCardEvent receives Bundles posted to
        // the default bus throughout that span.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Any edit hides an error left from an earlier attempt.
        if (errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }

        // Enabled only above 14 characters: a 16-digit number enables the button, a 14-digit one
        // does not.
        nextStepButton.setEnabled(cardNumberEdit.getText().length() > 14);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Subscribe
    public void onCardEvent(Bundle mData) {
        // State 2 with type 8 is handled as success; for state 3 the type is first mapped by
        // getCallbackType and only code 8 shows the error view. Other combinations change nothing.
        int mState = mData.getInt("MSG_EXE_STATE");
        int mType = mData.getInt("MSG_EXE_TYPE");
        String mAppletID = mData.getString("appletID");
        if (mState == 2) {
            switch (mType) {
                case 8:
                    // Reuses the host activity's own intent, so its extras, such as "isDelete",
                    // travel along with the added card number.
                    Intent mIntent = getActivity().getIntent();
                    mIntent.setClass(getActivity(), ConfirmCardInfoActivity.class);
                    mIntent.putExtra("cardNumber", cardNumberEdit.getText().toString().trim());
                    loadingLayout.setVisibility(View.GONE);
                    startActivity(mIntent);
                    break;
            }

        } else if (mState == 3) {
            if (isLoading()) {
                loadingLayout.setVisibility(View.GONE);
            }
            int mErrorCode = CardWalletHelper.getCardOperations().getCallbackType(mData.getInt("MSG_EXE_TYPE"));
            switch (mErrorCode) {
                case 8:
                    errorView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data, such as from a cancelled scan, leaves the field unchanged; otherwise
        // setText fires onTextChanged, which re-evaluates the button and hides the error.
        if (data != null) {
            String cardNumber = data.getStringExtra("cardNumber");
            cardNumberEdit.setText(cardNumber);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears an overlay left from a pending request when the fragment becomes visible again,
        // such as after returning from ConfirmCardInfoActivity.
        if (isLoading()) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    private boolean isLoading() {
        return loadingLayout.getVisibility() == View.VISIBLE;
    }
}
