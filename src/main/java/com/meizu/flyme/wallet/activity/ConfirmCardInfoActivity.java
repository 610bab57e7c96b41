/*
 * Collects the verification details that a card apply or delete request needs and hands them to
 * the card operations helper. onCreate reads the element list stored under "appTransElements" in
 * the helper's extra bundle. For each known element ID it builds a text input, a spinner for ID 2,
 * or only the SMS flag for ID 5. Once every shown field has text, the done button submits, either
 * at once or after SmsAuthCodeActivity returns an auth code. collectTransElements writes each
 * value into the element bundles in place, and submit passes them to deleteCard or applyCard.
 * Progress and completion then arrive as EventBus events, which close the dialog and either open
 * the card list or show the error view.
 */
package com.meizu.flyme.wallet.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meizu.flyme.wallet.base.activity.WalletBaseActivity;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.downloadmanager.CardWalletHelper;
import com.meizu.flyme.wallet.model.BusEvent;
import com.meizu.textinputlayout.TextInputLayout;
import com.unionpay.tsmservice.widget.UPSaftyKeyboard;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the text watcher for every input field and as the done button's click listener, so one
 * onTextChanged sets the button state for all fields.
 */
public class ConfirmCardInfoActivity extends WalletBaseActivity implements TextWatcher, View.OnClickListener {
    /**
     * Each field stays null when its element ID is not in the element list; bindLayout and isEmpty
     * treat null as an absent field.
     */
    private EditText nameInput, idCardInput, phoneInput, pinInput, cvvInput, expiryInput;
    private Button doneButton;
    private TextInputLayout nameLayout, idCardLayout, phoneLayout, pinLayout, cvvLayout, expiryLayout;
    /**
     * selectedType is set by the type spinner and authCode by the SMS result; both stay null until
     * then and are sent as the values of elements 2 and 5.
     */
    private String appletType, authCode, cardNumber, selectedType;
    private LinearLayout container;
    private View errorView;
    private ProgressDialog progressDialog;
    /**
     * Created only in setupKeyboard, which runs only when a PIN field exists; collectTransElements
     * reads the encrypted PIN from it for element 9.
     */
    private UPSaftyKeyboard keyboard = null;
    private Spinner typeSpinner;
    /**
     * Shared by every progress task and cancelled in onDestroy, which discards any task still
     * scheduled on it.
     */
    private Timer timer = new Timer();
    TimerTask progressTask;
    /**
     * Counts simulated delete progress steps; showProgress resets it to zero and the timer task
     * advances it.
     */
    private int progressTicks = 0;

    /**
     * Mirrors the safety keyboard's input as asterisks in the PIN field, so only the keyboard
     * holds the digits. keyCode is compared with the current length for values 0 to 6: below it,
     * one character is removed; above it, one asterisk is added. For example, with "***" shown,
     * keyCode 4 gives "****" and keyCode 2 gives "**".
     */
    final UPSaftyKeyboard.OnEditorListener editorListener = new UPSaftyKeyboard.OnEditorListener() {
        @Override
        public void onEditorChanged(int keyCode) {
            final int len = pinInput.getText().length();
            if (0 <= keyCode && keyCode <= 6) {
                String text = "";
                if (keyCode < len) {
                    text = pinInput.getText().toString().substring(0, len - 1);
                } else if (keyCode > len) {
                    text = pinInput.getText() + "*";
                }

                pinInput.setText(text);
                // Moves the cursor after the last asterisk, because replacing the whole text would
                // otherwise leave it at the start.
                pinInput.setSelection(text.length());
            }
        }
    };

    /**
     * Set when element 5 is in the list; onClick then goes through SmsAuthCodeActivity before
     * submitting.
     */
    private boolean needSmsAuth = false;
    /**
     * Read from the "isDelete" extra. It chooses deleteCard over applyCard, sets the dialog
     * message, and selects timer-driven rather than event-driven progress.
     */
    private boolean isDelete = false;
    /**
     * Element bundles from the helper's extra bundle; collectTransElements fills in their values
     * in place.
     */
    private Parcelable[] transElements;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so that card events are received; onDestroy unregisters it, and
        // onDestroy also runs after the early finish below.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_confrim_card_info);

        final Resources resources = getResources();
        // Display details come from the nested "appDetail" bundle; each value falls back to an
        // empty string when that bundle is missing.
        final Bundle cardDetail = CardWalletHelper.getCardOperations().getExtraBundle().getBundle("appDetail");
        cardNumber = getIntent().getStringExtra("cardNumber");
        isDelete = getIntent().getBooleanExtra("isDelete", false);
        ImageView logoView = ((ImageView) findViewById(R.id.bank_card_logo));
        TextView providerView = (TextView) findViewById(R.id.bank_card_provider);
        String cardProvider = null != cardDetail ? cardDetail.getString("appletName") : "";
        String cardProviderLogo = null != cardDetail ? cardDetail.getString("cardProviderLogo") : "";
        appletType = null != cardDetail ? cardDetail.getString("appletType") : "";
        // A result of -1 is treated as "no name resource for this applet type", so the type text
        // is left empty.
        final int cardTypeNameId = CardWalletHelper.getCardTypeName(appletType);
        final String cardType = -1 != cardTypeNameId ? getString(cardTypeNameId) : "";
        Glide.with(this).load(cardProviderLogo).into(logoView);
        // Shows the first four characters of the applet name, the card type, and the last four
        // digits of the card number. For example, "6222021234567890" ends in "7890". The card
        // number needs at least four characters; a shorter applet name is shown whole.
        providerView.setText((null != cardProvider ? cardProvider.substring(0, Math.min(4, cardProvider.length())) : "")
                + cardType + " "
                + getString(R.string.last_card_no)
                + cardNumber.substring(cardNumber.length() - 4));

        container = (LinearLayout) findViewById(R.id.layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.mz_titlebar_ic_back);
        toolbar.setTitle(getResources().getString(R.string.verify_bank_card_info));
        setSupportActionBar(toolbar);
        errorView = findViewById(R.id.error);

        doneButton = (Button) findViewById(R.id.done);
        // Starts disabled; onTextChanged enables it once every field shown has text.
        doneButton.setEnabled(false);
        doneButton.setOnClickListener(this);

        // Row size for the type spinner; text fields get their own params in bindLayout.
        final LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.mz_list_item_height));
        final int paddingTop = resources.getDimensionPixelSize(R.dimen.mz_alert_dialog_edittext_line_spacing);

        final Bundle request = CardWalletHelper.getCardOperations().getExtraBundle();
        // Without an element list there is nothing to collect or submit, so the screen closes at
        // once.
        transElements = request.getParcelableArray("appTransElements");
        if (null == transElements) {
            finish();
            return;
        }

        // Builds the views for each element ID but does not add them yet. The adding order below
        // fixes the on-screen order, whatever order the list has.
        for (final Parcelable element : transElements) {
            final Bundle metaData = (Bundle) element;
            final int transElementID = metaData.getInt("transElementID");
            switch (transElementID) {
                case 1:
                    // Each created field's view ID is its element ID, 1 in this case.
                    nameInput = createEditText(transElementID, metaData, paddingTop);
                    nameLayout = wrapInLayout(nameInput);
                    break;
                case 2:
                    typeSpinner = new Spinner(this, Spinner.MODE_DROPDOWN);
                    // The ID and name arrays are read in parallel: the name at position n maps to
                    // typeIds[n], so the two arrays need the same length.
                    final String[] typeIds = resources.getStringArray(R.array.types_id);
                    final String[] types = resources.getStringArray(R.array.types_name);
                    final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_spinner, types);
                    adapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
                    typeSpinner.setAdapter(adapter);
                    typeSpinner.setDropDownVerticalOffset(
                            resources.getDimensionPixelSize(R.dimen.mz_list_item_height_small));
                    typeSpinner.setDropDownWidth(resources.getDimensionPixelSize(R.dimen.dropdownitem_width));
                    typeSpinner.setDropDownHorizontalOffset(resources.getDimensionPixelSize(R.dimen.dropdownitem_offset));
                    typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Stores the ID that matches the chosen name; collectTransElements
                            // sends it as the value of element 2.
                            selectedType = typeIds[position];
                            ((TextView) view).setTextColor(Color.BLACK);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            //Do Nothing
                        }
                    });

                    break;
                case 3:
                    idCardInput = createEditText(transElementID, metaData, paddingTop);
                    idCardLayout = wrapInLayout(idCardInput);
                    break;
                case 4:
                    phoneInput = createEditText(transElementID, metaData, paddingTop);
                    phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // The length filter cuts input at 11 characters, so longer pasted text is
                    // truncated.
                    phoneInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
                    phoneLayout = wrapInLayout(phoneInput);
                    break;
                case 5:
                    // Element 5 needs no field here; its value is the auth code that
                    // SmsAuthCodeActivity returns.
                    needSmsAuth = true;
                    break;
                case 9:
                    pinInput = createEditText(transElementID, metaData, paddingTop);
                    pinLayout = wrapInLayout(pinInput);
                    break;
                case 11:
                    cvvInput = createEditText(transElementID, metaData, paddingTop);
                    cvvInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                    cvvInput .setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
                    cvvLayout = wrapInLayout(cvvInput);
                    break;
                case 12:
                    expiryInput = createEditText(transElementID, metaData, paddingTop);
                    expiryInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // Expiry takes up to four digits and is sent as typed after trimming, with no
                    // format check in this class.
                    expiryInput .setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
                    expiryLayout = wrapInLayout(expiryInput);
                    break;

            }
        }

        // Each bindLayout call adds its field only when that field was created, so absent elements
        // leave no row or divider. Expiry is placed before CVV here.
        bindLayout(nameInput, nameLayout);

        if (null != typeSpinner) {
            container.addView(typeSpinner, params);
            addDivider(container);
        }

        bindLayout(idCardInput, idCardLayout);
        bindLayout(phoneInput, phoneLayout);
        bindLayout(pinInput, pinLayout);
        bindLayout(expiryInput, expiryLayout);
        bindLayout(cvvInput, cvvLayout);

        // The safety keyboard is set up only when there is a PIN field, so keyboard stays null
        // otherwise and onPause checks for that.
        if (null != pinInput) {
            setupKeyboard(resources);
        }
    }

    /**
     * Wraps a field in a floating-hint layout; both the bottom margin and the top padding use the
     * nested-item margin dimension.
     */
    private TextInputLayout wrapInLayout(EditText editText) {

        final int marginTop = getResources().getDimensionPixelSize(R.dimen.mz_list_nest_item_margin_top);
        LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        margin.bottomMargin = marginTop;
        TextInputLayout layout = new TextInputLayout(this);
        layout.setHintTextAppearance(R.style.myhintTextAppearance);
        layout.setCollapsedTextColor(getResources().getColor(R.color.font_light_black));
        layout.addView(editText, margin);
        layout.setPadding(0, marginTop, 0, 0);
        return layout;
    }

    /**
     * Does nothing for a null field, which is how absent elements are skipped. Otherwise it pads
     * the wrapper, attaches this activity as text watcher so the button state follows edits, and
     * appends the row and a divider to the container.
     */
    private void bindLayout(EditText editText, TextInputLayout layout) {
        final LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.mz_list_item_height));
        final int paddingLeft = getResources().getDimensionPixelSize(R.dimen.margin_medium);
        final int paddingTop = getResources().getDimensionPixelSize(R.dimen.mz_list_item_padding_top);
        final int paddingRight = getResources().getDimensionPixelSize(R.dimen.margin_medium);
        if (null != editText) {
            layout.setPadding(paddingLeft, paddingTop, paddingRight, 0);
            editText.addTextChangedListener(this);
            container.addView(layout, params);
            addDivider(container);
        }
    }

    /**
     * Appends a full-width gray line whose height is the normal divider dimension.
     */
    private void addDivider(LinearLayout container) {
        View divider = new View(this);
        Resources resources = getResources();
        final LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.divider_normal));
        divider.setBackgroundColor(resources.getColor(R.color.divider_gray));
        container.addView(divider, params);
    }

    /**
     * The hint comes from the element's "transElementName". The null background removes the
     * default underline, leaving the added dividers to separate rows.
     */
    private EditText createEditText(int id, Bundle metaData, int paddingTop) {
        EditText editText = new EditText(this);
        editText.setTextColor(Color.BLACK);
        editText.setBackground(null);
        editText.setHint(metaData.getString("transElementName"));
        editText.setId(id);
        editText.setPadding(0, paddingTop, 0, 0);
        return editText;
    }

    /**
     * Styles the safety keyboard and makes the PIN field open it in place of the system keyboard.
     */
    private void setupKeyboard(Resources resources) {
        Drawable deleteKeyDrawable = resources.getDrawable(R.drawable.done);
        Drawable deleteKeyBg = resources.getDrawable(R.drawable.bg_safekeyboard_key);
        Drawable doneKeyDrawable = resources.getDrawable(R.drawable.sign_delete);
        Drawable doneKeyBg = resources.getDrawable(R.drawable.bg_safekeyboard_key);

        final Drawable background = new ColorDrawable(resources.getColor(R.color.bg_light_gray));

        keyboard = new UPSaftyKeyboard(this, background);
        keyboard.setDelKeyDrawableSelector(doneKeyDrawable, doneKeyBg);
        keyboard.setDoneKeyDrawableSelector(deleteKeyDrawable, deleteKeyBg);
        keyboard.setNumKeyBackgroud(resources.getDrawable(R.drawable.input_pad_num_key_bg));
        keyboard.setNumberKeySize(resources.getDimensionPixelSize(R.dimen.safekeyboard_numkey_size));
        keyboard.setTitleDrawable(resources.getDrawable(R.drawable.safe));
        keyboard.setTitleText(getString(R.string.unionpay_safe_keyboard));
        keyboard.setTitleColor(Color.BLACK);
        keyboard.setTitleHeight(75);
        keyboard.setKeyboardVibrate(true);

        final int spacing1 = resources.getDimensionPixelSize(R.dimen.safekeyboard_offset_small);
        final int spacing2 = resources.getDimensionPixelSize(R.dimen.safekeyboard_offset_large);
        keyboard.setKeyboardPadding(spacing1, spacing2, spacing1, spacing2);
        keyboard.setNumKeyMargin(spacing1, spacing1);
        keyboard.setNumberKeyColor(resources.getColor(R.color.safekeyboard_number_color));

        //hide system soft keyboard
        if (Build.VERSION.SDK_INT <= 10) {
            pinInput.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                final Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", Boolean.TYPE);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(pinInput, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each touch hides any system keyboard, attaches the mirroring listener and shows the
        // safety keyboard over the container. Returning true consumes the touch, so the field's
        // own touch handling does not run.
        pinInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(pinInput.getWindowToken(), 0);

                keyboard.setOnEditorListener(editorListener);

                keyboard.show(container);
                pinInput.setFocusable(true);
                pinInput.requestFocus();
                pinInput.setCursorVisible(true);
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen; every item reports true, whether handled or not.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // With an SMS element, the current values are collected first and sent with the phone
        // number to SmsAuthCodeActivity under request code 1; the submit then happens in
        // onActivityResult. This branch reads the phone field, which exists only when element 4 is
        // in the list.
        if (needSmsAuth) {
            final Bundle bundle = collectTransElements();
            Intent intent = new Intent(this, SmsAuthCodeActivity.class);
            intent.putExtra("extra", bundle);
            intent.putExtra("phoneNumber", phoneInput.getText().toString().trim());
            startActivityForResult(intent, 1);
        } else {
            showProgress();
            submit();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit hides a shown error. Because isEmpty counts a null field as filled, the button
        // turns on when every created field has text; for example, with only name and phone shown,
        // typing in both enables it.
        if (View.VISIBLE == errorView.getVisibility()) {
            errorView.setVisibility(View.GONE);
        }
        if (!isEmpty(nameInput) && !isEmpty(phoneInput) && !isEmpty(idCardInput)
                && !isEmpty(expiryInput) && !isEmpty(cvvInput) && !isEmpty(pinInput)) {
            doneButton.setEnabled(true);
        } else {
            doneButton.setEnabled(false);
        }
    }

    @Override

    public void afterTextChanged(Editable s) {

    }

    /**
     * True only for a field that exists and has no text; a null field returns false, so absent
     * elements never block the button.
     */
    private boolean isEmpty(EditText editText) {
        return null != editText && TextUtils.isEmpty(editText.getText());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        timer.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the safety keyboard when the screen leaves the foreground; keyboard is null when
        // there is no PIN field.
        if (null != keyboard) {
            keyboard.hide();
        }
    }

    /**
     * The outcome of the operation is not known here. A return of -1 closes the dialog at once;
     * any other value leaves it open until onCardEvent handles a later event.
     */
    private void submit() {
        final Bundle bundle = collectTransElements();
        bundle.putParcelableArray("appTransElements", transElements);
        final int ret;
        if (isDelete) {
            ret = CardWalletHelper.getCardOperations().deleteCard(bundle);
        } else {
            ret = CardWalletHelper.getCardOperations().applyCard(bundle);
        }

        if (-1 == ret) {
            progressDialog.dismiss();
        }
    }

    /**
     * Writes a "transElementValue" string into each element bundle in place, stores the array in
     * the helper's extra bundle and returns that bundle. Each case reads a field that onCreate
     * created for the same ID. Element 9 relies on keyboard existing whenever a PIN field does.
     */
    private Bundle collectTransElements() {
        for (final Parcelable element : transElements) {
            final Bundle metaData = (Bundle) element;
            final int transElementID = metaData.getInt("transElementID");
            String value = "";
            switch (transElementID) {
                case 1:    //姓名
                    value = nameInput.getText().toString().trim();
                    break;
                case 2:    //证件类型
                    value = selectedType;
                    break;
                case 3:    //证件号码
                    value = idCardInput.getText().toString().trim();
                    break;
                case 4:    //手机号码
                    value = phoneInput.getText().toString().trim();
                    break;
                case 5:    //验证码
                    value = authCode;
                    break;
                // Elements 6 and 7 get fixed values that need no input.
                case 6:
                    value = "100000";
                    break;
                case 7:
                    value = "2";
                    break;
                case 8:    //卡号
                    value = cardNumber;
                    break;
                case 9:    //密码加密
                    value = keyboard.getEncryptPin();
                    break;
                case 10:
                    // Applet type "02" gives "1"; "01" and any other type give "0".
                    value = "01".equals(appletType) ? "0" : "02".equals(appletType) ? "1" : "0";
                    break;
                case 11:    //cvv值
                    value = cvvInput.getText().toString().trim();
                    break;
                case 12:    //卡有效期
                    value = expiryInput.getText().toString().trim();
                    break;
                default:
                    // unknown elements keep their existing value
                    continue;
            }
            metaData.putString("transElementValue", value);
        }
        final Bundle bundle = CardWalletHelper.getCardOperations().getExtraBundle();
        bundle.putParcelableArray("appTransElements", transElements);
        return bundle;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            authCode = data.getStringExtra("authcode");
            showProgress();
            submit();
        }
    }

    /**
     * Builds a new non-cancelable horizontal dialog running from 0 to 100 on each call, and resets
     * progressTicks.
     */
    private void showProgress() {
        progressTicks = 0;
        progressDialog = new ProgressDialog(this);
        if (isDelete) {
            progressDialog.setMessage(getString(R.string.deleting));
        } else {
            progressDialog.setMessage(getString(R.string.download_ing) + '…');
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.show();
        // Delete progress is simulated. After 100 ms, and then every 300 ms, the task sets
        // progress to ten times the tick count: ticks 0 to 9 show 0, 10 and so on up to 90, and
        // the eleventh run cancels the task. Apply progress comes from onBusEvent instead.
        if (isDelete) {
            progressTask = new TimerTask() {
                @Override
                public void run() {
                    if (progressTicks > 9) {
                        progressTask.cancel();
                    } else {
                        progressDialog.setProgress(progressTicks * 10);
                        progressTicks++;
                    }
                }
            };
            timer.schedule(progressTask, 100, 300);
        }
    }

    @Subscribe
    public void onBusEvent(BusEvent status) {
        switch (status.evetntType) {
            case 2:
                if (!isDelete) progressDialog.setProgress(status.progress);
        }
    }

    @Subscribe
    public void onCardEvent(Bundle bundle) {
        int state = bundle.getInt("MSG_EXE_STATE");
        final int type = bundle.getInt("MSG_EXE_TYPE");
        switch (state) {
            case 2:
                switch (type) {
                    case 9:
                    case 13:
                        progressDialog.cancel();
                        progressDialog.dismiss();
                        finish();
                        final Intent intent = new Intent(this, CardListActivity.class);
                        intent.putExtra("type", "bank");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        break;
                }
                break;
            case 3:
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                switch (CardWalletHelper.getCardOperations().getCallbackType(bundle.getInt("MSG_EXE_TYPE"))) {
                    case 9:
                    case 13:
                        errorView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
