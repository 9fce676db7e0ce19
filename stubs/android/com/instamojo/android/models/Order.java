// Stand-in for the Instamojo SDK's payment order: the buyer, the amount and their validation.
package com.instamojo.android.models;

import android.util.Patterns;

import java.io.Serializable;
import java.math.BigDecimal;

public class Order implements Serializable {

    private final String authToken;
    private final String transactionID;
    private final String buyerName;
    private final String buyerEmail;
    private final String buyerPhone;
    private final String amount;
    private final String description;

    public Order(String authToken, String transactionID, String buyerName, String buyerEmail,
            String buyerPhone, String amount, String description) {
        this.authToken = authToken;
        this.transactionID = transactionID;
        this.buyerName = buyerName;
        this.buyerEmail = buyerEmail;
        this.buyerPhone = buyerPhone;
        this.amount = amount;
        this.description = description;
    }

    public boolean isValid() {
        return isValidName() && isValidEmail() && isValidPhone() && isValidAmount()
                && isValidDescription() && isValidTransactionID() && isValidRedirectURL();
    }

    public boolean isValidName() {
        return buyerName != null && !buyerName.trim().isEmpty();
    }

    public boolean isValidEmail() {
        return buyerEmail != null && Patterns.EMAIL_ADDRESS.matcher(buyerEmail).matches();
    }

    public boolean isValidPhone() {
        return buyerPhone != null && Patterns.PHONE.matcher(buyerPhone).matches();
    }

    /**
     * At least 9 rupees, with no more than two decimal places.
     */
    public boolean isValidAmount() {
        try {
            BigDecimal value = new BigDecimal(amount);
            return value.compareTo(BigDecimal.valueOf(9)) >= 0 && value.stripTrailingZeros().scale() <= 2;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    public boolean isValidDescription() {
        return description != null && !description.trim().isEmpty();
    }

    public boolean isValidTransactionID() {
        return transactionID != null && !transactionID.trim().isEmpty();
    }

    /**
     * The stand-in's payment screen answers the app directly, so there is no redirect to get wrong.
     */
    public boolean isValidRedirectURL() {
        return true;
    }
}
