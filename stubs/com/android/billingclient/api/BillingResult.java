/*
 * Stand-in for Google Play Billing's BillingResult (see BillingClient).
 */
package com.android.billingclient.api;

/**
 * Only the response code is kept; Play Billing's BillingResult also carries a debug message.
 */
public class BillingResult {
    private int responseCode;

    public int getResponseCode() {
        return responseCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private int responseCode;

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public BillingResult build() {
            BillingResult result = new BillingResult();
            result.responseCode = responseCode;
            return result;
        }
    }
}
