/* Stand-in for the Play Billing library's SkuDetails: an item the billing stand-in was given. */
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String type;

    public SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    /** The stand-in has no store listing: no price. */
    public String getPrice() {
        return "";
    }

    /** The stand-in has no store listing: the item id stands for its title. */
    public String getTitle() {
        return sku;
    }
}
