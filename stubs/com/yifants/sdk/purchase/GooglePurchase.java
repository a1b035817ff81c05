/* Stand-in for the billing helper library's GooglePurchase: a purchase as its listeners see it. */
package com.yifants.sdk.purchase;

import com.android.billingclient.api.Purchase;

public class GooglePurchase {
    public static final int PURCHASED = 1;

    private final Purchase purchase;

    GooglePurchase(Purchase purchase) {
        this.purchase = purchase;
    }

    public String getProductId() {
        return purchase.getSku();
    }

    public String getOrderId() {
        return purchase.getOrderId();
    }

    public String getPurchaseToken() {
        return purchase.getPurchaseToken();
    }

    /** The stand-in only hands on purchases that were paid. */
    public int getPurchaseState() {
        return PURCHASED;
    }
}
