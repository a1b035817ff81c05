package org.cocos2dx.cpp;

import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    public static String TAG = "AppActivity";
    public static AppActivity _activity = null;
    public static Sdk_Max sdk_max = null;
    public static Sdk_Purchase sdk_purchase = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, since Sdk_Max passes AppActivity._activity to the ad SDK as
        // its context.
        _activity = this;
        sdk_max = new Sdk_Max();
        sdk_purchase = new Sdk_Purchase();
        sdk_purchase.initIap(this);

        AgeSelView ageSelView = new AgeSelView();
        ageSelView.init(this);
        ageSelView.showAgePolicy();
    }

    public static String[] getInAppSKUS() {
        // A copy: changing the returned array leaves Sdk_Purchase.SKUS as it was.
        return Sdk_Purchase.SKUS.clone();
    }

    // The game takes no touch while a purchase completes
    public void stopTouch() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Undoes stopTouch; until it runs, the whole window ignores touches.
     */
    public void enableTouch() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    // Hands a purchase's result to the game; its native side is not in this tree, so it is logged
    public static void purchaseItemComplete(int result, String sku) {
        Log.d(TAG, "purchaseItemComplete result=" + result + " sku=" + sku);
    }
}
