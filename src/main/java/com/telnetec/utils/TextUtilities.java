package com.telnetec.utils;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.telnetec.components.R;
import com.telnetec.components.userinfo.PhoneInformation;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers: null checks, number and money formatting, validation, and phone numbers parsed and
 * formatted with libphonenumber. Numbers are always written with a dot for decimals and commas for
 * thousands, whatever the device's language, since some of them are sent to the server.
 */
public class TextUtilities {

    /**
     * Region used for stored phone numbers that carry no "+" and calling code, and for an empty
     * number.
     */
    private static final String DEFAULT_REGION_COUNTRY_CODE = "US";

    /**
     * What getValidNumber returns for a number it rejects.
     */
    private static final String INVALID_NUMBER = "-1";

    private static final Pattern NUMERIC = Pattern.compile("-?(\\d+(\\.\\d*)?|\\.\\d+)");

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * True for a plain decimal number such as "12", "-3" or "12.50"; false for null, blanks,
     * exponents and anything else.
     */
    public static boolean isNumeric(String text) {
        return text != null && NUMERIC.matcher(text).matches();
    }

    /**
     * True for null, empty, or a number equal to zero ("0", "0.00").
     */
    public static boolean dataValueIsEmptyOrZero(String value) {
        if (isNullOrEmpty(value)) {
            return true;
        }
        return isNumeric(value.trim()) && new BigDecimal(value.trim()).signum() == 0;
    }

    public static boolean isValidEmail(String email) {
        return !isNullOrEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A company name must hold at least one letter or digit.
     */
    public static boolean isValidCompanyName(String companyName) {
        if (isNullOrEmpty(companyName)) {
            return false;
        }
        for (int i = 0; i < companyName.length(); i++) {
            if (Character.isLetterOrDigit(companyName.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isCaseInsensitiveSubstringPresent(String text, String substring) {
        if (text == null || substring == null) {
            return false;
        }
        return text.toLowerCase(Locale.ROOT).contains(substring.toLowerCase(Locale.ROOT));
    }

    /**
     * Upper-cases the first letter and leaves the rest as it is: "pending" gives "Pending". Null
     * and empty text are returned unchanged.
     */
    public static String capitalize(String text) {
        if (isNullOrEmpty(text)) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    /**
     * Capitalizes every word separated by spaces: "jane doe" gives "Jane Doe". The spaces are kept
     * as they are.
     */
    public static String capitalizeAll(String text) {
        if (isNullOrEmpty(text)) {
            return text;
        }
        StringBuilder result = new StringBuilder(text.length());
        boolean atWordStart = true;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            result.append(atWordStart ? Character.toUpperCase(c) : c);
            atWordStart = c == ' ';
        }
        return result.toString();
    }

    /**
     * Up to two initials in upper case, the first name's then the last name's: "Jane", "Doe" gives
     * "JD". A missing or empty name adds nothing.
     */
    public static String getInitials(String firstName, String lastName) {
        StringBuilder initials = new StringBuilder();
        if (firstName != null && !firstName.trim().isEmpty()) {
            initials.append(firstName.trim().charAt(0));
        }
        if (lastName != null && !lastName.trim().isEmpty()) {
            initials.append(lastName.trim().charAt(0));
        }
        return initials.toString().toUpperCase(Locale.getDefault());
    }

    /**
     * Removes accents and other combining marks, so "Zoë Rénard" gives "Zoe Renard".
     */
    public static String normalizeString(String text) {
        if (text == null) {
            return null;
        }
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    /**
     * Drops white space, line breaks included, from both ends; Html.fromHtml leaves trailing line
     * breaks after a paragraph. Styling spans inside the text are kept.
     */
    public static CharSequence trimText(CharSequence text) {
        if (text == null) {
            return null;
        }
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    /**
     * Every web address in the text, in the order they appear.
     */
    public static List<String> extractUrls(String text) {
        List<String> urls = new ArrayList<>();
        if (text == null) {
            return urls;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            urls.add(matcher.group());
        }
        return urls;
    }

    /**
     * Turns the web addresses and phone numbers in the view's text into links.
     *
     * @param clickable true to let a tap on a link open it (browser or dialer); false only marks
     *                  the links.
     */
    public static void activateWebUrlsAndNumbers(TextView textView, boolean clickable) {
        Linkify.addLinks(textView, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
        if (clickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Compares dotted version names part by part as numbers, a missing part counting as 0: "3.9"
     * is below "3.10", and "3.18" equals "3.18.0". Anything after the leading digits of a part
     * ("2-beta") is ignored.
     *
     * @return a negative number, zero or a positive number as version1 is below, equal to or
     * above version2
     */
    public static int versionCompare(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            long part1 = i < parts1.length ? leadingNumber(parts1[i]) : 0;
            long part2 = i < parts2.length ? leadingNumber(parts2[i]) : 0;
            if (part1 != part2) {
                return part1 < part2 ? -1 : 1;
            }
        }
        return 0;
    }

    private static long leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }

    private static DecimalFormat decimalFormat(String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
    }

    /**
     * 3.456 gives "3.46" and 3 gives "3.00".
     */
    public static String formatDoubleToTwoDecimals(double value) {
        return decimalFormat("0.00").format(value);
    }

    /**
     * At most two decimals, without trailing zeros: 40.0 gives "40", 7.5 gives "7.5".
     */
    public static String formatDoubleToTwoDecimalsWithoutTrailingZero(double value) {
        return decimalFormat("0.##").format(value);
    }

    /**
     * At most one decimal, without a trailing zero: 2.0 gives "2", 2.25 gives "2.2".
     */
    public static String formatDoubleToOneDecimalWithoutTrailingZero(double value) {
        return decimalFormat("0.#").format(value);
    }

    /**
     * "8" gives "8.00" and "7.456" gives "7.46". Text that is not a number is returned unchanged.
     */
    public static String formatToTwoDecimals(String value) {
        if (!isNumeric(value)) {
            return value;
        }
        return formatDoubleToTwoDecimals(Double.parseDouble(value));
    }

    /**
     * Thousands separated by commas with two decimals: "1234.5" gives "1,234.50". Text that is not a
     * number is returned unchanged.
     */
    public static String formatWithComma(String value) {
        if (!isNumeric(value)) {
            return value;
        }
        return decimalFormat("#,##0.00").format(new BigDecimal(value));
    }

    /**
     * As formatWithComma with a dollar sign before the number, and the minus sign before the
     * dollar: "-1234.5" gives "-$1,234.50".
     */
    public static String formatWithCommaAndDollarSign(String value) {
        if (!isNumeric(value)) {
            return value;
        }
        String formatted = formatWithComma(value);
        return formatted.startsWith("-") ? "-$" + formatted.substring(1) : "$" + formatted;
    }

    /**
     * "33.333" gives "33.33%". Text that is not a number is returned unchanged.
     */
    public static String formatWithPercentToTwoDecimals(String value) {
        if (!isNumeric(value)) {
            return value;
        }
        return formatToTwoDecimals(value) + "%";
    }

    /**
     * Splits a stored phone number into what the phone screens show: its calling code, the display
     * name of its country and the number formatted for that country. A number without a "+" is
     * read as a US number, and an empty or unreadable one gives the US code and name with the text
     * as it is.
     */
    public static PhoneInformation extractPhoneInformation(String phoneNumber, Context context) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        Locale displayLocale = context.getResources().getConfiguration().locale;
        PhoneInformation phoneInformation = new PhoneInformation();
        phoneInformation.setPhoneNumber(phoneNumber);

        String region = DEFAULT_REGION_COUNTRY_CODE;
        String formattedNumber = phoneNumber == null ? "" : phoneNumber;
        int countryCode = phoneNumberUtil.getCountryCodeForRegion(region);
        if (!isNullOrEmpty(phoneNumber)) {
            try {
                Phonenumber.PhoneNumber parsed = phoneNumberUtil.parse(phoneNumber, DEFAULT_REGION_COUNTRY_CODE);
                countryCode = parsed.getCountryCode();
                region = phoneNumberUtil.getRegionCodeForNumber(parsed);
                if (region == null) {
                    region = phoneNumberUtil.getRegionCodeForCountryCode(countryCode);
                }
                formattedNumber = getFormattedPhoneNumberForPhoneNumber(
                        phoneNumberUtil.getNationalSignificantNumber(parsed), String.valueOf(countryCode));
            } catch (NumberParseException e) {
                // Shown as stored, with the default country.
            }
        }

        phoneInformation.setCountryCode(String.valueOf(countryCode));
        phoneInformation.setCountryName(new Locale("", region).getDisplayCountry(displayLocale));
        phoneInformation.setFormattedNumber(formattedNumber);
        return phoneInformation;
    }

    /**
     * Formats a number as it is being typed, in the way of the country that has the given calling
     * code: "4155550134" with "1" gives "(415) 555-0134". Anything but digits in the number is
     * dropped first, so already formatted text is formatted again the same way. An unknown or
     * unreadable calling code leaves the number unchanged.
     */
    public static String getFormattedPhoneNumberForPhoneNumber(String phoneNumber, String countryCode) {
        if (phoneNumber == null) {
            return "";
        }
        String region = regionForCallingCode(countryCode);
        if (region == null) {
            return phoneNumber;
        }
        AsYouTypeFormatter formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(region);
        String formatted = "";
        for (int i = 0; i < phoneNumber.length(); i++) {
            char c = phoneNumber.charAt(i);
            if (Character.isDigit(c)) {
                formatted = formatter.inputDigit(c);
            }
        }
        return formatted;
    }

    /**
     * Checks a typed phone number and returns it in international form ("+14155550134"), the form
     * in which it is saved; for a number it rejects it shows the user an alert and returns "-1".
     *
     * @param country    the calling code typed on the screen ("1"), or else the display name of the
     *                   country ("United States")
     * @param shouldFlag true to reject a number that has the right length but is not a real number
     *                   of that country; false to take any number of a possible length
     */
    public static String getValidNumber(String phoneNumber, String country, Context context, boolean shouldFlag) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        String region = isNumeric(country) ? regionForCallingCode(country) : regionForCountryName(country);
        try {
            Phonenumber.PhoneNumber parsed = phoneNumberUtil.parse(phoneNumber,
                    region == null ? DEFAULT_REGION_COUNTRY_CODE : region);
            boolean accepted = shouldFlag ? phoneNumberUtil.isValidNumber(parsed) : phoneNumberUtil.isPossibleNumber(parsed);
            if (accepted) {
                return phoneNumberUtil.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164);
            }
        } catch (NumberParseException e) {
            // Falls through to the alert.
        }

        new AlertDialog.Builder(context)
                .setTitle(ResUtil.getString(R.string.invalid_phone_number_title))
                .setMessage(ResUtil.getString(R.string.invalid_phone_number_message, phoneNumber))
                .setPositiveButton(ResUtil.getString(R.string.ok), null)
                .show();
        return INVALID_NUMBER;
    }

    /**
     * The region of a calling code such as "1" ("US"), or null when the code is unreadable or
     * unknown.
     */
    private static String regionForCallingCode(String countryCode) {
        if (countryCode == null || !countryCode.trim().matches("\\d{1,3}")) {
            return null;
        }
        String region = PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(Integer.parseInt(countryCode.trim()));
        return PhoneNumberUtil.REGION_CODE_FOR_NON_GEO_ENTITY.equals(region) || "ZZ".equals(region) ? null : region;
    }

    /**
     * The region whose display name is the given one, or the region itself when a region code such
     * as "US" is given; null when none matches.
     */
    private static String regionForCountryName(String countryName) {
        if (countryName == null) {
            return null;
        }
        for (String region : PhoneNumberUtil.getInstance().getSupportedRegions()) {
            if (region.equals(countryName) || new Locale("", region).getDisplayCountry().equals(countryName)) {
                return region;
            }
        }
        return null;
    }
}
