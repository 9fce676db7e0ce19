package in.dortarix.godel.core;

import java.io.Serializable;

/** The payment the browser is opened for: the issuing bank and the card brand (e.g. "VISA"). */
public class PaymentDetails implements Serializable {

    private final String bank;
    private final String cardBrand;

    public PaymentDetails(String bank, String cardBrand) {
        this.bank = bank;
        this.cardBrand = cardBrand;
    }

    public String getBank() {
        return bank;
    }

    public String getCardBrand() {
        return cardBrand;
    }
}
