/*
 * Wraps an IabHelper billing helper behind static methods that all share one singleton and do
 * nothing while it or its helper is null. InitIap builds a fresh instance and helper and starts
 * setup. On success it queries the inventory and consumes every owned purchase. buy launches the
 * purchase flow, whose result only arrives once the activity forwards it through onActivityResult.
 * The purchase listener then reports to the game on the GL thread and consumes the item. onDestroy
 * disposes the helper and clears the singleton.
 */
package com.prisavia.iap;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.MetaPlatform;

// Helper Class to manage in app purchase
public class CustomIapHelper {
    private static final String TAG = "iapHelper";
    private static CustomIapHelper instance = null;
    IabHelper mHelper = null;

    /**
     * Creates a singleton with no helper, so billing calls stay no-ops until InitIap installs one.
     */
    public static CustomIapHelper getInstance() {
        if (instance == null) {
            instance = new CustomIapHelper();
        }

        return instance;
    }

    /**
     * True only when InitIap has created a helper and that helper reports its setup as finished.
     */
    public static boolean hasBillingSetupDone() {
        boolean result = false;
        if (instance != null && instance.mHelper != null && instance.mHelper.hasFinishSetupDone())
         {
            result = true;
        }
        return result;
    }

    // 初始化内购方法
    public static void InitIap(Activity a, String base64EncodedPublicKey ) {
        try {
            // A null or empty key returns before touching the singleton, so any earlier instance
            // is left as it was.
            if (TextUtils.isEmpty(base64EncodedPublicKey)) {
                return;
            }
            Log.d("GAME", "void InitIap(Activity a, String base64EncodedPublicKey");
            instance = new CustomIapHelper();
            instance.mHelper = new IabHelper(a, base64EncodedPublicKey);
            instance.mHelper.enableDebugLogging(true);
            instance.mHelper
                    .startSetup(new IabHelper.OnIabSetupFinishedListener() {
                        public void onIabSetupFinished(IabResult result) {
                            if (!result.isSuccess()) {
                                Log.d(TAG, " ============= Check IAB Failure=========== ");
                                return;
                            } else {
                                // The setup callback is asynchronous, so onDestroy may already
                                // have cleared the singleton by the time it runs.
                                if (null == instance || null == instance.mHelper) {
                                    return;
                                }
                                instance.mHelper
                                        .queryInventoryAsync(instance.mGotInventoryListener);
                            }
                        }
                    });
        } catch (Exception e) {
            // Any exception during setup drops both the helper and the singleton, so every later
            // static call returns early.
            if (instance != null) {
                instance.mHelper = null;
            }
            instance = null;
            Log.d(TAG, "miss goog_public_key");
        }
    }

    // various listeners
    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inv) {
            if (null == instance || null == instance.mHelper) {
                return;
            }
            // Every owned purchase is consumed here without notifying the game, so items are
            // handled as consumables.
            if (!result.isFailure()) {
                List<Purchase> purchases = inv.getAllPurchases();
                for (Purchase purchase : purchases) {
                    instance.mHelper.consumeAsync(purchase, instance.mConsumeFinishedListener);
                }
            }
        }
    };

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, final Purchase info) {
            // A failed result, or a cleared singleton, reports code 1 with the SKU when a purchase
            // object exists and code 2 when it is null.
            if (null == instance || null == instance.mHelper || result.isFailure()) {
                AppActivity._activity.runOnGLThread(new Runnable(){
                    public void run(){
                        if( info == null) {
                            MetaPlatform.invokeGame( 2, "purchase cancel" );
                        } else {
                            MetaPlatform.invokeGame( 1, info.getSku() );
                        }
                    }
                });

                return;
            }

            // Success reports code 0 with the SKU on the GL thread before the purchase is
            // consumed.
            AppActivity._activity.runOnGLThread(new Runnable(){
                public void run(){
                    MetaPlatform.invokeGame( 0, info.getSku() );
                }
            });

            //购买成功以后，消耗掉
            mHelper.consumeAsync(info, mConsumeFinishedListener);
        }
    };

    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            // Both branches are empty, so the outcome of a consumption is never passed on.
            if (result.isSuccess()) {
            }
            else if (result.isFailure()) {
            }
        }
    };

    // Destroy
    public static void onDestroy() {
        if (null != instance && null != instance.mHelper) {
            // The helper is disposed before references are dropped, and the singleton is cleared
            // with it.
            instance.mHelper.dispose();
            instance.mHelper = null;
            instance = null;
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != instance && null != instance.mHelper) {
            // Forwarding the activity result is what lets a launched purchase flow reach its
            // finished listener.
            instance.mHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    public static void buy(Activity a, final String skuName) {
        if (null == instance || null == instance.mHelper) {
            return;
        }
        String payload = "";
        // Uses request code 10001 and an empty developer payload, and reports through
        // mPurchaseFinishedListener.
        instance.mHelper.launchPurchaseFlow(a, skuName, 10001, instance.mPurchaseFinishedListener, payload);
    }

    public static void restore() {
        if (null == instance || null == instance.mHelper) {
            return;
        }
        // Restore re-runs the inventory query, which consumes owned purchases without reporting
        // them to the game.
        instance.mHelper.queryInventoryAsync(instance.mGotInventoryListener);
    }
}
