/*
 * Main screen of the traffic-selling flow: the user enters or picks a phone number, a lookup
 * request is sent, and the returned products or a failure message are shown. The embedded
 * SellPhoneAutoFillView reports numbers through onPhoneSelected and onPhoneCleared. A supported
 * number starts a request through the base class's requester, and onLookupResult receives the
 * outcome. Bus events carry contact-pick requests and looked-up contacts, which flow back into the
 * phone input. showState switches the visible views among five screen states, and requestPending
 * stops a second request from starting while one is in flight.
 */
package com.opera.max.ui.v5.trafficsell;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.opera.max.core.sell.PhoneLookupRequest;
import com.opera.max.core.sell.PhoneLookupResponse;
import com.opera.max.core.util.BusRegistry;
import com.opera.max.core.util.SellStatistics;

public class SellMainFragment extends SellBaseFragment implements PhoneSelectionListener {

    private SellPhoneAutoFillView phoneInput;

    private View failedContainer;

    private Button retryButton;

    private SellStepTextView stepView;

    private View loadingContainer;

    GridView productGrid;

    private ProductAdapter productAdapter;

    private ImageView loadingIcon;

    private TextView requestDescription;

    private Animation loadingAnimation;

    private TextView productActivityText;

    TextView operatorText;

    /**
     * Set when a lookup is sent; cleared on any result or when the number is cleared. While it is
     * set, onPhoneSelected ignores new numbers.
     */
    private boolean requestPending;

    /**
     * Last number accepted by onPhoneSelected, reused by the retry button.
     */
    PhoneNumberInfo selectedPhone;

    private Button faqButton;

    @Override
    protected final String getTitle() {
        return getString(SellHelper.getStringId("v5_sell_traffic_sell"));
    }

    @Override
    protected final void onActionClick() {
        // Clicks and navigation are ignored whenever isActive returns false.
        if (isActive()) {
            showFragment(this, new SellStartEvent());
            SellStatistics.logActionClick();
        }
    }

    @Override
    protected final boolean onBackPressed() {
        if (isActive()) {
            getActivity().finish();
            return true;
        }
        return false;
    }

    @Override
    protected final void onHomeClick() {
        if (isActive()) {
            getActivity().finish();
        }
    }

    @Override
    protected final int getActionIcon() {
        return 0;
    }

    @Override
    public final void onLookupResult(int result, PhoneLookupResponse response) {
        // Cleared first so a new number can be looked up whatever this result was.
        requestPending = false;

        if (result == 1001) { // error response
            showState(State.REQUEST_FAILED);
        } else if (result == 1000 && response != null) { // success response
            // The operator line is the location followed directly by the operator name, with no
            // separator; it is hidden when there is no operator name.
            if (TextUtils.isEmpty(response.operatorName)) {
                operatorText.setVisibility(View.INVISIBLE);
            } else {
                operatorText.setVisibility(View.VISIBLE);
                operatorText.setText(response.location + response.operatorName);
            }

            // A success with a null or empty product list is shown as no valid product rather than
            // as an empty grid.
            if (response.products != null && response.products.size() > 0) {
                productAdapter.setProducts(response.products);
                showState(SellMainFragment.State.SUCCESS);
            } else {
                showState(SellMainFragment.State.NO_VALID_PRODUCT);
            }

            // Set after showState because neither SUCCESS nor NO_VALID_PRODUCT touches this text,
            // whereas LOADING and NONE_INPUT clear it.
            if (!TextUtils.isEmpty(response.activityDescription)) {
                productActivityText.setText(response.activityDescription);
            }
        } else { // request error
            // Reached for any other result code, and also for 1000 with a null response.
            showState(State.NO_VALID_PRODUCT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layouts and view IDs are looked up by name through SellHelper.
        View view = inflater.inflate(SellHelper.getLayoutId("v5_sell_fragment_main"), container, false);
        productGrid = (GridView) view.findViewById(SellHelper.getViewId("v5_sell_product_grid"));
        phoneInput = (SellPhoneAutoFillView) view.findViewById(SellHelper.getViewId("sell_input_phone"));
        stepView = (SellStepTextView) view.findViewById(SellHelper.getViewId("v5_sell_step_view"));
        failedContainer = view.findViewById(SellHelper.getViewId("v5_sell_failed_container"));
        loadingIcon = (ImageView) view.findViewById(SellHelper.getViewId("v5_sell_loading"));
        loadingContainer = view.findViewById(SellHelper.getViewId("v5_sell_loading_container"));
        requestDescription = (TextView) view.findViewById(SellHelper.getViewId("v5_sell_request_des"));
        retryButton = (Button) view.findViewById(SellHelper.getViewId("v5_sell_try_again"));
        operatorText = (TextView) view.findViewById(SellHelper.getViewId("v5_sell_operator"));
        productActivityText = (TextView) view.findViewById(SellHelper.getViewId("v5_sell_product_activity"));

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry re-runs the lookup for the last accepted number and does nothing if no
                // number has been accepted yet.
                if (selectedPhone != null) {
                    onPhoneSelected(selectedPhone);
                }
            }
        });

        faqButton = (Button) view.findViewById(SellHelper.getViewId("v5_sell_faq"));
        faqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isActive()) {
                    startActivity(new Intent(getActivity(), SellFaqActivity.class));
                }
            }
        });

        productAdapter = new ProductAdapter(this);
        productGrid.setAdapter(productAdapter);

        initActionBar();
        // From here on, the phone input drives onPhoneSelected and onPhoneCleared.
        phoneInput.setListener(this);
        loadingAnimation = AnimationUtils.loadAnimation(getActivity(), SellHelper.getAnimId("v5_sell_loading"));
        // The screen starts in the empty-input state.
        showState(State.NONE_INPUT);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registered on attach and unregistered on detach, so the onEventMainThread handlers
        // receive bus events only while the fragment is attached.
        BusRegistry.register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BusRegistry.unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request code 1 is the contact pick
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            Uri contactUri = data.getData();
            ContactPickResult pickResult = SellHelper.queryContact(contactUri, getActivity());
            // A failed query or a contact with no numbers passes null, which makes the input show
            // a not-a-phone toast. Several numbers open a chooser dialog, and exactly one fills
            // the input directly.
            if (pickResult == null || pickResult.numbers.size() == 0) {
                phoneInput.setSelectedPhone((PhoneNumberInfo) null);
            } else if (pickResult.numbers.size() > 1) {
                ContactChooserDialog dialogFragment = new ContactChooserDialog(getActivity(), pickResult);
                SellHelper.showDialog(getFragmentManager(), dialogFragment);
            } else if (pickResult.numbers.size() == 1) {
                PhoneNumberInfo phoneInfo = new PhoneNumberInfo(pickResult.name, pickResult.numbers.get(0));
                phoneInput.setSelectedPhone(phoneInfo);
            }
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(PhoneLookupEvent event) {
        phoneInput.setSelectedPhone(new PhoneNumberInfo(event.name, event.number));
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(PickContactEvent event) {
        // Launch contact chooser
        Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Started with request code 1, the code that onActivityResult checks for.
        getActivity().startActivityForResult(i, 1);
    }

    private void showState(State newState) {
        // Any running animation is cleared first so that only the LOADING state spins the icon.
        loadingIcon.clearAnimation();
        switch (newState) {
            case NONE_INPUT:
                productActivityText.setText("");
                stepView.setVisibility(View.VISIBLE);
                failedContainer.setVisibility(View.GONE);
                loadingContainer.setVisibility(View.GONE);
                operatorText.setVisibility(View.INVISIBLE);
                productGrid.setVisibility(View.GONE);
                faqButton.setVisibility(View.VISIBLE);
                break;
            case LOADING:
                productActivityText.setText("");
                stepView.setVisibility(View.GONE);
                failedContainer.setVisibility(View.GONE);
                loadingContainer.setVisibility(View.VISIBLE);
                productGrid.setVisibility(View.GONE);
                loadingIcon.startAnimation(loadingAnimation);
                operatorText.setVisibility(View.INVISIBLE);
                faqButton.setVisibility(View.GONE);
                break;
            // REQUEST_FAILED and NO_VALID_PRODUCT share failedContainer. The failed state shows
            // the retry button, while the no-product state hides it and shows the no-package text
            // instead.
            case REQUEST_FAILED:
                stepView.setVisibility(View.GONE);
                failedContainer.setVisibility(View.VISIBLE);
                loadingContainer.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
                productGrid.setVisibility(View.GONE);
                operatorText.setVisibility(View.INVISIBLE);
                faqButton.setVisibility(View.GONE);
                break;
            // operatorText and productActivityText are left as onLookupResult set them.
            case SUCCESS:
                stepView.setVisibility(View.GONE);
                failedContainer.setVisibility(View.GONE);
                loadingContainer.setVisibility(View.GONE);
                productGrid.setVisibility(View.VISIBLE);
                faqButton.setVisibility(View.VISIBLE);
                break;
            case NO_VALID_PRODUCT:
                stepView.setVisibility(View.GONE);
                failedContainer.setVisibility(View.VISIBLE);
                loadingContainer.setVisibility(View.GONE);
                requestDescription.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.GONE);
                productGrid.setVisibility(View.GONE);
                requestDescription.setText(SellHelper.getStringId("v5_sell_no_valid_package"));
                faqButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public final void onPhoneSelected(PhoneNumberInfo phoneInfo) {
        // Logged on every call, including calls that are ignored below.
        SellStatistics.logPhoneInput();

        // A null number, or one that arrives while a lookup is pending, is dropped, so repeated
        // reports of the same complete number send only one request.
        if (phoneInfo != null && !requestPending) {
            selectedPhone = phoneInfo;

            if (!SellHelper.isSupportedNumber(phoneInfo.number)) {
                operatorText.setText(getString(SellHelper.getStringId("v5_sell_not_support_this_number")));
                // showState(NONE_INPUT) hides operatorText, so it is made visible again afterwards
                // to show the unsupported-number message.
                showState(State.NONE_INPUT);
                operatorText.setVisibility(View.VISIBLE);
            } else {
                PhoneLookupRequest request = new PhoneLookupRequest();
                request.phoneNumber = phoneInfo.number;
                getRequester().request(request);
                // Marked pending once the request is handed off; cleared again in onLookupResult
                // or onPhoneCleared.
                requestPending = true;
                showState(State.LOADING);
            }

        }
    }

    @Override
    public final void onPhoneCleared() {
        // Cancels any in-flight lookup and clears the flag, so the next complete number can start
        // a new request.
        getRequester().cancel();
        requestPending = false;
        showState(SellMainFragment.State.NONE_INPUT);
    }

    private enum State {
        NONE_INPUT,
        LOADING,
        REQUEST_FAILED,
        SUCCESS,
        NO_VALID_PRODUCT
    }

}
