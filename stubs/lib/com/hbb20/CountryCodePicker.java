// Stand-in for the CountryCodePicker library (only AndroidX builds are served): shows the selected
// country as "<name code> +<phone code>", opens a plain list of libphonenumber's regions on a tap,
// and judges a registered number through libphonenumber.
package com.hbb20;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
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
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showCountries();
            }
        });
    }

    private static String countryName(String code) {
        return new Locale("", code).getDisplayCountry();
    }

    /** Every region libphonenumber knows, by name, with its phone code; a tap selects it. */
    private void showCountries() {
        final List<String> codes = new ArrayList<>(PhoneNumberUtil.getInstance().getSupportedRegions());
        Collections.sort(codes, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return countryName(a).compareTo(countryName(b));
            }
        });
        String[] items = new String[codes.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = countryName(codes.get(i)) + " +" + PhoneNumberUtil.getInstance().getCountryCodeForRegion(codes.get(i));
        }
        // A plain list without flags or search, unlike the library's country dialog.
        new AlertDialog.Builder(getContext()).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setCountryForNameCode(codes.get(which));
            }
        }).show();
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

    /**
     * Empty here, as this list has no search field, whereas the library tints its dialog's search
     * box with this colour.
     */
    public void setDialogSearchEditTextTintColor(int color) {
    }

    /**
     * Ignored here, whereas the library uses this typeface in its country dialog.
     */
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
