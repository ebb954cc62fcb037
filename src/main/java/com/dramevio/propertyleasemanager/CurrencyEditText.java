/*
 * A Material text input for money amounts. Each constructor does the same setup. It sets the
 * numeric-with-decimal input type, reads the currency symbol from Utils, and installs a watcher
 * that reports the parsed amount to an optional AmountChangedListener. It also registers a
 * one-shot layout listener that applies the currency prefix through Utils. The two- and
 * three-argument constructors skip the symbol lookup in the layout editor. getAmount turns the
 * text into a float, and setAmount writes a formatted value with the watcher detached. Gaining
 * focus while the amount is zero selects the whole text so typing replaces it.
 */
package com.dramevio.propertyleasemanager;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CurrencyEditText extends TextInputEditText {
    /**
     * The pattern gives at most two decimals and drops trailing zeros, for example 12.50f gives
     * "12.5" and 3.0f gives "3". DecimalFormat uses the default locale's decimal separator, which
     * may be a comma; getAmount accepts that.
     */
    private final DecimalFormat df = new DecimalFormat("0.##");
    /**
     * Holds whichever watcher was installed, so setAmount and the blur handler can detach and
     * reattach that same instance.
     */
    private TextWatcher textWatcher;
    private AmountChangedListener amountChangedListener;
    /**
     * Stays null when the view is built in edit mode through the two- or three-argument
     * constructors.
     */
    private String currSymb;
    /**
     * Compiled only inside addCurrencyTextWatcher.
     */
    private Pattern currencyPattern;

    public CurrencyEditText(final Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        currSymb = Utils.getCurrencySymbol();

        this.addMoneyValueTextWatcher();

        // The listener removes itself on its first callback, so the prefix is applied once per
        // view, after the first layout pass.
        getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        Utils.applyCurrencyPrefixToEditText(CurrencyEditText.this);
                    }
                });
    }

    public CurrencyEditText(final Context context, final AttributeSet set) {
        super(context, set);

        // In the layout editor preview the Utils lookup is skipped.
        if (!isInEditMode()) {
            currSymb = Utils.getCurrencySymbol();
        }

        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        this.addMoneyValueTextWatcher();

        getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        Utils.applyCurrencyPrefixToEditText(CurrencyEditText.this);
                    }
                });
    }

    public CurrencyEditText(final Context context, final AttributeSet set, final int defStyle) {
        super(context, set, defStyle);

        if (!isInEditMode()) {
            currSymb = Utils.getCurrencySymbol();
        }

        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        this.addMoneyValueTextWatcher();

        getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        Utils.applyCurrencyPrefixToEditText(CurrencyEditText.this);
                    }
                });
    }

    /**
     * Keeps only the digits of the float's string form and pads them to at least three characters.
     * It then puts a period before the last two, so 5.0f becomes "5.0", then "50", then "050", and
     * finally "0.50".
     */
    private static String formatMoney(float value) {
        String input = String.valueOf(value);
        if (input.matches(MAIN_PATTERN_STR)) return "NaN";
        input = EMPTY_STR.concat(
                input.replaceAll(EXCEPTION_CURRENCY_CHARS_STR, EMPTY_STR)
        );

        StringBuilder output = new StringBuilder(input);
        // Leading zeros are stripped only while more than three characters remain, so "0050"
        // becomes "050".
        while (output.length() > 3 && output.charAt(0) == DEFAULT_ZERO) {
            output.deleteCharAt(0);
        }

        // Padding guarantees at least one digit before the period.
        while (output.length() < 3) {
            output.insert(0, DEFAULT_ZERO);
        }

        int dotPosition = output.length() - DECIMAL_CONST;
        output.insert(dotPosition, PERIOD);

        input = output.toString();
        return input;
    }

    public interface AmountChangedListener {
        void amountChanged(float amount);
    }

    private static final String EXCEPTION_CURRENCY_CHARS_STR = "[^\\d]";
    /**
     * Matches a dollar sign, then digits that are either comma-grouped in threes or ungrouped,
     * then optional exactly-two decimals, for example "$1,234.56" or "$5".
     */
    private static final String MAIN_PATTERN_STR = "^\\$(\\d{1,3}(\\,\\d{3})*|(\\d+))(\\.\\d{2})?$";
    private static final char PERIOD = '.';
    private static final String EMPTY_STR = "";
    private static final int DECIMAL_CONST = 2;
    private static final char DEFAULT_ZERO = '0';

    /**
     * Rewrites each edit as currSymb plus a cleaned amount and restores a sensible cursor
     * position. It also installs a blur handler that tidies the decimal part.
     */
    @Deprecated
    private void addCurrencyTextWatcher() {
        currencyPattern = Pattern.compile(MAIN_PATTERN_STR);

        textWatcher = new TextWatcher() {
            // These three values are captured before each change so afterTextChanged can compare
            // against the previous text.
            private int lenBefore;
            private boolean beforeLast;
            private boolean empty;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lenBefore = getText().length();
                beforeLast = getSelectionStart() == lenBefore - 1;
                empty = lenBefore == 0;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            /**
             * Keeps the text prefixed with the currency symbol, strips leading zeros
             * and keeps the cursor from moving into the currency symbol.
             */
            @Override
            public void afterTextChanged(Editable s) {
                // necessary to first check here to avoid repeat following afterTextChange process,
                // because in following processes, set/remove the listener of textWatcher causes
                // this method to be invoked after text is changed again.
                Matcher isPriceMatcher = currencyPattern.matcher(s);
                if (isPriceMatcher.matches()) {
                    return;
                }

                // The text got shorter, so the edit was a deletion.
                boolean isDeleting = s.length() < lenBefore;
                int selectionStart = CurrencyEditText.this.getSelectionStart();
                boolean isAtEnd = selectionStart == s.length();

                // Only digits and periods survive, so "$1,2a3" becomes "123".
                String inputted = s.toString().replaceAll("[^\\d.]", "");

                StringBuilder amount = new StringBuilder();
                if (inputted.length() == 0) {
                    amount.append("0");
                } else if (inputted.charAt(0) == '.') {
                    // when starting inputting `.`, add 0 before `.`
                    amount = new StringBuilder(inputted);
                    amount.insert(0, '0');
                } else if (inputted.charAt(0) == '0') {
                    // when starting inputting `0`, remove all preceding 0 (like '05.00' -> '5.00'),
                    // keeping a single 0 if nothing else remains;
                    // for the case like '0.34', not remove the 0 before '.'
                    if (inputted.length() > 1 && inputted.charAt(1) != '.') {
                        // Removes the leading run of zeros, so "007" becomes "7"; "000" becomes
                        // empty and falls back to "0".
                        amount = new StringBuilder(inputted.replaceFirst("0+", ""));
                        if (amount.length() == 0) {
                            amount.append("0");
                        }
                    } else {
                        // A lone "0" or a "0." start is kept as typed.
                        amount = new StringBuilder(inputted);
                    }
                } else {
                    amount = new StringBuilder(inputted);
                }

                String res = amount.toString();
                // The watcher is detached first so the rewrite below does not call this method
                // again.
                CurrencyEditText.this.removeTextChangedListener(this);
                CurrencyEditText.this.setTextKeepState(currSymb + res);

                // currency symbol length + value length is the length after text change
                int currTextLen = currSymb.length() + res.length();
                // input on empty text box or with the cursor at the end: put cursor at end
                if (empty || isAtEnd) {
                    android.text.Selection.setSelection(CurrencyEditText.this.getText(), currTextLen);
                } else {
                    // A cursor inside the new text keeps its place. A cursor inside the symbol is
                    // pushed just past it. A cursor beyond the end is left where setTextKeepState
                    // put it.
                    if (selectionStart >= currSymb.length() && selectionStart <= currTextLen) {
                        android.text.Selection.setSelection(CurrencyEditText.this.getText(), selectionStart);
                    } else if (selectionStart < currSymb.length()) {
                        android.text.Selection.setSelection(CurrencyEditText.this.getText(), currSymb.length());
                    }
                }
                // Equal lengths mean the rewrite cancelled the edit's length change, for example a
                // stripped leading zero, so the cursor is nudged one step to undo the edit's own
                // movement.
                if (lenBefore == currTextLen) {
                    if (isDeleting) {
                        // for char deletion the cursor moved back, move it forward by one gap
                        int newPos = CurrencyEditText.this.getSelectionStart() + 1;
                        if ((newPos <= currTextLen) && (CurrencyEditText.this.getSelectionStart() > currSymb.length())) {
                            android.text.Selection.setSelection(CurrencyEditText.this.getText(), newPos);
                        }
                    } else {
                        // otherwise move the cursor back by one gap
                        int newPos = CurrencyEditText.this.getSelectionStart() - 1;
                        if (beforeLast || (newPos >= currSymb.length())
                                && (CurrencyEditText.this.getSelectionStart() < currTextLen)) {
                            android.text.Selection.setSelection(CurrencyEditText.this.getText(), newPos);
                        }
                    }
                }

                CurrencyEditText.this.addTextChangedListener(this);

                // The listener hears about every rewrite, after the watcher is back in place.
                if (null != amountChangedListener) {
                    amountChangedListener.amountChanged(CurrencyEditText.this.getAmount());
                }
            }
        };
        addTextChangedListener(textWatcher);

        // on blur, tidy the decimal part and append 0 when the text has no digit
        setOnFocusChangeListener((v, hasFocus) -> {
            // On blur, "12." becomes "12" and "12.0" becomes "12". "12.5" becomes "12.50", because
            // pos is 2 and the length is 4, which leaves the single cent digit "5".
            if (!hasFocus) {
                String text = CurrencyEditText.this.getText().toString();
                int pos = text.indexOf(".");
                if (pos > -1) {
                    if (pos == text.length() - 1) {
                        text = text.substring(0, pos);
                    } else if (pos == text.length() - 2) {
                        String cent = text.substring(pos + 1);
                        if (cent.equals("0")) {
                            text = text.substring(0, pos);
                        } else {
                            text = text + "0";
                        }
                    }
                }
                // Non-empty text with no digit, such as a bare symbol, gets "0" appended.
                if (text.length() > 0) {
                    boolean isPriceValue = false;
                    for (int i = 0; i < text.length(); i++) {
                        if (Character.isDigit(text.charAt(i))) {
                            isPriceValue = true;
                            break;
                        }
                    }
                    if (!isPriceValue) {
                        text = text + 0;
                    }
                }
                // Text is written only when it changed, with the watcher detached so it is not
                // reformatted.
                if (!text.equals(CurrencyEditText.this.getText().toString())) {
                    CurrencyEditText.this.removeTextChangedListener(textWatcher);
                    CurrencyEditText.this.setText(text);
                    CurrencyEditText.this.addTextChangedListener(textWatcher);
                }
            }
        });
    }

    /**
     * Add textWatcher that notifies the amount listener whenever the text changes.
     */
    private void addMoneyValueTextWatcher() {
        // Both callbacks notify the listener, so each edit reports the amount twice: once during
        // the change and once after it.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (null != amountChangedListener) {
                    amountChangedListener.amountChanged(CurrencyEditText.this.getAmount());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (null != amountChangedListener) {
                    amountChangedListener.amountChanged(CurrencyEditText.this.getAmount());
                }
            }
        };
        addTextChangedListener(textWatcher);
    }

    /**
     * Passing null stops notifications, because every call site checks for null.
     */
    public void setAmountChangedListener(final AmountChangedListener inAmountChangedListener) {
        amountChangedListener = inAmountChangedListener;
    }

    /**
     * text string, replace `,` with `.`
     * @return amount value with `.` as decimals
     */
    public float getAmount() {
        // Empty or whitespace-only text counts as zero. Commas become periods, so "12,5" gives
        // 12.5, while "1,234.5" turns into "1.234.5", fails to parse and gives 0.
        String text = getText().toString().trim();
        if (text.length() == 0) {
            return 0;
        }
        text = text.replace(",", ".");
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            // partial input such as a lone "." is not a number yet
            return 0;
        }
    }

    /**
     * Whitespace-only text counts as empty.
     */
    public boolean isEmpty() {
        return getText().toString().trim().length() == 0;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // when focus, if value 0, highlight (select) it, so the user can type a new value at once.
        if(focused && getAmount() == 0) {
            // Posting defers the selection until the current focus handling has returned, so it
            // applies to the text as it stands then.
            post(() -> setSelection(0, getText().length()));
        }
    }

    /** Sets the amount, formatted with at most two decimals, without notifying the text watcher. */
    public void setAmount(float val) {
        // Detaching the watcher keeps the listener from being notified of a programmatic set. The
        // text follows the "0.##" format of df.
        removeTextChangedListener(textWatcher);
        setText(df.format(val));
        addTextChangedListener(textWatcher);
    }
}
