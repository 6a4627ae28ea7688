// Stand-in for the CountryCodePicker library (only AndroidX builds are served): shows the selected
// country as "<name code> +<phone code>" and judges a registered number through libphonenumber.
package com.hbb20;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

public class CountryCodePicker extends LinearLayout {
    private final TextView selectedCountry;
    private String nameCode = "KR";
    private EditText carrierNumber;
    private PhoneNumberValidityChangeListener validityListener;

    public interface PhoneNumberValidityChangeListener {
        void onValidityChanged(boolean isValidNumber);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedCountry = new TextView(context);
        addView(selectedCountry);
        show();
    }

    private void show() {
        selectedCountry.setText(nameCode + " " + getSelectedCountryCodeWithPlus());
        checkValidity();
    }

    private void checkValidity() {
        if (carrierNumber == null || validityListener == null) {
            return;
        }
        boolean valid;
        try {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            valid = util.isValidNumber(util.parse(carrierNumber.getText().toString(), nameCode));
        } catch (NumberParseException e) {
            valid = false;
        }
        validityListener.onValidityChanged(valid);
    }

    public void detectLocaleCountry(boolean selectIt) {
        String country = Locale.getDefault().getCountry();
        if (selectIt && PhoneNumberUtil.getInstance().getCountryCodeForRegion(country) != 0) {
            setCountryForNameCode(country);
        }
    }

    public TextView getTextView_selectedCountry() {
        return selectedCountry;
    }

    public void setDialogSearchEditTextTintColor(int color) {
    }

    public void setDialogTypeFace(Typeface typeface) {
    }

    public void setAutoDetectedCountry(boolean autoDetect) {
    }

    public void registerCarrierNumberEditText(EditText editText) {
        carrierNumber = editText;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkValidity();
            }
        });
    }

    public void setPhoneNumberValidityChangeListener(PhoneNumberValidityChangeListener listener) {
        validityListener = listener;
        checkValidity();
    }

    public void setCountryForNameCode(String code) {
        if (code != null && PhoneNumberUtil.getInstance().getCountryCodeForRegion(code.toUpperCase()) != 0) {
            nameCode = code.toUpperCase();
            show();
        }
    }

    public void setDefaultCountryUsingNameCode(String code) {
        setCountryForNameCode(code);
    }

    public String getSelectedCountryNameCode() {
        return nameCode;
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + PhoneNumberUtil.getInstance().getCountryCodeForRegion(nameCode);
    }
}
