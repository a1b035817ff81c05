/*
 * Inflates the three dialog bindings and checks that each bound field holds the view with the
 * expected id, or for the protocol buttons the expected text. A second test takes the web view out
 * of an inflated protocol layout and checks that bind then fails and names that view by its full
 * resource name.
 */
package com.obvovia.cakemaster.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;

import com.obvovia.cakemaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    /**
     * Built from the Robolectric application, so each inflate resolves layouts, ids and strings
     * against the app's own resources.
     */
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void eachBindingBindsEveryViewOfItsLayout() {
        KiwigoDialogAgeBinding age = KiwigoDialogAgeBinding.inflate(inflater);
        assertEquals(R.id.kiwigo_birthday, age.kiwigoBirthday.getId());
        assertEquals(R.id.kiwigo_close, age.kiwigoClose.getId());
        assertEquals(R.id.kiwigo_url, age.kiwigoUrl.getId());
        assertEquals(R.id.kiwigo_yes, age.kiwigoYes.getId());

        KiwigoDialogAgechooseBinding choose = KiwigoDialogAgechooseBinding.inflate(inflater);
        assertEquals(R.id.kiwigo_confim, choose.kiwigoConfim.getId());
        assertEquals(R.id.kiwigo_numberPickerView, choose.kiwigoNumberPickerView.getId());
        assertEquals(R.id.kiwigo_numberPickerView2, choose.kiwigoNumberPickerView2.getId());

        KiwigoProtocolDialogBinding protocol = KiwigoProtocolDialogBinding.inflate(inflater);
        // The agree and disagree buttons are checked by the text their layout gives them, not by
        // id.
        assertEquals("Agree", protocol.kiwigoAgree.getText().toString());
        assertEquals("Disagree", protocol.kiwigoDisagree.getText().toString());
        assertEquals(R.id.kiwigo_progressbar, protocol.kiwigoProgressbar.getId());
        assertEquals(R.id.kiwigo_rootView, protocol.kiwigoRootView.getId());
        assertEquals(R.id.kiwigo_webView, protocol.kiwigoWebView.getId());
    }

    @Test
    public void bindNamesTheFirstMissingView() {
        KiwigoProtocolDialogBinding protocol = KiwigoProtocolDialogBinding.inflate(inflater);
        // With the web view gone and every other view still in place, bind has to throw a
        // NullPointerException whose message gives the resource name as package:id/entry.
        protocol.kiwigoRootView.removeView(protocol.kiwigoWebView);
        NullPointerException missing = assertThrows(NullPointerException.class,
                () -> KiwigoProtocolDialogBinding.bind(protocol.getRoot()));
        assertEquals("Missing required view with ID: com.obvovia.cakemaster:id/kiwigo_webView", missing.getMessage());
    }
}
