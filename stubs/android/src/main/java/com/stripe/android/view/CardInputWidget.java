// Stand-in for Stripe's com.stripe.android.view.CardInputWidget (a billing service, not rebuilt here: see README): a
// plain card input, the card number, its expiry (MM/YY) and CVC side by side, and a postal code while that is
// enabled. Its paymentMethodCreateParams stay null until every field holds a valid value (a 12 to 19 digit number
// that passes the Luhn check, a month that has not yet ended, 3 or 4 CVC digits).
package com.stripe.android.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.PaymentMethodCreateParams;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardInputWidget extends LinearLayout {
    private static final Pattern EXPIRY = Pattern.compile("(\\d{1,2})\\s*/\\s*(\\d{2}|\\d{4})");

    private final EditText number;
    private final EditText expiry;
    private final EditText cvc;
    private final EditText postalCode;

    public CardInputWidget(Context context) {
        this(context, null);
    }

    public CardInputWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardInputWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        number = addField("card_number_edit_text", "Card number", InputType.TYPE_CLASS_NUMBER, 23, 2f);
        expiry = addField("expiry_date_edit_text", "MM/YY", InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE, 7, 1f);
        cvc = addField("cvc_edit_text", "CVC", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, 4, 1f);
        postalCode = addField("postal_code_edit_text", "Postal code", InputType.TYPE_CLASS_TEXT, 10, 1f);
    }

    /** The card, or null while a field is empty or invalid. */
    public PaymentMethodCreateParams getPaymentMethodCreateParams() {
        String digits = number.getText().toString().replaceAll("[\\s-]", "");
        if (!payment.XenditCardClient.isCardNumberValid(digits)) return null;
        Matcher m = EXPIRY.matcher(expiry.getText().toString().trim());
        if (!m.matches()) return null;
        int month = Integer.parseInt(m.group(1));
        int year = Integer.parseInt(m.group(2));
        if (year < 100) year += 2000;
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        if (month < 1 || month > 12 || year < thisYear || (year == thisYear && month < now.get(Calendar.MONTH) + 1)) return null;
        if (!cvc.getText().toString().trim().matches("\\d{3,4}")) return null;
        if (getPostalCodeEnabled() && postalCode.getText().toString().trim().isEmpty()) return null;
        return new PaymentMethodCreateParams(digits);
    }

    public boolean getPostalCodeEnabled() {
        return postalCode.getVisibility() == VISIBLE;
    }

    public void setPostalCodeEnabled(boolean enabled) {
        postalCode.setVisibility(enabled ? VISIBLE : GONE);
    }

    private EditText addField(String idName, String hint, int inputType, int maxLength, float weight) {
        EditText field = new EditText(getContext());
        field.setId(getResources().getIdentifier(idName, "id", getContext().getPackageName()));
        field.setHint(hint);
        field.setInputType(inputType);
        field.setSingleLine(true);
        field.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }
}
