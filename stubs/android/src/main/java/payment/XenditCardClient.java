// Stand-in for the card-payment SDK's client payment.XenditCardClient (SDK not served here): it makes the checks the
// SDK makes on the device (key present, card number length and Luhn, expiry, CVN) and then, with no payment
// server behind it, answers every token and authentication request with an error: the card is never charged, and
// the app shows a failed payment.
package payment;

import android.content.Context;

import com.galnoren.Models.Card;
import com.galnoren.Models.GalnorenError;

import java.util.Calendar;

public class XenditCardClient {
    private static final String UNAVAILABLE_MESSAGE = "Card payments are not available right now; your card was not charged.";

    private final String publishableKey;

    public XenditCardClient(Context context, String publishableKey) {
        this.publishableKey = publishableKey;
    }

    /** A single-use token for the amount; with shouldAuthenticate the token carries its 3DS authentication. */
    public void createToken(Card card, int amount, boolean shouldAuthenticate, XenditTokenListener listener) {
        GalnorenError error = checkCard(card);
        listener.onError(error != null ? error : unavailable());
    }

    public void createMultipleUseToken(Card card, XenditTokenListener listener) {
        GalnorenError error = checkCard(card);
        listener.onError(error != null ? error : unavailable());
    }

    public void createAuthentication(String tokenId, int amount, XenditAuthListener listener) {
        GalnorenError error = checkKey();
        listener.onError(error != null ? error : unavailable());
    }

    private GalnorenError checkCard(Card card) {
        GalnorenError error = checkKey();
        if (error != null) return error;
        if (card == null || !isCardNumberValid(card.getCreditCardNumber())) {
            return validation("Card number is invalid");
        }
        if (!isExpiryValid(card.getCardExpirationMonth(), card.getCardExpirationYear())) {
            return validation("Card expiration date is invalid");
        }
        if (!isCvnValid(card.getCardCvn())) return validation("Card CVN is invalid");
        return null;
    }

    private GalnorenError checkKey() {
        if (publishableKey == null || publishableKey.trim().isEmpty()) {
            return validation("Publishable key is required");
        }
        return null;
    }

    private static GalnorenError validation(String message) {
        return new GalnorenError("VALIDATION_ERROR", message);
    }

    private static GalnorenError unavailable() {
        return new GalnorenError("SERVER_UNAVAILABLE", UNAVAILABLE_MESSAGE);
    }

    /** 12 to 19 digits (spaces and dashes aside) that pass the Luhn check (the Stripe stand-in's card field asks too). */
    public static boolean isCardNumberValid(String number) {
        if (number == null) return false;
        String digits = number.replaceAll("[\\s-]", "");
        if (!digits.matches("\\d{12,19}")) return false;
        int sum = 0;
        boolean twice = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    /** Month 01 to 12 and a four-digit year, through the end of that month. */
    private static boolean isExpiryValid(String month, String year) {
        if (month == null || year == null || !month.matches("\\d{1,2}") || !year.matches("\\d{4}")) return false;
        int m = Integer.parseInt(month);
        int y = Integer.parseInt(year);
        if (m < 1 || m > 12) return false;
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        return y > thisYear || (y == thisYear && m >= thisMonth);
    }

    /** Three or four digits. */
    private static boolean isCvnValid(String cvn) {
        return cvn != null && cvn.matches("\\d{3,4}");
    }
}
