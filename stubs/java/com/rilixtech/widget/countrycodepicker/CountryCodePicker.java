// Stand-in for CountryCodePicker (com.rilixtech.widget.countrycodepicker.CountryCodePicker), which
// no package registry here serves. It is NOT the real library: a TextView showing the selected
// country's flag, ISO code and dialling code (e.g. "🇿🇦 ZA +27"); tapping it opens a list of all
// countries known to libphonenumber to choose from. The default country is the SIM's, else the
// network's, else the locale's, else "US". Only the members the app calls are present.
package com.rilixtech.widget.countrycodepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryCodePicker extends AppCompatTextView {

    private static final String FALLBACK_REGION = "US";

    private final PhoneNumberUtil mPhoneNumberUtil = PhoneNumberUtil.getInstance();
    private final String mDefaultRegion;
    private String mSelectedRegion;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CountryCodePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        setFocusable(true);
        mDefaultRegion = detectDefaultRegion(context);
        select(mDefaultRegion);
        setOnClickListener(v -> showCountryList());
    }

    /** The selected country's dialling code without "+", e.g. "27". */
    public String getSelectedCountryCode() {
        return String.valueOf(mPhoneNumberUtil.getCountryCodeForRegion(mSelectedRegion));
    }

    /** The selected country's ISO 3166 code, upper case, e.g. "ZA". */
    public String getSelectedCountryNameCode() {
        return mSelectedRegion;
    }

    /** Selects the main country for a dialling code (e.g. 1 gives "US"); an unknown code is ignored. */
    public void setCountryForPhoneCode(int phoneCode) {
        String region = mPhoneNumberUtil.getRegionCodeForCountryCode(phoneCode);
        if (region != null && mPhoneNumberUtil.getSupportedRegions().contains(region)) {
            select(region);
        }
    }

    public void resetToDefaultCountry() {
        select(mDefaultRegion);
    }

    private void select(String region) {
        mSelectedRegion = region;
        setText(label(region, false));
    }

    private String label(String region, boolean withName) {
        StringBuilder text = new StringBuilder(flag(region)).append(' ');
        if (withName) {
            text.append(new Locale("", region).getDisplayCountry()).append(" (").append(region).append(')');
        } else {
            text.append(region);
        }
        return text.append(" +").append(mPhoneNumberUtil.getCountryCodeForRegion(region)).toString();
    }

    /** The flag emoji: the two regional-indicator symbols for the ISO code. */
    private static String flag(String region) {
        int first = Character.codePointAt(region, 0) - 'A' + 0x1F1E6;
        int second = Character.codePointAt(region, 1) - 'A' + 0x1F1E6;
        return new String(Character.toChars(first)) + new String(Character.toChars(second));
    }

    private void showCountryList() {
        final List<String> regions = new ArrayList<>(mPhoneNumberUtil.getSupportedRegions());
        final Collator collator = Collator.getInstance();
        regions.sort((a, b) -> collator.compare(new Locale("", a).getDisplayCountry(),
                new Locale("", b).getDisplayCountry()));
        CharSequence[] items = new CharSequence[regions.size()];
        int checked = -1;
        for (int i = 0; i < regions.size(); i++) {
            items[i] = label(regions.get(i), true);
            if (regions.get(i).equals(mSelectedRegion)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    select(regions.get(which));
                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private String detectDefaultRegion(Context context) {
        List<String> candidates = new ArrayList<>();
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                candidates.add(telephony.getSimCountryIso());
                candidates.add(telephony.getNetworkCountryIso());
            }
        } catch (RuntimeException ignored) {
            // no telephony information
        }
        candidates.add(Locale.getDefault().getCountry());
        for (String candidate : candidates) {
            if (candidate != null) {
                String region = candidate.toUpperCase(Locale.ROOT);
                if (mPhoneNumberUtil.getSupportedRegions().contains(region)) {
                    return region;
                }
            }
        }
        return FALLBACK_REGION;
    }
}
