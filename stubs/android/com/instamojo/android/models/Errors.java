// Stand-in for the Instamojo SDK's errors: the kinds a payment order request can fail with.
package com.instamojo.android.models;

public final class Errors {

    private Errors() {
    }

    public static class ConnectionError extends Exception {
    }

    public static class ServerError extends Exception {
    }

    public static class AuthenticationError extends Exception {
    }

    /**
     * Tells which of the order's fields were refused.
     */
    public static class ValidationError extends Exception {

        private final Order order;

        public ValidationError(Order order) {
            super("Order validation failed");
            this.order = order;
        }

        public boolean isValidName() {
            return order.isValidName();
        }

        public boolean isValidEmail() {
            return order.isValidEmail();
        }

        public boolean isValidPhone() {
            return order.isValidPhone();
        }

        public boolean isValidAmount() {
            return order.isValidAmount();
        }

        public boolean isValidTransactionID() {
            return order.isValidTransactionID();
        }

        public boolean isValidRedirectURL() {
            return order.isValidRedirectURL();
        }
    }
}
