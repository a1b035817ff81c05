/*
 * Stand-in for the billing helper library's purchase verifier: it checks a purchase against what
 * the billing stand-in (GoogleBillingUtil) issued, with no server.
 */
package com.yifants.sdk.purchase;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

public class VerifyPurchaseUtil {
    private int maxVerifyTime;
    private OnVerifyPurchaseListener listener;

    public interface OnVerifyPurchaseListener {
        void onVerifyFinish(GooglePurchase purchase);

        void onVerifyError(int retryTime, GooglePurchase purchase);
    }

    public static VerifyPurchaseUtil getInstance() {
        return new VerifyPurchaseUtil();
    }

    public VerifyPurchaseUtil setMaxVerifyTime(int maxVerifyTime) {
        this.maxVerifyTime = maxVerifyTime;
        return this;
    }

    public VerifyPurchaseUtil setOnVerifyPurchaseListener(OnVerifyPurchaseListener listener) {
        this.listener = listener;
        return this;
    }

    public VerifyPurchaseUtil build(Activity activity) {
        return this;
    }

    /** The store's record does not change between tries, so a failed check counts as all of them. */
    public void verifyPurchase(int responseCode, Purchase purchase) {
        if (GoogleBillingUtil.issued(purchase)) {
            listener.onVerifyFinish(new GooglePurchase(purchase));
        } else {
            listener.onVerifyError(maxVerifyTime, new GooglePurchase(purchase));
        }
    }
}
