/*
 * Wraps an inflated search row holding a text field and a clear icon, and reports typing,
 * submission and clearing to one optional SearchListener. After each edit the clear icon is shown
 * while the field has text and hidden when it is empty, and the full text is passed on. The search
 * key on the soft keyboard submits the current text. Tapping the clear icon empties the field,
 * which reports the empty text through the watcher before onClearClicked runs. Each callback
 * checks the listener for null first.
 */
package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.WalletApplication;

public class SearchLayout extends LinearLayout {

    private Handler handler;
    private SearchListener searchListener;
    private EditText searchEdit;
    private ImageView clearIcon;

    /**
     * Field initializers run right after super(), so these listeners already exist when initView
     * attaches them.
     */
    private final OnClickListener clearClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Emptying the field triggers textWatcher first, so onSearchTextChanged("") reaches
            // the listener before onClearClicked.
            searchEdit.setText("");
            if (searchListener != null) {
                searchListener.onClearClicked();
            }
        }
    };
    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (searchListener != null) {
                    searchListener.onSearchSubmitted(v.getText().toString());
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        }
    };

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Decides from the length of the new text after each edit; a length of 0 hides the
            // icon.
            if (s.length() > 0) {
                setClearTextVisibile(VISIBLE);
            } else {
                setClearTextVisibile(GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (searchListener != null) {
                // Reports the field's full current text, not just the changed range.
                searchListener.onSearchTextChanged(getSearchText());
            }
        }
    };

    public SearchLayout(Context context) {
        super(context);
        initView(context);
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        handler = new Handler();

        LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout_ attributes are ignored and addView
        // supplies the LinearLayout default parameters.
        final ViewGroup view = (ViewGroup) inflator.inflate(R.layout.mc_search_layout, null);

        searchEdit = (EditText) view.findViewById(R.id.mc_search_edit);
        clearIcon = (ImageView) view.findViewById(R.id.mc_search_icon_input_clear);

        this.setEditActionListener(editorActionListener);
        this.addTextWatcher(textWatcher);
        this.setClearTextListener(clearClickListener);
        this.addView(view);
    }

    public void setEditHint(String hintText) {
        searchEdit.setHint(hintText);
    }

    public void setEditTextColor(int color) {
        searchEdit.setTextColor(color);
    }

    public void setEditHintTextColor(int color) {
        searchEdit.setHintTextColor(color);
    }

    public void hideKeyboard() {
        // Uses the application context's input method service; focus is cleared before hiding so
        // the field no longer holds the keyboard.
        final InputMethodManager imm = (InputMethodManager) WalletApplication.getInstance().getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without arguments, isActive reports whether any view is currently active in the input
        // method.
        if (imm.isActive()) {
            searchEdit.clearFocus();
            imm.hideSoftInputFromWindow(searchEdit.getApplicationWindowToken(), 0);
        }
    }

    private void setEditActionListener(TextView.OnEditorActionListener listener) {
        searchEdit.setOnEditorActionListener(listener);
    }

    private void addTextWatcher(TextWatcher textWatcher) {
        searchEdit.addTextChangedListener(textWatcher);
    }

    public void setEditText(String text) {
        searchEdit.setText(text);
        // Moves the cursor to the end of the new text; null text skips that step.
        if (null != text) {
            searchEdit.setSelection(text.length());
        }
    }

    public void setTextSize(float dimenPixel) {
        if (null != searchEdit) {
            // TextView.setTextSize(float) reads the value as scaled pixels (sp).
            searchEdit.setTextSize(dimenPixel);
        }
    }

    public String getSearchText() {
        if (null != searchEdit) {
            return searchEdit.getText().toString();
        }
        return "";
    }

    void setClearTextVisibile(int visibility) {
        // Package-private; the watcher calls it with VISIBLE or GONE.
        clearIcon.setVisibility(visibility);
    }

    public void setSearchListener(SearchListener listener) {
        searchListener = listener;
    }

    private void setClearTextListener(OnClickListener clearTextListener) {
        clearIcon.setOnClickListener(clearTextListener);
    }

    public void setImeActionLabel(CharSequence label, int actionId) {
        searchEdit.setImeActionLabel(label, actionId);
    }


    /**
     * Registered through setSearchListener: onSearchTextChanged fires after every edit,
     * onSearchSubmitted on the search action, and onClearClicked after the clear icon has emptied
     * the field.
     */
    public static interface SearchListener {

        void onSearchTextChanged(String text);

        void onSearchSubmitted(String text);

        void onClearClicked();
    }
}
