/*
 * Stand-in for the billing helper library over Google Play Billing: a local store with no Play
 * service. It answers unpaid (every purchase fails) unless a test's own call to setStorePays(true)
 * makes it pay. It answers on the main thread, later, as the real service does.
 */
package com.yifants.sdk.purchase;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GoogleBillingUtil {
    private static final String TAG = "GoogleBillingUtil";
    private static final String INAPP = "inapp";
    private static final String SUBS = "subs";
    // Play Billing's response codes
    private static final int OK = 0;
    private static final int ERROR = 6;
    private static final int ITEM_NOT_OWNED = 8;

    // The store, shared by every util built in this process
    private static final List<Purchase> issuedPurchases = new ArrayList<>();
    private static final List<Purchase> unconsumedPurchases = new ArrayList<>();
    private static boolean storePays = false;

    private boolean debugAble;
    private String[] inAppSKUS = {};
    private String[] subsSKUS = {};
    private boolean autoConsumeAsync;
    private OnStartSetupFinishedListener setupListener;
    private OnQueryFinishedListener queryListener;
    private OnQueryUnConsumeOrderListener unConsumeListener;
    private OnPurchaseFinishedListener purchaseListener;
    private OnConsumeFinishedListener consumeListener;

    public interface OnStartSetupFinishedListener {
        void onSetupSuccess();

        void onSetupFail(int responseCode);

        void onSetupError();
    }

    public interface OnQueryFinishedListener {
        void onQuerySuccess(String skuType, List<SkuDetails> skuDetailsList);

        void onQueryFail(int responseCode, String skuType, List<SkuDetails> skuDetailsList);

        void onQueryError();
    }

    public interface OnQueryUnConsumeOrderListener {
        void onQueryUnConsumeSuccess(int responseCode, List<GooglePurchase> unConsumeList);

        void onQueryUnConsumeFail(int responseCode, String msg);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseCompleted(int responseCode, Purchase purchase);

        void onPurchasePending(int responseCode, Purchase purchase);

        void onPurchaseFailed(int responseCode);

        void onPurchaseError(String errorMsg);

        void onPurchaseCanceled();
    }

    public interface OnConsumeFinishedListener {
        void onConsumeSuccess(String purchaseToken);

        void onConsumeFail(int responseCode, String purchaseToken);

        void onRepeatConsume(String purchaseToken);
    }

    public interface OnQueryHistoryQurchaseListener {
        void onPurchaseHistoryResponse(String skuType, int responseCode, List<Purchase> purchasesList);
    }

    /** Only a test calls this: true makes every purchase paid, false (the default) fails them. */
    public static synchronized void setStorePays(boolean pays) {
        storePays = pays;
    }

    static synchronized boolean issued(Purchase purchase) {
        return issuedPurchases.contains(purchase);
    }

    public static GoogleBillingUtil getInstance() {
        return new GoogleBillingUtil();
    }

    public GoogleBillingUtil setDebugAble(boolean debugAble) {
        this.debugAble = debugAble;
        return this;
    }

    public GoogleBillingUtil setInAppSKUS(String[] inAppSKUS) {
        this.inAppSKUS = inAppSKUS;
        return this;
    }

    public GoogleBillingUtil setSubsSKUS(String[] subsSKUS) {
        this.subsSKUS = subsSKUS;
        return this;
    }

    public GoogleBillingUtil setAutoConsumeAsync(boolean autoConsumeAsync) {
        this.autoConsumeAsync = autoConsumeAsync;
        return this;
    }

    public GoogleBillingUtil setOnStartSetupFinishedListener(OnStartSetupFinishedListener listener) {
        setupListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnQueryFinishedListener(OnQueryFinishedListener listener) {
        queryListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnQueryUnConsumeOrderListener(OnQueryUnConsumeOrderListener listener) {
        unConsumeListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnPurchaseFinishedListener(OnPurchaseFinishedListener listener) {
        purchaseListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnConsumeFinishedListener(OnConsumeFinishedListener listener) {
        consumeListener = listener;
        return this;
    }

    /** Nothing here asks for the purchase history, so the listener is never called. */
    public GoogleBillingUtil setOnQueryHistoryQurchaseListener(OnQueryHistoryQurchaseListener listener) {
        return this;
    }

    /** Connects later: setup, then the items asked for, then the purchases still unconsumed. */
    public GoogleBillingUtil build(Activity activity) {
        later(() -> {
            setupListener.onSetupSuccess();
            queryListener.onQuerySuccess(INAPP, details(inAppSKUS, INAPP));
            queryListener.onQuerySuccess(SUBS, details(subsSKUS, SUBS));
            List<GooglePurchase> unConsumeList = new ArrayList<>();
            for (Purchase purchase : queryPurchasesInApp()) {
                unConsumeList.add(new GooglePurchase(purchase));
            }
            unConsumeListener.onQueryUnConsumeSuccess(OK, unConsumeList);
        });
        return this;
    }

    /**
     * The activity is ignored here; Play Billing needs one to show its purchase screen.
     */
    public void purchaseInApp(Activity activity, String sku) {
        purchase(sku, INAPP);
    }

    public void purchaseSubs(Activity activity, String sku) {
        purchase(sku, SUBS);
    }

    public List<Purchase> queryPurchasesInApp() {
        synchronized (GoogleBillingUtil.class) {
            return new ArrayList<>(unconsumedPurchases);
        }
    }

    public void consumeAsync(String purchaseToken) {
        later(() -> {
            if (consume(purchaseToken)) {
                consumeListener.onConsumeSuccess(purchaseToken);
            } else {
                consumeListener.onConsumeFail(ITEM_NOT_OWNED, purchaseToken);
            }
        });
    }

    private void purchase(String sku, String skuType) {
        later(() -> {
            Purchase purchase = pay(sku, skuType);
            if (debugAble) {
                Log.d(TAG, skuType + " " + sku + (purchase == null ? ": not paid" : ": paid"));
            }
            if (purchase == null) {
                purchaseListener.onPurchaseFailed(ERROR);
                return;
            }
            purchaseListener.onPurchaseCompleted(OK, purchase);
            if (autoConsumeAsync && INAPP.equals(skuType)) {
                consumeAsync(purchase.getPurchaseToken());
            }
        });
    }

    /** The purchase the store issues, or null when it does not pay. */
    private static synchronized Purchase pay(String sku, String skuType) {
        if (!storePays) {
            return null;
        }
        Purchase purchase = new Purchase(sku, "GPA." + UUID.randomUUID(), UUID.randomUUID().toString());
        issuedPurchases.add(purchase);
        if (INAPP.equals(skuType)) {
            unconsumedPurchases.add(purchase);
        }
        return purchase;
    }

    private static synchronized boolean consume(String purchaseToken) {
        for (Purchase purchase : unconsumedPurchases) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                return unconsumedPurchases.remove(purchase);
            }
        }
        return false;
    }

    private static List<SkuDetails> details(String[] skus, String skuType) {
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : skus) {
            list.add(new SkuDetails(sku, skuType));
        }
        return list;
    }

    private static void later(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
