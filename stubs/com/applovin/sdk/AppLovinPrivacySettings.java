/*
 * Stand-in for the AppLovin MAX ad SDK's privacy settings: keeps whether the user is age-restricted
 * in the application's preferences.
 */
package com.applovin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class AppLovinPrivacySettings {
    private static final String AGE_RESTRICTED = "age_restricted_user";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("applovin_privacy", Context.MODE_PRIVATE);
    }

    public static void setIsAgeRestrictedUser(boolean isAgeRestrictedUser, Context context) {
        preferences(context).edit().putBoolean(AGE_RESTRICTED, isAgeRestrictedUser).apply();
    }

    public static boolean isAgeRestrictedUser(Context context) {
        return preferences(context).getBoolean(AGE_RESTRICTED, false);
    }
}
