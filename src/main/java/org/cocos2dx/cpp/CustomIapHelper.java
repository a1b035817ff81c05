/*
 * Sets up Google Play in-app billing for a cocos2d-x game and reports purchase results back to the
 * game through AppActivity.purchaseItemComplete. initIap must run first: it stores the activity
 * and builds the shared billing and verification helpers whose listeners write into the static
 * fields below. A purchase goes buyItem → onPurchaseCompleted → verifyPurchase, while consumption
 * is started from onSetupSuccess and onQueryUnConsumeSuccess. Success reaches the game only from
 * onConsumeSuccess, and cancel, error and failure come from the purchase listener. These results
 * are posted with runOnGLThread, so the game code runs on its own thread and not on the billing
 * callback's.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.yifants.sdk.purchase.GoogleBillingUtil;
import com.yifants.sdk.purchase.GooglePurchase;
import com.yifants.sdk.purchase.VerifyPurchaseUtil;

import java.util.List;
import java.util.Random;

public class CustomIapHelper {
    /**
     * Result codes passed as the first argument to purchaseItemComplete: success is sent after a
     * consume succeeds, failure after a cancel, error or failed purchase.
     */
    public final static int Result_Success = 0;
    public final static int Result_Failure = 1;
    public final static int Result_Cancel = 2;

    public static GoogleBillingUtil googleBillingUtil;
    public static VerifyPurchaseUtil verifyPurchaseUtil;

    /**
     * Holds the SKU details from the most recent successful query; it stays null until
     * onQuerySuccess runs and is replaced even by a null or empty list.
     */
    public static List<SkuDetails> list = null;

    /**
     * Written by buyItem and by both verify callbacks with a product id, and by onConsumeSuccess
     * with a purchase token, so it holds whichever was written last.
     */
    static public String _purchaseToken = "";
    /**
     * The last SKU or product id seen before a consume; onConsumeSuccess reads it when its
     * runnable runs. For example, if unconsumed purchases A and B are looped in order, the field
     * is B before either consume finishes, so both success reports carry B.
     */
    static public String _purchases;

    /**
     * Set only by initIap; buyItem and buySubs pass it to the billing helper, so they must not run
     * before initIap.
     */
    static Activity _activity = null;
    public static String sku;

    public static String tipstr = "";
    public static int tipint;

    /**
     * Passed to setAutoConsumeAsync when the billing helper is built; changing it later has no
     * effect on an already-built helper.
     */
    public static boolean mAutoRenewEnabled = true;


    /**
     * Must be called before buyItem or buySubs, because googleBillingUtil stays null until the
     * builder chain below completes.
     */
    static public void initIap(Activity activity) {
        _activity = activity;

        // checkPlayServices returns true unconditionally, so setup always continues past this
        // check.
        if (!checkPlayServices()) {
            return;
        }

        Random random = new Random();
        // Random.nextInt throws IllegalArgumentException when the bound is 0, so the SKU array
        // must be non-empty; with three SKUs the index is 0, 1 or 2.
        int index = random.nextInt(AppActivity.getInAppSKUS().length);
        sku = AppActivity.getInAppSKUS()[index];

        // The verify listeners only record data: both store the order id in tipstr and the product
        // id in _purchaseToken, and the error path also keeps the response code in tipint. Neither
        // notifies the game.
        verifyPurchaseUtil = VerifyPurchaseUtil.getInstance()
                .setMaxVerifyTime(15)
                .setOnVerifyPurchaseListener(new VerifyPurchaseUtil.OnVerifyPurchaseListener() {
                    @Override
                    public void onVerifyFinish(GooglePurchase purchase) {
                        tipstr  = purchase.getOrderId();
                        _purchaseToken = purchase.getProductId();
                        Log.i(AppActivity.TAG,"onVerifyFinish 订单号: " + purchase.getOrderId());
                        purchase.getPurchaseState();
                    }

                    @Override
                    public void onVerifyError(int responseCode, GooglePurchase info) {
                        tipstr  = info.getOrderId();
                        tipint = responseCode;
                        _purchaseToken = info.getProductId();
                        Log.i(AppActivity.TAG,"onVerifyError 订单号: " + info.getOrderId());
                    }
                }).build(_activity);

        // The same SKU array is registered for both in-app and subscription queries.
        googleBillingUtil = GoogleBillingUtil.getInstance()
                .setDebugAble(true)
                .setInAppSKUS(AppActivity.getInAppSKUS())
                .setSubsSKUS(AppActivity.getInAppSKUS())
                .setAutoConsumeAsync(mAutoRenewEnabled)
                .setOnStartSetupFinishedListener(new GoogleBillingUtil.OnStartSetupFinishedListener() {
                    @Override
                    public void onSetupSuccess() {
                        Log.i(AppActivity.TAG, "onSetupSuccess");
                        // 消耗已购买但未消耗的商品
                        if (googleBillingUtil != null) {
                            // Once the billing connection is up, each owned in-app purchase with a
                            // token is consumed, and _purchases is set so that the matching
                            // onConsumeSuccess reports a SKU.
                            List<Purchase> unConsumeList = googleBillingUtil.queryPurchasesInApp();
                            if (unConsumeList != null) {
                                for (int i = 0; i < unConsumeList.size(); i++) {
                                    Purchase purchase = unConsumeList.get(i);
                                    if (purchase != null && purchase.getPurchaseToken() != null){
                                        _purchases = purchase.getSku();
                                        googleBillingUtil.consumeAsync(purchase.getPurchaseToken());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onSetupFail(int responseCode) {
                        Log.i(AppActivity.TAG, "onSetupFail responseCode: " + responseCode);
                    }

                    @Override
                    public void onSetupError() {
                        Log.i(AppActivity.TAG, "onSetupError");
                    }
                })
                .setOnQueryFinishedListener(new GoogleBillingUtil.OnQueryFinishedListener() {
                    @Override
                    public void onQuerySuccess(String skuType, List<SkuDetails> skuDetailsList) {
                        Log.i(AppActivity.TAG, "onQuerySuccess skuType =  " + skuType);

                        // Assigned before the null and empty check, so a failed lookup leaves list
                        // null or empty, not holding the previous details.
                        list = skuDetailsList;
                        if (list != null && !list.isEmpty()) {
                            for (SkuDetails details : list) {
                                Log.i(AppActivity.TAG, "onQuerySuccess details: sku= " + details.getSku() +
                                        "; type= " + details.getType() +
                                        "; price= " + details.getPrice());

                                // Matches details against the SKU chosen at random in initIap.
                                if (sku.equals(details.getSku())) {
                                    details.getTitle();
                                }
                            }
                        }
                    }

                    @Override
                    public void onQueryFail(int responseCode, String skuType, List<SkuDetails> skuDetailsList) {
                        Log.i(AppActivity.TAG, "onQueryFail skuType= " + skuType +
                                "; responseCode= " + responseCode);
                    }

                    @Override
                    public void onQueryError() {
                        Log.i(AppActivity.TAG, "onQueryError");
                    }
                })
                .setOnQueryUnConsumeOrderListener(new GoogleBillingUtil.OnQueryUnConsumeOrderListener() {
                    @Override
                    public void onQueryUnConsumeSuccess(int responseCode, List <GooglePurchase> unConsumeList) {
                        Log.i(AppActivity.TAG, "onQueryUnConsumeSuccess" + " responseCode: " + responseCode);

                            if (unConsumeList != null && !unConsumeList.isEmpty()) {
                                // The buffer only builds the log line; consumption starts inside
                                // the loop regardless of logging.
                                StringBuffer buffer = new StringBuffer();
                                for(GooglePurchase purchase : unConsumeList){
                                    buffer.append(purchase.getProductId() + "\n");
                                    _purchases = purchase.getProductId();
                                    googleBillingUtil.consumeAsync(purchase.getPurchaseToken());
                                }

                                Log.i(AppActivity.TAG, "未消耗的产品数量：" + unConsumeList.size() + "\n" + buffer.toString());

                            } else {
                                Log.i(AppActivity.TAG, "未查询到相关商品");
                            }
                    }

                    @Override
                    public void onQueryUnConsumeFail(int responseCode, String msg) {
                        Log.i(AppActivity.TAG, "onQueryUnConsumeFail responseCode: " + responseCode +
                                "; msg: " + msg);
                    }
                })
                .setOnPurchaseFinishedListener(new GoogleBillingUtil.OnPurchaseFinishedListener() {
                    @Override
                    public void onPurchasePending(int responseCode, Purchase purchase) {//需要等待用户挂起操作
                        Log.i(AppActivity.TAG, "onPurchasePending responseCode: " + purchase.getOrderId());
                    }

                    @Override
                    public void onPurchaseCanceled() {//用户取消支付
                        Log.i(AppActivity.TAG, "onPurchaseCanceled ");

                        // A cancel is reported with the same Result_Failure code and "0" payload
                        // as errors and failures, so the game cannot tell them apart.
                        AppActivity._activity.runOnGLThread(new Runnable() {

                            @Override
                            public void run() {
                                AppActivity.purchaseItemComplete(Result_Failure, "0");
                            }
                        });

                    }

                    @Override
                    public void onPurchaseCompleted(int responseCode, Purchase purchase) {

                        // No game callback here: the purchase goes to verification, and the
                        // success report waits until the item is consumed.
                        _purchases = purchase.getSku();
                        Log.i(AppActivity.TAG, "onPurchaseSuccess responseCode: " + responseCode);

                        verifyPurchaseUtil.verifyPurchase(responseCode, purchase);

                    }

                    @Override
                    public void onPurchaseError(String error) {
                        Log.i(AppActivity.TAG, "onPurchaseError :" + error);
                        AppActivity._activity.runOnGLThread(new Runnable() {

                            @Override
                            public void run() {
                                AppActivity.purchaseItemComplete(Result_Failure, "0");
                            }
                        });
                    }

                    @Override
                    public void onPurchaseFailed(int responseCode) {
                        Log.i(AppActivity.TAG, "onPurchaseFailed :" + responseCode);

                        AppActivity._activity.runOnGLThread(new Runnable() {

                            @Override
                            public void run() {
                                AppActivity.purchaseItemComplete(Result_Failure, "0");
                            }
                        });
                    }
                })
                .setOnConsumeFinishedListener(new GoogleBillingUtil.OnConsumeFinishedListener() {
                    @Override
                    public void onConsumeSuccess(String purchaseToken) {
                        // Overwrites whatever product id buyItem or a verify callback stored with
                        // the consumed token.
                        _purchaseToken = purchaseToken;
                        Log.i(AppActivity.TAG, "onConsumeSuccess purchases: " + _purchases);

                        // _purchases is read when the runnable executes, so a later write before
                        // that moment changes the reported SKU.
                        AppActivity._activity.runOnGLThread(new Runnable() {

                            @Override
                            public void run() {
                                AppActivity.purchaseItemComplete(Result_Success, _purchases);
                            }
                        });

                    }

                    // No purchaseItemComplete call, so the game gets neither success nor failure
                    // for this purchase.
                    @Override
                    public void onConsumeFail(int responseCode, String purchaseToken) {
                        //消耗失败也不能发放奖励
                        Log.i(AppActivity.TAG, "onConsumeFail purchaseToken: " + purchaseToken +
                                "; responseCode= " + responseCode);
                    }

                    @Override
                    public void onRepeatConsume(String purchaseToken) {
                        Log.i(AppActivity.TAG, "onRepeatConsume :" + purchaseToken);
                    }
                })
                .setOnQueryHistoryQurchaseListener(new GoogleBillingUtil.OnQueryHistoryQurchaseListener() {
                    // History results are only logged; they change no shared state.
                    @Override
                    public void onPurchaseHistoryResponse(String skuType, int responseCode, List<Purchase> purchasesList) {
                        Log.i(AppActivity.TAG, "onPurchaseHistoryResponse skuType: " + skuType +
                                "; responseCode= " + responseCode + "; purchasesList" +
                                (purchasesList != null && !purchasesList.isEmpty() ? purchasesList.size() : " is empty!"));
                    }
                })
                .build(_activity);
    }

    /**
     * Unlike the listeners, this calls purchaseItemComplete directly on the caller's thread
     * without runOnGLThread, and returns a fixed string whatever the input.
     */
    static public String invokeGame(int type, String str) {

        Log.d("PLATFORM", "invokeGame =    type" + type + "   ,msg="+ str);
        AppActivity.purchaseItemComplete(type,str);

        return "MetaPlatform";
    }

    public static void buyItem(String productId) {
        // The product id is stored before the purchase flow starts, so the verify and consume
        // callbacks overwrite it later.
        _purchaseToken = productId;
        googleBillingUtil.purchaseInApp(_activity, productId);
    }

    /**
     * Unlike buyItem, this leaves _purchaseToken untouched, and it also needs initIap to have run.
     */
    public static void buySubs(String productId) {
        googleBillingUtil.purchaseSubs(_activity, productId);
    }

    public static boolean checkPlayServices() {
          return true;
    }



}
