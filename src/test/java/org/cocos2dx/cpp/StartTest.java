/*
 * Starts whichever activity the package's launcher intent names, as a launcher would. It checks
 * that this is AppActivity and that the age dialog is showing with an empty birth date, and prints
 * that dialog's text to standard output.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.obvovia.cakemaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as the launcher does; the README's start command runs this. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherStartsAppActivityShowingTheAgeDialog() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Null if the manifest declares no launcher activity; getComponent would then fail the
        // test.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launched =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume, so onCreate has already shown the age dialog.
        Robolectric.buildActivity(launched, launch).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView url = dialog.findViewById(R.id.kiwigo_url);
        TextView birthday = dialog.findViewById(R.id.kiwigo_birthday);
        // Prints the link text, the birthday placeholder and the content descriptions of close and
        // yes for whoever runs the test.
        System.out.println("Started " + launched.getName() + ", showing the age dialog:\n" + url.getText()
                + "\n[" + birthday.getText() + "] [" + dialog.findViewById(R.id.kiwigo_close).getContentDescription()
                + "] [" + dialog.findViewById(R.id.kiwigo_yes).getContentDescription() + "]");
        assertEquals(AppActivity.class, launched);
        assertTrue(dialog.isShowing());
        assertEquals("MM/YYYY ", birthday.getText().toString());
    }
}
