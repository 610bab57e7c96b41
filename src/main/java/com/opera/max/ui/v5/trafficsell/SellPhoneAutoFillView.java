/*
 * Compound phone-number input that offers suggestions, autofills a number, and tells a
 * PhoneSelectionListener when the entry becomes complete or is cleared. After inflation it wires
 * an autocomplete field to a suggestion adapter and starts a SuggestionLoadTask and a
 * PhoneFilterTask. On attach it adds a text watcher and, after a short delay, either autofills
 * from the adapter or shows the keyboard. updateInputState classifies the text by length as empty,
 * typing or complete, drives the dropdown and description, and calls the listener. The action icon
 * either requests a contact pick or clears the field, depending on that state.
 */
package com.opera.max.ui.v5.trafficsell;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.opera.max.core.util.BusRegistry;
import com.opera.max.core.util.KeyboardUtils;

public class SellPhoneAutoFillView extends LinearLayout {
    private TextView descriptionText;

    SellAutoCompleteTextView phoneInput;

    private ImageView actionIcon;

    PhoneSuggestionAdapter suggestionAdapter;

    @SuppressWarnings("unused")
    public SellPhoneAutoFillView(Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public SellPhoneAutoFillView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        suggestionAdapter = new PhoneSuggestionAdapter(this);
        LayoutInflater.from(getContext()).inflate(SellHelper.getLayoutId("v5_sell_phone_autofill_view"), this);
        actionIcon = (ImageView) findViewById(SellHelper.getViewId("v5_sell_auto_fill_action"));
        actionIcon.setOnClickListener(iconClickListener);
        phoneInput = (SellAutoCompleteTextView) findViewById(SellHelper.getViewId("v5_sell_auto_fill_phone"));
        phoneInput.setAdapter(suggestionAdapter);
        descriptionText = (TextView) findViewById(SellHelper.getViewId("v5_sell_auto_fill_descritpion"));

        // Starts in the empty state so the icon shows the contact-pick image.
        inputState = 1;
        updateIcon();

        new SuggestionLoadTask(this).execute();
        new PhoneFilterTask(this).execute();
    }

    private PhoneTextWatcher textWatcher;

    private PhoneSelectionListener listener;

    private Handler handler;

    // 1: empty, 2: typing, 3: complete number
    int inputState;

    /**
     * Zero characters is state 1, 1 to 12 characters is state 2, and 13 or more is state 3. In
     * states 1 and 2 the suggestions are refiltered, the dropdown is shown and the listener is
     * told the number is cleared; in SellMainFragment this cancels any pending lookup. In state 3
     * the listener receives the adapter's description and the normalized number.
     */
    protected final void updateInputState() {
        int newInputState = inputState;
        final CharSequence text = phoneInput.getText();

        if (text.length() == 0) {
            newInputState = 1;
            suggestionAdapter.getFilter().filter(phoneInput.getText());
            phoneInput.showDropDown();
            if (listener != null) {
                listener.onPhoneCleared();
            }
        } else if (text.length() < 13) {
            newInputState = 2;
            suggestionAdapter.getFilter().filter(phoneInput.getText());
            phoneInput.showDropDown();
            // Typing clears the description, which is set only once a number is complete or
            // autofilled.
            descriptionText.setText("");
            if (listener != null) {
                listener.onPhoneCleared();
            }
        } else { // complete number entered, hand it to the listener
            newInputState = 3;
            phoneInput.dismissDropDown();

            String description = suggestionAdapter.getDescription(phoneInput.getText().toString());
            descriptionText.setText(description);

            if (listener != null) {
                PhoneNumberInfo phoneInfo = new PhoneNumberInfo(description, SellHelper.normalizeNumber(phoneInput.getText().toString()));
                listener.onPhoneSelected(phoneInfo);
                KeyboardUtils.hideKeyboard(phoneInput);
            }
        }

        // The icon is redrawn only when the state actually changes.
        if (inputState != newInputState) {
            inputState = newInputState;
            updateIcon();
        }
    }

    private void updateIcon() {
        switch (inputState) {
        case 1:
            actionIcon.setImageResource(SellHelper.getDrawableId("v5_sell_contract_icon"));
            // Returning to the empty state also clears the description.
            descriptionText.setText("");
            return;
        case 2:
            actionIcon.setImageResource(SellHelper.getDrawableId("v5_sell_delete_icon"));
            return;
        // A complete number shows the same delete icon as the typing state.
        case 3:
            actionIcon.setImageResource(SellHelper.getDrawableId("v5_sell_delete_icon"));
        default:
            return;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Text and click listeners are added here and removed in onDetachedFromWindow, so a
        // re-attached view does not end up with two watchers.
        textWatcher = new PhoneTextWatcher(this, phoneInput);
        phoneInput.addTextChangedListener(textWatcher);
        phoneInput.setOnClickListener(inputClickListener);

        handler = new Handler(Looper.getMainLooper());
        // The autofill attempt runs 200 ms after attach; onDetachedFromWindow cancels it if the
        // view leaves first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PhoneNumberInfo phone = suggestionAdapter.getAutoFillPhone();
                if (phone == null) {
                    KeyboardUtils.showKeyboard(phoneInput);
                } else {
                    applyAutoFill(phone.name, phone.number);
                    phoneInput.dismissDropDown();
                }
            }
        }, 200L);
    }

    public final void setListener(PhoneSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        phoneInput.removeTextChangedListener(textWatcher);
        phoneInput.setOnClickListener(null);
        // Drops the pending autofill runnable; a new handler is created on the next attach.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    private final View.OnClickListener iconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // In the empty state the icon posts a contact-pick request on the bus, which
            // SellMainFragment handles. Otherwise it empties the field and recomputes the state,
            // which notifies the listener.
            if (inputState == 1) {
                BusRegistry.post(new PickContactEvent());
            } else {
                phoneInput.setText("");
                updateInputState();
            }
        }
    };

    private final View.OnClickListener inputClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            KeyboardUtils.hideKeyboard(phoneInput);
        }
    };

    final void applyAutoFill(String description, String phone) {
        // Compared against the raw number. When it matches the shown text, only the dropdown and
        // keyboard are dismissed and the description is left unchanged.
        if (!phone.equals(phoneInput.getText().toString())) {
            phoneInput.setText(SellHelper.formatNumber(phone));
            descriptionText.setText(description);
        } else {
            phoneInput.dismissDropDown();
            KeyboardUtils.hideKeyboard(phoneInput);
        }
    }

    public final void setSelectedPhone(PhoneNumberInfo selectedPhone) {
        // Resets the field with an empty number first. If the field is already empty, this call
        // only dismisses the dropdown and keyboard.
        applyAutoFill("", "");
        if (selectedPhone == null) {
            // A null selection, which SellMainFragment sends for a contact without numbers, shows
            // a not-a-phone toast.
            Toast.makeText(getContext(), SellHelper.getStringId("v5_sell_is_not_phone"), Toast.LENGTH_SHORT).show();
        } else {
            applyAutoFill(selectedPhone.name, selectedPhone.number);
            phoneInput.dismissDropDown();
        }
    }

}
