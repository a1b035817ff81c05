/*
 * Connects the game's in-app purchases to the GoogleBillingUtil billing helper and reports each
 * outcome back to the engine. initIap must run first: it stores the activity and builds both a
 * purchase verifier and the billing helper with the product list and all callbacks. buyItem
 * records the item id in the static _purchaseToken, raises _isBuyItem and starts the purchase, and
 * a completed purchase blocks touch input. A successful consumption replaces _purchaseToken with
 * the purchase token and reports Result_Success, while the failure, error and cancel callbacks
 * report Result_Failure. Every report goes through purchaseItemComplete, which re-enables touch
 * and posts the result to the GL thread.
 */
package org.cocos2dx.cpp;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.yifants.sdk.purchase.GoogleBillingUtil;
import com.yifants.sdk.purchase.GooglePurchase;
import com.yifants.sdk.purchase.VerifyPurchaseUtil;

import java.util.List;

public class Sdk_Purchase {
    /**
     * Null until initIap runs; buyItem, buySubs and the unconsumed-order callback all call it
     * directly.
     */
    public static GoogleBillingUtil googleBillingUtil = null;
    //Items List
    static final String[] SKUS = {
            "com.obvovia.cakemaster.item1",
            "com.obvovia.cakemaster.item2",
            "com.obvovia.cakemaster.item3",
            "com.obvovia.cakemaster.item4",
            "com.obvovia.cakemaster.item5",
            "com.obvovia.cakemaster.item6"
    };
    //Subscribe list
    private static final String[] SUBSKUS = {};
    public static VerifyPurchaseUtil verifyPurchaseUtil = null;

    public static boolean mAutoRenewEnabled = true;
    private AppActivity _activity = null;

    /**
     * Holds the item id from buyItem until a consumption succeeds, after which it holds the
     * purchase token; onPurchaseFailed reports whatever it holds at that moment.
     */
    public static String _purchaseToken = "";
    /**
     * Set by buyItem and cleared by purchaseItemComplete; onPurchaseCompleted blocks touch only
     * while it is set, which means only for purchases started through buyItem.
     */
    private boolean _isBuyItem = false;
    //  Result Enum
    public static final int Result_Success = 0;
    public static final int Result_Failure = 1;
    public static final int Result_Cancel = 2;

    public void initIap(AppActivity app) {
        _activity = app;
        verifyPurchaseUtil = VerifyPurchaseUtil.getInstance()
                .setMaxVerifyTime(15)//Maximum number of verification attempts
                .setOnVerifyPurchaseListener(new VerifyPurchaseUtil.OnVerifyPurchaseListener() {
                    @Override
                    public void onVerifyFinish(GooglePurchase purchase) {
                    }

                    @Override
                    public void onVerifyError(int retryTime, GooglePurchase purchase) {
                    }

                })
                .build(_activity);
        googleBillingUtil = GoogleBillingUtil.getInstance()
                .setDebugAble(false)                            //debugAble：Open log information print
                .setInAppSKUS(SKUS)                //In-app items
                .setSubsSKUS(SUBSKUS)             //Subscription items
                .setAutoConsumeAsync(mAutoRenewEnabled)  //mAutoRenewEnabled:true to set the consumption items automatically
                //Callback settings
                .setOnStartSetupFinishedListener(new GoogleBillingUtil.OnStartSetupFinishedListener() {
                    @Override
                    public void onSetupSuccess() {
                    }

                    @Override
                    public void onSetupFail(int reason) {
                    }

                    @Override
                    public void onSetupError() {
                    }
                })
                .setOnQueryFinishedListener(new GoogleBillingUtil.OnQueryFinishedListener() {
                    @Override
                    public void onQuerySuccess(String type, List<SkuDetails> skuDetailsList) {
                    }

                    @Override
                    public void onQueryFail(int code, String type, List<SkuDetails> skuDetailsList) {
                    }

                    @Override
                    public void onQueryError() {
                    }
                })
                .setOnQueryUnConsumeOrderListener(new GoogleBillingUtil.OnQueryUnConsumeOrderListener() {
                    @Override
                    public void onQueryUnConsumeSuccess(int code, List<GooglePurchase> unComsumedList) {
                        // Each leftover purchase is consumed here, and each successful consume
                        // then passes through onConsumeSuccess and is reported as Result_Success,
                        // even when no buyItem call is in progress.
                        if (unComsumedList != null && !unComsumedList.isEmpty()) {
                            StringBuffer sbuffer = new StringBuffer();
                            for (GooglePurchase node : unComsumedList) {//直接进行消费，补送
                                sbuffer.append(node.getProductId() + "\n");
                                googleBillingUtil.consumeAsync(node.getPurchaseToken());
                            }
                        }
                    }

                    @Override
                    public void onQueryUnConsumeFail(int code, String msg) {
                    }
                })
                .setOnPurchaseFinishedListener(new GoogleBillingUtil.OnPurchaseFinishedListener() {
                    @Override
                    public void onPurchaseCompleted(int responseCode, Purchase purchase) {
                        // Touch stays blocked until purchaseItemComplete re-enables it, which
                        // happens when a consumption succeeds or a failure callback reports back.
                        if (_isBuyItem)
                            _activity.stopTouch();
                    }

                    @Override
                    public void onPurchasePending(int responseCode, Purchase purchase) {
                    }

                    @Override
                    public void onPurchaseFailed(int responseCode) {
                        purchaseItemComplete(Result_Failure, _purchaseToken);
                    }

                    @Override
                    public void onPurchaseError(String errorMsg) {
                        // The error and cancel callbacks pass "0" instead of an item id, and both
                        // report Result_Failure.
                        purchaseItemComplete(Result_Failure, "0");
                    }

                    @Override
                    public void onPurchaseCanceled() {
                        purchaseItemComplete(Result_Failure, "0");
                    }
                })
                .setOnConsumeFinishedListener(new GoogleBillingUtil.OnConsumeFinishedListener() {
                    @Override
                    public void onConsumeSuccess(String purchaseToken) {
                        // In this class success is reported only here, after consumption, and not
                        // in onPurchaseCompleted; the token reported replaces the item id that
                        // buyItem stored.
                        _purchaseToken = purchaseToken;
                        purchaseItemComplete(Result_Success, _purchaseToken);
                    }

                    @Override
                    public void onConsumeFail(int code, String msg) {
                    }

                    @Override
                    public void onRepeatConsume(String purchaseToken) {
                    }

                }).setOnQueryHistoryQurchaseListener(new GoogleBillingUtil.OnQueryHistoryQurchaseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(String productType, int responseCode, List<Purchase> purchaseHistoryRecordList) {
                    }

                })//End of callback settings
                .build(_activity);  //Build method needs the Activity
    }

    public void buyItem(String itemId) {
        // The item id is stored before the purchase starts so that onPurchaseFailed can report it.
        _purchaseToken = itemId;
        _isBuyItem = true;
        googleBillingUtil.purchaseInApp(_activity, itemId);
    }

    public void buySubs(String itemId) {
        // Subscriptions set neither _isBuyItem nor _purchaseToken, so onPurchaseCompleted does not
        // block touch for them; SUBSKUS is empty here.
        googleBillingUtil.purchaseSubs(_activity, itemId);
    }

    /**
     * Clears the buy flag and re-enables touch on the calling thread, then posts the result to the
     * GL thread, where AppActivity.purchaseItemComplete runs with the nCode and itemId captured by
     * the Runnable.
     */
    public void purchaseItemComplete(int nCode, String itemId) {
        _isBuyItem = false;
        _activity.enableTouch();
        _activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.purchaseItemComplete(nCode, itemId);
            }
        });
    }
}
