// Stand-in for the card-payment SDK's card model com.galnoren.Models.Card (SDK not served here): the card the form
// hands to XenditCardClient.
package com.galnoren.Models;

public class Card {
    private final String creditCardNumber;
    private final String cardExpirationMonth;
    private final String cardExpirationYear;
    private final String cardCvn;

    public Card(String creditCardNumber, String cardExpirationMonth, String cardExpirationYear, String cardCvn) {
        this.creditCardNumber = creditCardNumber;
        this.cardExpirationMonth = cardExpirationMonth;
        this.cardExpirationYear = cardExpirationYear;
        this.cardCvn = cardCvn;
    }

    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public String getCardExpirationMonth() {
        return cardExpirationMonth;
    }

    public String getCardExpirationYear() {
        return cardExpirationYear;
    }

    public String getCardCvn() {
        return cardCvn;
    }
}
