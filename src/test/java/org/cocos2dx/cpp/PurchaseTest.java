/*
 * Exercises Sdk_Purchase and CustomIapHelper against GoogleBillingUtil, whose answers are posted
 * to the main looper rather than given at once. results() runs everything queued and then reads
 * back what AppActivity.purchaseItemComplete logged. setStorePays and both mAutoRenewEnabled flags
 * are static, so restoreStore puts back their defaults after each test.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManager;

import com.yifants.sdk.purchase.GoogleBillingUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private static final String ITEM = "com.obvovia.cakemaster.item2";

    /**
     * Each test gets a new activity, whose onCreate creates sdk_purchase and calls initIap on it.
     */
    private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

    @After
    public void restoreStore() {
        GoogleBillingUtil.setStorePays(false);
        Sdk_Purchase.mAutoRenewEnabled = true;
        CustomIapHelper.mAutoRenewEnabled = true;
    }

    /** What reached the game through AppActivity.purchaseItemComplete, as "result sku". */
    private static List<String> results() {
        // Idling runs every posted task, including tasks those tasks post, such as a consume
        // queued after a paid purchase.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag(AppActivity.TAG).stream()
                .filter(log -> log.msg.startsWith("purchaseItemComplete"))
                .map(log -> log.msg.replace("purchaseItemComplete result=", "").replace(" sku=", " "))
                .collect(Collectors.toList());
    }

    private boolean touchStopped() {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0;
    }

    @Test
    public void unpaidItemFailsAndTouchStaysOn() {
        AppActivity.sdk_purchase.buyItem(ITEM);
        // An unpaid item reaches the game as result 1 and never stops touch.
        assertEquals(List.of("1 " + ITEM), results());
        assertFalse(touchStopped());
    }

    @Test
    public void paidItemStopsTouchWhileItIsConsumed() {
        GoogleBillingUtil.setStorePays(true);
        AppActivity.sdk_purchase.buyItem(ITEM);
        // Only the purchase answer runs here: touch is stopped and nothing is logged yet, because
        // the consume answer is still queued. results() then runs it, giving result 0 and touch
        // back on.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(touchStopped());
        assertTrue(ShadowLog.getLogsForTag(AppActivity.TAG).isEmpty());

        List<String> results = results();
        assertEquals(1, results.size());
        assertTrue(results.get(0).startsWith("0 "));
        assertFalse(touchStopped());
    }

    @Test
    public void leftoverPurchasesAreConsumedAtTheNextInit() {
        GoogleBillingUtil.setStorePays(true);
        // With the flag off, a paid item reaches the game no result. An init after the flag is
        // back on reports the leftover once.
        Sdk_Purchase.mAutoRenewEnabled = false;
        AppActivity.sdk_purchase.initIap(activity);
        AppActivity.sdk_purchase.buyItem(ITEM);
        assertTrue(results().isEmpty());
        Sdk_Purchase.mAutoRenewEnabled = true;
        AppActivity.sdk_purchase.initIap(activity);
        assertEquals(1, results().size());
        assertFalse(touchStopped());

        CustomIapHelper.mAutoRenewEnabled = false;
        CustomIapHelper.initIap(activity);
        CustomIapHelper.buyItem(ITEM);
        assertEquals(1, results().size());
        CustomIapHelper.mAutoRenewEnabled = true;
        CustomIapHelper.initIap(activity);
        // CustomIapHelper does the same: its leftover is reported once, with result 0 and the sku,
        // after the entry from the first half.
        assertEquals(List.of("0 " + ITEM), results().subList(1, results().size()));
    }

    @Test
    public void customIapHelperReportsFailureThenTheSkuAndHandsOnGameCalls() {
        CustomIapHelper.initIap(activity);
        CustomIapHelper.buyItem(ITEM);
        // CustomIapHelper reports a failure as result 1 with 0 where the sku would be.
        assertEquals(List.of("1 0"), results());

        GoogleBillingUtil.setStorePays(true);
        CustomIapHelper.buyItem(ITEM);
        assertEquals(List.of("1 0", "0 " + ITEM), results());

        // invokeGame returns "MetaPlatform" and hands its two arguments to purchaseItemComplete,
        // which logs them as "2 level5".
        assertEquals("MetaPlatform", CustomIapHelper.invokeGame(2, "level5"));
        assertEquals("2 level5", results().get(2));
    }
}
