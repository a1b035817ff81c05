/*
 * Collects a user's birth month and year through two dialogs and turns it into an age for the ad
 * SDK. init stores the activity in a static field that later calls depend on, so it must run
 * before showAgePolicy. showAgePolicy shows the main prompt with an optional policy link, and
 * tapping its birthday field opens showDateDialog. That dialog's confirm button writes the
 * formatted date back into the field and stores the computed age in userAge. The yes button waits
 * until the field no longer shows the "MM/YYYY " placeholder, then hands userAge to
 * AppActivity.sdk_max and starts that SDK.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.obvovia.cakemaster.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class AgeSelView  {
    /**
     * Static, so every instance shares it and it persists between dialogs; it stays null until
     * init runs.
     */
    private static AppActivity _activity = null;
    /**
     * Holds either the placeholder "MM/YYYY " or a chosen date such as "03/1995 ", both ending in
     * a space.
     */
    private TextView birthday = null;  //AgePolicy

    private TextView tv_url=null;

    private ImageButton btn_yes = null;  //AgePolicy

    private ImageButton btn_close = null;  //AgePolicy

    /**
     * Whole years computed from the last confirmed date; it stays 0 until a date is confirmed and
     * is the value the yes button passes on.
     */
    private int userAge = 0;

    /**
     * Stays true until the picker lists are first filled, so opening the date dialog again does
     * not append the same entries a second time.
     */
    private boolean isAgeDataSource = true;                //For AgeDataSource

    /**
     * Year picker labels: each year from 1900 to 2100 plus a "---" placeholder inserted at index
     * 95, 202 entries in all.
     */
    private ArrayList<String> year = new ArrayList<String>();

    /**
     * Month picker labels: months 1 to 12 plus a "---" placeholder at index 5, 13 entries in all.
     */
    private ArrayList<String> mon = new ArrayList<String>();

    public void showAgePolicy() {
        try {
            final Dialog dialog = new Dialog(_activity,R.style.kiwigo_MyDialogStyle);

            LayoutInflater inflater = LayoutInflater.from(_activity);
            View view = inflater.inflate(R.layout.kiwigo_dialog_age, null);

            birthday = view.findViewById(R.id.kiwigo_birthday);
            btn_yes = view.findViewById(R.id.kiwigo_yes);
            btn_close = view.findViewById(R.id.kiwigo_close);
            tv_url = view.findViewById(R.id.kiwigo_url);

            // Reads the PRIVACY_POLICY_URL manifest meta-data; when it is absent this is null and
            // the prompt text gets no link.
            String metaString = getAppMetaData(_activity, "PRIVACY_POLICY_URL");

            if(metaString!=null){
                // A value starting with "http" is used as is; any other value is treated as a page
                // name and appended to a fixed site prefix.
                final String url = metaString.startsWith("http")?metaString:"https://sites.google.com/site/"+metaString;
                String policyText = "For a better experience,please enter your \ndate of birth?《Privacy Policy》";
                SpannableString spannableString = new SpannableString(policyText);
                // The clickable range runs from length-15 to length-1, which covers the 14
                // characters of Privacy Policy inside the closing 《Privacy Policy》 and leaves out
                // both brackets.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        _activity.startActivity(intent);
                    }
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, policyText.length() - 15, policyText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The colour range is one character wider on each side (length-16 to length), so
                // the brackets are tinted but not clickable.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0AC3BC")),policyText.length() - 16, policyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_url.setText(spannableString);
                // LinkMovementMethod is what lets taps reach the ClickableSpan; without it the
                // span would only be styled.
                tv_url .setMovementMethod(LinkMovementMethod.getInstance());
            }else{
                tv_url .setText("For a better experience,please enter your \ndate of birth? Error:404");
            }

            tv_url .setMovementMethod(LinkMovementMethod.getInstance());

            birthday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDateDialog(_activity);
                }
            });

            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Within this class only the date dialog's confirm handler moves the text away
                    // from the placeholder, so the SDK starts only after a date has been
                    // confirmed.
                    if (!"MM/YYYY ".contentEquals(birthday.getText())){
                        dialog.dismiss();
                        // userAge is read at tap time, so it reflects the most recently confirmed
                        // date.
                        AppActivity.sdk_max.setSaveAge(userAge);
                        AppActivity.sdk_max.initMaxSdk();
                    }
                }

            });

            btn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resets the chosen date to the placeholder without dismissing the dialog, so
                    // the yes button stays blocked until a new date is picked.
                    birthday.setText("MM/YYYY ");
                }
            });

            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            // Because this call comes after setCanceledOnTouchOutside, the dialog ends up
            // non-cancelable: neither the back key nor an outside touch closes it, and in this
            // class only the yes button dismisses it.
            dialog.setCancelable(false);
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();

            Log.d(AppActivity.TAG, Objects.requireNonNull(e.getMessage()));
        }
    }

    /**
     * Looks up a String under key in the application's manifest meta-data. It returns null for a
     * null context, an empty key, a missing meta-data bundle, an absent or non-string value, or a
     * package that cannot be found.
     */
    public static String getAppMetaData(Context cxt, String key) {
        try {
            if (cxt == null || TextUtils.isEmpty(key)) {
                return null;
            }
            String resultData = null;
            PackageManager packageManager = cxt.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(cxt.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        resultData = applicationInfo.metaData.getString(key);
                    }
                }

            }
            return resultData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void showDateDialog(Activity act) {
        try {
            // The lists are filled once per instance and the flag is cleared right after, so later
            // calls reuse them.
            if (isAgeDataSource) {
                for (int i = 1900; i <= 2100; i++) {
                    year.add(String.valueOf(i)); //Year Data
                }
                // Inserting at 95 puts "---" between 1994 and 1995 and shifts every later year up
                // one index; for example, 1995 moves to index 96.
                year.add(95, "---");
                for (int j = 1; j <= 12; j++) {
                    mon.add(String.valueOf(j));  //Month Data
                }
                // Likewise "---" sits between months 5 and 6, which pushes month 6 to index 6.
                mon.add(5, "---");
                isAgeDataSource = false;
            }

            View view = LayoutInflater.from(act).inflate(R.layout.kiwigo_dialog_agechoose, null);
            final NumberPicker yearPicker = view.findViewById(R.id.kiwigo_numberPickerView);
            final NumberPicker monthPicker = view.findViewById(R.id.kiwigo_numberPickerView2);
            final Button confim = view.findViewById(R.id.kiwigo_confim);
            yearPicker.setDisplayedValues(year.toArray(new String[]{}));
            monthPicker.setDisplayedValues(mon.toArray(new String[]{}));
            // Picker values run from 1 to the list size, so value v shows label v-1; the confirm
            // handler relies on this offset.
            yearPicker.setMinValue(1);
            yearPicker.setMaxValue(year.size());
            monthPicker.setMinValue(1);
            monthPicker.setMaxValue(mon.size());
            // Both pickers start on the placeholders, because year value 96 and month value 6 map
            // to the "---" entries at indexes 95 and 5.
            yearPicker.setValue(96);
            monthPicker.setValue(6);
            // Keep the pickers' inner text fields from taking focus
            yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);


            final Dialog alertDialog = new Dialog(act,R.style.kiwigo_MyDialogStyle);
            alertDialog.setContentView(view);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            // An empty BitmapDrawable draws nothing, so it replaces the window's default dialog
            // background and only the inflated layout shows.
            alertDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
            alertDialog.show();
            DisplayMetrics dm = act.getResources().getDisplayMetrics();
            // Only an exact SCREEN_ORIENTATION_LANDSCAPE or SCREEN_ORIENTATION_PORTRAIT request
            // selects the first two branches; any other requested value, such as a sensor mode,
            // falls to the else branch.
            int screenType = act.getRequestedOrientation();
            int widthPx = 0;
            int hightPx = 0;
            // Sizes are given in dp and multiplied by density to get pixels; for example, a phone
            // in portrait at density 2.0 gets 300x350 dp, which is 600x700 px.
            if (isPad(act)){
                if (screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){   // landscape
                    widthPx = (int)(350 * dm.density);
                    hightPx  = (int)(400 * dm.density);
                }else if (screenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){  // portrait
                    widthPx = (int)(350 * dm.density);
                    hightPx  = (int)(430 * dm.density);
                }else {
                    widthPx = (int)(400 * dm.density);
                    hightPx  = (int)(500 * dm.density);
                }
            }else {
                if (screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){   // landscape
                    widthPx = (int)(400 * dm.density);
                    hightPx  = (int)(300 * dm.density);
                }else if (screenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){  // portrait
                    widthPx = (int)(300 * dm.density);
                    hightPx  = (int)(350 * dm.density);
                }else {
                    widthPx = (int)(300 * dm.density);
                    hightPx  = (int)(350 * dm.density);
                }
            }
            alertDialog.getWindow().setLayout(widthPx,hightPx);   // Custom Size

            yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                }
            });
            monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                }
            });

            confim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int selectedYear = yearPicker.getValue();  // Year
                    int selectedMon = monthPicker.getValue();   // Month

                    // Picker values are 1-based and the lists 0-based, hence the -1; for example,
                    // year value 97 gives index 96, which is "1995".
                    String textYear = year.get(selectedYear-1); // Selected Year
                    String textMon = mon.get(selectedMon-1); // Selected Month
                    // Value 96 or 6 means a "---" placeholder is still selected and would not
                    // parse as a number below, so the dialog stays open and shows a toast instead.
                    if(selectedYear==96 || selectedMon==6){
                        Toast.makeText(act," Year or month cannot be empty" +
                                " ！",Toast.LENGTH_SHORT).show();
                    }else{
                        confim.setEnabled(true);

                        int nYear = Integer.parseInt(textYear);
                        int nMon = Integer.parseInt(textMon);
                        if(birthday!=null) {
                            // For example, month 3 and year 1995 become "03/1995 ", with a
                            // trailing space like the placeholder.
                            birthday.setText(getTimeOfYMD(nYear,nMon) +" ");
                            // Only month and year are asked for, so the birth date is fixed to the
                            // 13th of the chosen month; the string is built as year-month-day
                            // without padding and parsed by converToDate.
                            userAge = getAgeFromBirthTime(converToDate(""+nYear+"-"+nMon+"-"+"13"));
                        }
                        alertDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(AppActivity.TAG, Objects.requireNonNull(e.getMessage()));
        }
    }

    /**
     * True when the screen size class is large or larger, that is, when the masked screenLayout
     * value is at least SCREENLAYOUT_SIZE_LARGE.
     */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getTimeOfYMD(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR,year);
        // Calendar months are 0-based, so month 3 is stored as 2.
        calendar.set(Calendar.MONTH, (month-1));
        // The day is pinned to 1 so that today's day number, such as 31, cannot roll a shorter
        // month over into the next one.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Formats as a two-digit month and four-digit year, for example "03/1995".
        SimpleDateFormat sdf = new SimpleDateFormat("MM/yyyy");
        return sdf.format(calendar.getTime());
    }

    /**
     * Parses yyyy-MM-dd text and returns null after printing the stack trace when parsing fails.
     */
    public static Date converToDate(String strDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Counts whole years between birthTime and the current date, and returns 0 for a null date.
     */
    public static int getAgeFromBirthTime(Date birthTime) {
        int age = 0;
        if(birthTime != null) {
            Calendar calendar = Calendar.getInstance();

            // Today's date
            int yearNow = calendar.get(Calendar.YEAR);
            int monthNow = calendar.get(Calendar.MONTH)+1;
            int dayOfMonthNow = calendar.get(Calendar.DATE);
            // Birth date
            calendar.setTime(birthTime);
            int yearBirth = calendar.get(Calendar.YEAR);
            int monthBirth = calendar.get(Calendar.MONTH)+1;
            int dayOfMonthBirth = calendar.get(Calendar.DATE);
            // Present year minus birth year
            int yearMinus = yearNow - yearBirth;
            int monthMinus = monthNow - monthBirth;
            int dayOfMonthMinus = dayOfMonthNow - dayOfMonthBirth;
            // A birth year that is not earlier than the current year leaves age at 0 at this
            // point.
            if (yearMinus > 0) {
                age = yearMinus;
            }
            // For example, someone born on the 13th of month 6 when today is the 10th of month 6
            // first gets yearMinus, then loses one year because dayOfMonthMinus is -3.
            if (monthMinus < 0 || (monthMinus ==0 && dayOfMonthMinus<0 )) {  // Birthday not reached yet this year
                age--;
            }
        }
        return age;
    }

    /**
     * Must run before showAgePolicy; because the field is static, the latest call applies to every
     * instance.
     */
    public void init(AppActivity activity){
        _activity=activity;
    }
}
