/*
 * Drives the age dialog that AppActivity shows at start by clicking its birthday field, the
 * picker's confirm, close, yes and the privacy link span. It then checks the field text, toasts,
 * started intents and the AppLovin privacy state. start() builds a fresh activity and keeps the
 * newest dialog, so every test calls it first, and again after changing the app's meta-data.
 * openPicker must come before choose, and the picker must be confirmed before the age dialog sees
 * a date.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.obvovia.cakemaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AgeGateTest {
    /**
     * Read once when the class loads, so birth years are relative to the year of the run.
     * THIS_YEAR - 8 in month 7 gives age 7 or 8, and THIS_YEAR - 30 gives 29 or 30, either way
     * clearly on one side of 13.
     */
    private static final int THIS_YEAR = Calendar.getInstance().get(Calendar.YEAR);

    private AppActivity activity;
    private Dialog ageDialog;

    private void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // After setup this is the age dialog that onCreate shows; later dialogs replace it as the
        // latest.
        ageDialog = ShadowDialog.getLatestDialog();
    }

    private TextView birthday() {
        return ageDialog.findViewById(R.id.kiwigo_birthday);
    }

    private Bundle metaData() {
        // Edits to this Bundle stay in Robolectric's package info, so the next start() builds its
        // dialog from the changed meta-data.
        return shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
    }

    private Dialog openPicker() {
        birthday().performClick();
        // Clicking the birthday field opens the picker as a new dialog, so the latest dialog is
        // now the picker.
        return ShadowDialog.getLatestDialog();
    }

    private static void choose(Dialog picker, int pickerId, int value) {
        NumberPicker numberPicker = picker.findViewById(pickerId);
        // The picker is set to the text's index among its displayed values plus one. If "1987"
        // sits at index 0, the value becomes 1; a value not shown gives indexOf -1 and so 0.
        numberPicker.setValue(Arrays.asList(numberPicker.getDisplayedValues()).indexOf(String.valueOf(value)) + 1);
    }

    private void enterBirthDate(int year, int month) {
        Dialog picker = openPicker();
        choose(picker, R.id.kiwigo_numberPickerView, year);
        choose(picker, R.id.kiwigo_numberPickerView2, month);
        picker.findViewById(R.id.kiwigo_confim).performClick();
    }

    private Intent tapPrivacyLink() {
        TextView url = ageDialog.findViewById(R.id.kiwigo_url);
        Spanned text = (Spanned) url.getText();
        // Takes the first clickable span in the text and requires it to cover exactly the words
        // "Privacy Policy".
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("Privacy Policy",
                text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick(url);
        // Pops the next intent the activity started. If the click started nothing this is null,
        // and the test fails on getAction.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started;
    }

    @Test
    public void privacyLinkOpensTheSettingOrReportsItMissing() {
        start();
        // The first start uses the PRIVACY_POLICY_URL the app is packaged with.
        assertEquals("https://sites.google.com/site/your-privacy-policy-page",
                tapPrivacyLink().getDataString());

        metaData().putString("PRIVACY_POLICY_URL", "http://example.org/privacy");
        start();
        assertEquals("http://example.org/privacy", tapPrivacyLink().getDataString());

        metaData().remove("PRIVACY_POLICY_URL");
        start();
        TextView url = ageDialog.findViewById(R.id.kiwigo_url);
        // With the key removed the dialog shows no usable address, and the text instead ends in
        // "Error:404".
        assertTrue(url.getText().toString().endsWith("date of birth? Error:404"));
    }

    @Test
    public void datePickerNeedsYearAndMonthThenFillsTheField() {
        start();
        Dialog picker = openPicker();
        picker.findViewById(R.id.kiwigo_confim).performClick();
        // Confirming with neither year nor month chosen only shows a toast: the picker stays open
        // and the field keeps its placeholder, trailing space included.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Year or month cannot be empty"));
        assertTrue(picker.isShowing());
        assertEquals("MM/YYYY ", birthday().getText().toString());

        choose(picker, R.id.kiwigo_numberPickerView, 1987);
        choose(picker, R.id.kiwigo_numberPickerView2, 3);
        picker.findViewById(R.id.kiwigo_confim).performClick();
        assertFalse(picker.isShowing());
        // The month is padded to two digits: month 3 of 1987 gives "03/1987 ".
        assertEquals("03/1987 ", birthday().getText().toString());
    }

    @Test
    public void closeClearsTheBirthDate() {
        start();
        enterBirthDate(2001, 11);
        // Close puts the placeholder back even after a date was entered.
        ageDialog.findViewById(R.id.kiwigo_close).performClick();
        assertEquals("MM/YYYY ", birthday().getText().toString());
    }

    @Test
    public void yesNeedsADateThenStartsAdsAgeRestrictedForAChild() {
        start();
        // Yes without a date keeps the dialog open and leaves the ad SDK uninitialised.
        ageDialog.findViewById(R.id.kiwigo_yes).performClick();
        assertTrue(ageDialog.isShowing());
        assertFalse(AppLovinSdk.getInstance(activity).isInitialized());

        enterBirthDate(THIS_YEAR - 8, 7);
        ageDialog.findViewById(R.id.kiwigo_yes).performClick();
        assertFalse(ageDialog.isShowing());
        assertTrue(AppLovinSdk.getInstance(activity).isInitialized());
        // A child of 7 or 8 is under 13, so the ad SDK is told the user is age restricted.
        assertTrue(AppLovinPrivacySettings.isAgeRestrictedUser(activity));

        // The second start shares the application, so only the age flag is checked again, not
        // initialisation.
        start();
        enterBirthDate(THIS_YEAR - 30, 7);
        ageDialog.findViewById(R.id.kiwigo_yes).performClick();
        assertFalse(AppLovinPrivacySettings.isAgeRestrictedUser(activity));
    }

    @Test
    public void ageIsOneLessWhileThisYearsBirthdayIsToCome() {
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -10);
        birth.add(Calendar.DATE, 1);
        // Today minus 10 years plus one day puts the birthday tomorrow, giving 9. Two days back
        // puts it yesterday, giving 10.
        assertEquals(9, AgeSelView.getAgeFromBirthTime(birth.getTime()));
        birth.add(Calendar.DATE, -2);
        assertEquals(10, AgeSelView.getAgeFromBirthTime(birth.getTime()));
    }
}
