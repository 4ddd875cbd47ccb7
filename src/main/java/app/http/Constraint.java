/*
 * Builds a constraint from JSON fields and offers static string checks for validating values. Each
 * check handles empty strings its own way: some accept them and others reject them. Length limits
 * allow up to 1.2 times the given limit.
 */
package app.http;

import android.util.Base64;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class Constraint implements Serializable {

    public final String id;
    public final String name;
    public final boolean critical;
    public final String data;

    /**
     * Missing keys give empty strings for name, id and data, and a missing criticalityIndicator
     * makes the constraint critical.
     */
    public Constraint(final JSONObject json) {
        name = json.optString("name");
        id = json.optString("id");
        critical = json.optBoolean("criticalityIndicator", true);
        data = json.optString("data");
    }

    /**
     * Only the length is checked, so any 36-character string returns true.
     */
    public static boolean isUuid(final String value) {
        return value.length() == 36;
    }

    /**
     * Only empty or one-character values are compared, and validValues needs at least two entries.
     */
    public static boolean equalsAnyIgnoreCase(final String value, final String[] validValues) {
        if (isEmptyOrHasLength(value, 1)) {
            boolean equalsIgnoreCase = false;
            // Only the first two valid values are compared.
            for (int i = 0; i < 2; i++) {
                final String validValue = validValues[i];
                if (!equalsIgnoreCase) {
                    equalsIgnoreCase = value.equalsIgnoreCase(validValue);
                }
            }
            return equalsIgnoreCase;
        } else {
            return false;
        }
    }

    /**
     * Empty returns false even for length 0, so hasLength("", 0) is false.
     */
    public static boolean hasLength(final String value, final int length) {
        if (value.equals("")) {
            return false;
        }
        if (value.length() != length) {
            return false;
        }
        return true;
    }

    public static boolean containsHtml(final String value) {
        // Matches a less-than sign, then a lowercase letter or slash, then any text up to a later
        // greater-than sign, as in "<b>".
        Pattern textRegexPattern = Pattern.compile("<[a-z/][\\s\\S]*>");
        // The value is decoded as URL-safe Base64 before matching.
        final String valueString = new String(
            Base64.decode(
                value,
                Base64.URL_SAFE),
                StandardCharsets.UTF_8);
        return textRegexPattern
                .matcher(valueString).find();
    }

    // Empty values pass; otherwise up to 20% more characters than the limit are allowed.
    public static boolean isLengthWithinLimit(final String value, final int limit) {
        if (!value.equals("")) {
            // With limit 10 the bound is 12.0, so 12 characters pass and 13 fail.
            if (value.length() <= limit * 1.2) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public static boolean isNotEmpty(final String value) {
        if (value.equals("")) {
            return false;
        }
        return true;
    }

    /**
     * Empty passes; otherwise the exact length is required.
     */
    public static boolean isEmptyOrHasLength(final String value, final int length) {
        if (!value.equals("")) {
            return value.length() == length;
        }
        return true;
    }

    public static boolean hasText(final String value) {
        if (!value.equals("")) {
            return true;
        }
        return false;
    }

    // Empty values pass; otherwise up to 20% more characters than the limit are allowed.
    public static boolean isEmptyOrWithinLimit(final String value, final int limit) {
        if (value.equals("")) {
            return true;
        }
        // Limit 3 gives a bound of 3.6, so three characters pass.
        if (value.length() <= limit * 1.2) {
            return true;
        }
        return false;
    }
}
