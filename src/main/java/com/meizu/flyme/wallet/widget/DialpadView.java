/*
 * Implements a two-operand calculator keypad. Every key press goes through onKey, which builds the
 * first number, the operator and the second number as stacks of one-character strings. Typed input
 * is capped at two decimal places, and the number currently shown is reported as text to the
 * InputPadListener. An operator or equals key folds a complete expression into a double result
 * through calculate, and that result becomes the new first number, so operations can be chained.
 * setFirstNumberQueue seeds a value that the next digit replaces, and saveState and restoreState
 * carry the stacks, operator, phase and result flag through a Bundle.
 */
package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;

import java.util.Collection;
import java.util.Iterator;
import java.util.Stack;

public class DialpadView extends LinearLayout implements DialpadKeyButton.OnPressedListener {
    private static final String logTag = DialpadView.class.getSimpleName();
    /**
     * Read from index 0 of the Dialpad styleable in the constructor; may be null when the
     * attribute is absent.
     */
    private ColorStateList colors;
    private int translateY;
    private boolean digitsEditable;
    private InputPadListener listener;
    /**
     * Fixed at construction; orientation value 2 is Configuration.ORIENTATION_LANDSCAPE.
     */
    private final boolean landscape;
    private EditText digits;
    private ImageView deleteButton;
    /**
     * Each element is one typed character ("1", "."), except after calculate, when the whole
     * result such as "3.0" is a single element. Deleting pops one element, so a result is never
     * trimmed digit by digit.
     */
    private Stack<String> firstQueue = new Stack();
    private Stack<String> secondQueue = new Stack();
    /**
     * Decides which stack a typed digit goes to and which stack notifyListener shows; OPERATOR
     * means an operator or a result is showing and the next digit starts the second number.
     */
    private DialpadView.InputType inputType;
    private String operator;
    /**
     * True right after calculate produced a result; a delete press then clears everything instead
     * of popping, and any digit press resets it.
     */
    private boolean calculated;
    /**
     * Set only by setFirstNumberQueue, so that the next digit or dot discards the seeded value
     * instead of extending it; operators, equals and delete just drop the flag.
     */
    private boolean replaceNext;

    public DialpadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.inputType = DialpadView.InputType.FIRST_NUMBER;
        this.calculated = false;
        TypedArray customAttr = context.obtainStyledAttributes(attrs, R.styleable.Dialpad);
        this.colors = customAttr.getColorStateList(0);
        customAttr.recycle();
        this.translateY = this.getResources().getDimensionPixelSize(R.dimen.dialpad_key_button_translate_y);
        this.landscape = this.getResources().getConfiguration().orientation == 2;
    }

    public DialpadView(Context context) {
        this(context, (AttributeSet)null);
    }

    public DialpadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected void onFinishInflate() {
        // The key lookups need the inflated children, which first exist here; digits and
        // deleteButton are cached for the getters and for pressDelete.
        this.setupKeys();
        this.digits = (EditText)this.findViewById(R.id.categEditText);
        this.deleteButton = (ImageView)this.findViewById(R.id.deleteButton);
    }

    private void setupKeys() {
        // dialKeys and dialKeyNames are parallel arrays: entry i of the second labels the button
        // at entry i of the first, so both must keep the same length and order.
        int[] dialKeys = new int[]{R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine, R.id.clear, R.id.dot};
        int[] dialKeyNames = new int[]{R.string.dialpad_0_number, R.string.dialpad_1_number, R.string.dialpad_2_number, R.string.dialpad_3_number, R.string.dialpad_4_number, R.string.dialpad_5_number, R.string.dialpad_6_number, R.string.dialpad_7_number, R.string.dialpad_8_number, R.string.dialpad_9_number, R.string.dialpad_clear, R.string.dialpad_dot};
        Resources res = this.getContext().getResources();

        for(int i = 0; i < dialKeys.length; ++i) {
            DialpadKeyButton dialpadKey = (DialpadKeyButton)this.findViewById(dialKeys[i]);
            TextView numberView = (TextView)dialpadKey.findViewById(R.id.dialpad_key_number);
            String numberString = res.getString(dialKeyNames[i]);
            if(this.colors != null) {
            }

            numberView.setText(numberString);
            dialpadKey.setContentDescription(numberString);
        }
        // Besides the twelve labelled keys, this wires delete, the four operators and equals, so
        // every button on the pad reaches onKey.
        int[] dialKeys1 = new int[]{R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine, R.id.clear, R.id.dot, R.id.deleteButton, R.id.devide_sign, R.id.multiple_sign, R.id.minus_sign, R.id.add_sign, R.id.equals_sign};
        for(int i = 0; i < dialKeys1.length; i++){
            View key= findViewById(dialKeys1[i]);
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                   // A click is always reported as a press; only a caller of the OnPressedListener
                   // callback can pass false.
                   onKey(v,true);
                }
            });
        }
    }

    /**
     * Toggles delete-button visibility and the field's touch behaviour together, and records the
     * choice in digitsEditable.
     */
    public void setCanDigitsBeEdited(boolean canBeEdited) {
        View delete = this.findViewById(R.id.deleteButton);
        delete.setVisibility(canBeEdited?View.VISIBLE:View.GONE);
        EditText digits = (EditText)this.findViewById(R.id.categEditText);
        digits.setClickable(canBeEdited);
        digits.setLongClickable(canBeEdited);
        digits.setFocusableInTouchMode(canBeEdited);
        // The cursor stays hidden whatever canBeEdited is.
        digits.setCursorVisible(false);
        this.digitsEditable = canBeEdited;
    }

    public boolean onHoverEvent(MotionEvent event) {
        // Returning true consumes every hover event here, so child keys never receive hover.
        return true;
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While the pad is disabled, all touches are intercepted, so no key gets them; when
        // enabled, children get touches as usual.
        return !this.isEnabled();
    }

    public EditText getDigits() {
        return this.digits;
    }

    public ImageView getDeleteButton() {
        return this.deleteButton;
    }

    public void pressDelete() {
        // Goes through the same path as a tap on the delete key, including listener notification.
        this.onKey(this.deleteButton, true);
    }

    /**
     * Works in two stages: the switch maps the view id to a key string and adjusts state, then the
     * append stage routes that key by inputType. A null key (clear, equals, delete, a rejected
     * dot) skips the append, and the listener is notified in every pressed case.
     */
    @Override
    public void onKey(View v, boolean pressed) {
        if(pressed) {
            String key = null;
            switch(v.getId()) {
                case R.id.devide_sign:
                    if(this.replaceNext) {
                        this.replaceNext = false;
                    }

                    // Calculating before storing the new operator is what chains: with 1 + 2
                    // entered, pressing "*" turns the first stack into ["3.0"], then the OPERATOR
                    // branch below makes "*" the operator.
                    this.calculate();
                    key = "/";
                    this.inputType = DialpadView.InputType.OPERATOR;
                    break;
                case R.id.multiple_sign:
                    if(this.replaceNext) {
                        this.replaceNext = false;
                    }

                    this.calculate();
                    key = "*";
                    this.inputType = DialpadView.InputType.OPERATOR;
                    break;
                case R.id.minus_sign:
                    if(this.replaceNext) {
                        this.replaceNext = false;
                    }

                    this.calculate();
                    key = "-";
                    this.inputType = DialpadView.InputType.OPERATOR;
                    break;
                case R.id.add_sign:
                    if(this.replaceNext) {
                        this.replaceNext = false;
                    }

                    this.calculate();
                    key = "+";
                    this.inputType = DialpadView.InputType.OPERATOR;
                    break;
                case R.id.one:
                    key = "1";
                    this.calculated = false;
                    if(this.replaceNext) {
                        this.clearAll();
                        this.replaceNext = false;
                    }
                    break;
                case R.id.two:
                    key = "2";
                    this.calculated = false;
                    if(this.replaceNext) {
                        this.clearAll();
                        this.replaceNext = false;
                    }
                    break;
                case R.id.three:
                    key = "3";
                    this.calculated = false;
                    if(this.replaceNext) {
                        this.clearAll();
                        this.replaceNext = false;
                    }
                    break;
                case R.id.four:
                    key = "4";
                    this.calculated = false;
                    if(this.replaceNext) {
                        this.clearAll();
                        this.replaceNext = false;
                    }
                    break;
                case R.id.five:
                    key = "5";
                    this.calculated = false;
                    if(this.replaceNext) {
                        this.clearAll();
                        this.replaceNext = false;
                    }
                    break;
                case R.id.six:
                    key = "6";
                    this.calculated = false;
                    if(this.replaceNext) {
                        this.clearAll();
                        this.replaceNext = false;
                    }
                    break;
                case R.id.seven:
                    key = "7";
                    this.calculated = false;
                    if(this.replaceNext) {
                        this.clearAll();
                        this.replaceNext = false;
                    }
                    break;
                case R.id.eight:
                    key = "8";
                    this.calculated = false;
                    if(this.replaceNext) {
                        this.clearAll();
                        this.replaceNext = false;
                    }
                    break;
                case R.id.nine:
                    key = "9";
                    this.calculated = false;
                    if(this.replaceNext) {
                        this.clearAll();
                        this.replaceNext = false;
                    }
                    break;
                case R.id.dot:
                    if(this.replaceNext) {
                        this.clearAll();
                        this.replaceNext = false;
                    }

                    if(this.inputType == DialpadView.InputType.FIRST_NUMBER) {
                        // contains(".") already covers the peek test; a second dot in the same
                        // number is dropped by leaving key null.
                        if(!this.firstQueue.isEmpty() && (".".equals(this.firstQueue.peek()) || this.firstQueue.contains("."))) {
                            break;
                        }

                        key = ".";
                        this.calculated = false;
                    } else {
                        // In OPERATOR state this checks the second stack, which is the stack the
                        // dot will go to.
                        if(!this.secondQueue.isEmpty() && (".".equals(this.secondQueue.peek()) || this.secondQueue.contains("."))) {
                            break;
                        }

                        key = ".";
                        this.calculated = false;
                    }
                    break;
                case R.id.zero:
                    key = "0";
                    this.calculated = false;
                    if(this.replaceNext) {
                        this.clearAll();
                        this.replaceNext = false;
                    }
                    break;
                case R.id.clear:
                    // clearAll already reports an empty string; the notifyListener that follows
                    // then reports the empty first number again.
                    this.clearAll();
                    break;
                case R.id.equals_sign:
                    if(this.replaceNext) {
                        this.replaceNext = false;
                    }

                    // With no second number or no operator, calculate changes nothing, so equals
                    // then only re-sends the current text.
                    this.calculate();
                    break;
                case R.id.deleteButton:
                    if(this.replaceNext) {
                        this.replaceNext = false;
                    }

                    // After a result the whole state is reset; otherwise one element is popped
                    // from the active number, and in OPERATOR state nothing is removed.
                    if(this.calculated) {
                        this.clearAll();
                    } else {
                        if(this.inputType == DialpadView.InputType.FIRST_NUMBER) {
                            if(!this.firstQueue.isEmpty()) {
                                this.firstQueue.pop();
                            }
                        } else if(this.inputType == DialpadView.InputType.SECOND_NUMBER && !this.secondQueue.isEmpty()) {
                            this.secondQueue.pop();
                        }
                    }
                    break;
                default:
                    // Any other view id only logs and still falls through to notifyListener.
                    Log.wtf(logTag, "Unexpected onTouch(ACTION_DOWN) event from: " + v);
            }

            // Numbers grow only while hasEnoughDigits is false, so extra decimal digits are
            // silently ignored.
            if(key != null) {
                switch(this.inputType) {
                    case FIRST_NUMBER:
                        // A dot on an empty number gets a leading "0", giving ["0", "."], which
                        // displays as "0.".
                        if(this.firstQueue.isEmpty() && ".".equals(key)) {
                            this.firstQueue.add("0");
                        }

                        if(!this.hasEnoughDigits(this.firstQueue)) {
                            this.firstQueue.add(key);
                        }
                        break;
                    case OPERATOR:
                        // Any non-operator key here starts the second number; an operator key only
                        // replaces the pending operator, so "+" then "-" keeps "-".
                        if(!key.equals("+") && !key.equals("-") && !key.equals("*") && !key.equals("/")) {
                            this.inputType = DialpadView.InputType.SECOND_NUMBER;
                            if(this.secondQueue.isEmpty() && ".".equals(key)) {
                                this.secondQueue.add("0");
                            }

                            if(!this.hasEnoughDigits(this.secondQueue)) {
                                this.secondQueue.add(key);
                            }
                        } else {
                            this.operator = key;
                        }
                        break;
                    case SECOND_NUMBER:
                        if(this.secondQueue.isEmpty() && ".".equals(key)) {
                            this.secondQueue.add("0");
                        }

                        if(!this.hasEnoughDigits(this.secondQueue)) {
                            this.secondQueue.add(key);
                        }
                }
            }

            // Reports the first stack in FIRST_NUMBER and OPERATOR states and the second stack in
            // SECOND_NUMBER state.
            this.notifyListener();
        } else {
            // On release, key drawables jump to their end state so no pressed animation is left
            // playing.
            v.jumpDrawablesToCurrentState();
        }

    }

    // true once at least two digits follow the decimal point
    private boolean hasEnoughDigits(Stack<String> inputs) {
        // Only elements after the "." element add their length; for example ["1","2",".","5"]
        // gives 1, so one more digit is accepted, while ["1",".","5","0"] gives 2 and blocks the
        // next.
        boolean hasEnought = true;
        int i = 0;
        int decimal = 0;

        for(String input : inputs) {
            if(".".equals(input)) {
                decimal = 1;
                continue;
            }
            // Before a dot, decimal is 0 and nothing is counted, so the integer part has no length
            // cap; a result like "3.0" is one element and counts as having no dot.
            i = decimal != 0?input.length() + i:i;
        }

        if(i < 2) {
            hasEnought = false;
        }

        return hasEnought;
    }

    /**
     * Returns the pad to its initial phase with no operator, and tells the listener the text is
     * now empty.
     */
    private void clearAll() {
        this.firstQueue.clear();
        this.secondQueue.clear();
        this.operator = null;
        this.inputType = DialpadView.InputType.FIRST_NUMBER;
        this.calculated = false;
        this.replaceNext = false;
        // Unlike notifyListener, this has no null check, so setInputPadListener must be called
        // before any clear, replace-next or delete-after-result path runs.
        this.listener.onInput("");
    }

    /**
     * Splits the string into one-character elements, for example "12.5" becomes ["1","2",".","5"],
     * so decimal counting and deletion work on it as if it had been typed. The second stack and
     * the operator are left as they were.
     */
    public void setFirstNumberQueue(String numbers) {
        if(this.firstQueue != null) {
            this.firstQueue.clear();

            for(int i = 0; i < numbers.length(); ++i) {
                this.firstQueue.add(numbers.substring(i, i + 1));
            }

            this.inputType = DialpadView.InputType.FIRST_NUMBER;
            // The next digit or dot first calls clearAll and starts a new number, while an
            // operator keeps the seeded value as the first operand.
            this.replaceNext = true;
        }
    }

    public void clearCalculated() {
        this.calculated = false;
    }

    public boolean getCalculatedStatus() {
        return this.calculated;
    }

    /**
     * Joins the active stack into one string; no text is sent when no listener is set.
     */
    private void notifyListener() {
        if(this.listener != null) {
            StringBuilder sb = new StringBuilder();
            Iterator iterator = null;
            if(this.inputType != DialpadView.InputType.FIRST_NUMBER && this.inputType != DialpadView.InputType.OPERATOR) {
                if(this.inputType == DialpadView.InputType.SECOND_NUMBER) {
                    iterator = this.secondQueue.iterator();
                }
            } else {
                iterator = this.firstQueue.iterator();
            }

            if(iterator != null) {
                while(iterator.hasNext()) {
                    sb.append((String)iterator.next());
                }

                // A lone "." is reported as "0.00" rather than a bare dot.
                if(TextUtils.equals(".", sb.toString())) {
                    this.listener.onInput("0.00");
                } else {
                    this.listener.onInput(sb.toString());
                }
            }
        }

    }

    /**
     * Joins both stacks and, when a second number exists and the operator is known, replaces the
     * first stack with the single result element. It switches to OPERATOR, sets calculated,
     * notifies the listener and returns true; otherwise it returns false and changes nothing,
     * apart from the divide-by-zero case.
     */
    private boolean calculate() {
        boolean charged = false;
        StringBuilder firstPeriod = new StringBuilder();
        Iterator secondPeriod = this.firstQueue.iterator();

        String firstValidPeriod;
        while(secondPeriod.hasNext()) {
            firstValidPeriod = (String)secondPeriod.next();
            firstPeriod.append(firstValidPeriod);
        }

        firstValidPeriod = firstPeriod.toString();
        StringBuilder secondBuilder = new StringBuilder();
        Iterator secondPeriod1 = this.secondQueue.iterator();

        while(secondPeriod1.hasNext()) {
            String secondValidPeriod = (String)secondPeriod1.next();
            secondBuilder.append(secondValidPeriod);
        }

        String secondValidPeriod1 = secondBuilder.toString();
        // An empty second number means there is nothing to compute yet, which lets repeated
        // operator presses just swap the operator.
        if(!TextUtils.isEmpty(secondValidPeriod1)) {
            // An empty first number or a bare "." counts as zero, so "+ 5 =" gives 5.0.
            if(TextUtils.isEmpty(firstValidPeriod) || TextUtils.equals(".", firstValidPeriod)) {
                firstValidPeriod = "0.00";
            }

            if(TextUtils.isEmpty(secondValidPeriod1) || TextUtils.equals(".", secondValidPeriod1)) {
                secondValidPeriod1 = "0.00";
            }

            // Double.valueOf accepts forms such as "0." or "12.5" built by the stacks.
            Double firstNumber = Double.valueOf(firstValidPeriod);
            Double secondNumber = Double.valueOf(secondValidPeriod1);
            if("+".equals(this.operator)) {
                this.firstQueue.clear();
                this.secondQueue.clear();
                // String.valueOf(double) always includes a fraction, so 1 + 2 is stored as "3.0".
                this.firstQueue.add(String.valueOf(firstNumber.doubleValue() + secondNumber.doubleValue()));
                this.inputType = DialpadView.InputType.OPERATOR;
                this.calculated = true;
                this.notifyListener();
                charged = true;
            } else if("-".equals(this.operator)) {
                this.firstQueue.clear();
                this.secondQueue.clear();
                this.firstQueue.add(String.valueOf(firstNumber.doubleValue() - secondNumber.doubleValue()));
                this.inputType = DialpadView.InputType.OPERATOR;
                this.calculated = true;
                this.notifyListener();
                charged = true;
            } else if("*".equals(this.operator)) {
                this.firstQueue.clear();
                this.secondQueue.clear();
                this.firstQueue.add(String.valueOf(firstNumber.doubleValue() * secondNumber.doubleValue()));
                this.inputType = DialpadView.InputType.OPERATOR;
                this.calculated = true;
                this.notifyListener();
                charged = true;
            } else if("/".equals(this.operator)) {
                // Dividing by zero drops the operator but keeps both stacks, so nothing is
                // computed and the second number stays on screen; the next operator key sets a new
                // operator.
                if(secondNumber.doubleValue() == 0.0D) {
                    this.operator = null;
                } else {
                    this.firstQueue.clear();
                    this.secondQueue.clear();
                    this.firstQueue.add(String.valueOf(firstNumber.doubleValue() / secondNumber.doubleValue()));
                    this.inputType = DialpadView.InputType.OPERATOR;
                    this.calculated = true;
                    this.notifyListener();
                    charged = true;
                }
            }
        }

        return charged;
    }

    public void setInputPadListener(DialpadView.InputPadListener inputPadListener) {
        this.listener = inputPadListener;
    }

    /**
     * inputType is stored as its ordinal and both stacks are stored as Serializable; replaceNext
     * is not saved.
     */
    public void saveState(Bundle bundle) {
        bundle.putSerializable("first_number_queue", this.firstQueue);
        bundle.putString("operator", this.operator);
        bundle.putSerializable("second_number_queue", this.secondQueue);
        bundle.putInt("input_type", this.inputType.ordinal());
        bundle.putBoolean("calculated", this.calculated);
    }

    /**
     * The bundle must contain the keys written by saveState, because both stacks are rebuilt by
     * addAll on whatever is stored. The listener is not called here, so the shown text is
     * refreshed only by the next key.
     */
    public void restoreState(Bundle bundle) {
        this.firstQueue = new Stack();
        this.firstQueue.addAll((Collection)bundle.getSerializable("first_number_queue"));
        this.operator = bundle.getString("operator");
        this.secondQueue = new Stack();
        this.secondQueue.addAll((Collection)bundle.getSerializable("second_number_queue"));
        int input_type = bundle.getInt("input_type");
        // The ordinal is mapped back case by case; an unknown value leaves inputType unchanged.
        if(input_type == DialpadView.InputType.FIRST_NUMBER.ordinal()) {
            this.inputType = DialpadView.InputType.FIRST_NUMBER;
        } else if(input_type == DialpadView.InputType.OPERATOR.ordinal()) {
            this.inputType = DialpadView.InputType.OPERATOR;
        } else if(input_type == DialpadView.InputType.SECOND_NUMBER.ordinal()) {
            this.inputType = DialpadView.InputType.SECOND_NUMBER;
        }

        this.calculated = bundle.getBoolean("calculated");
    }

    /**
     * Receives the full text of the number being shown after each change, or an empty string after
     * a clear.
     */
    public interface InputPadListener {
        void onInput(String text);
    }

    /**
     * The three phases of an entry: first operand, operator chosen or result showing, and second
     * operand.
     */
    private static enum InputType {
        FIRST_NUMBER,
        OPERATOR,
        SECOND_NUMBER;

        private InputType() {
        }
    }
}
