package org.cocos2dx.cpp;

import android.util.Log;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;

public class Sdk_Max {
    // Below this age the ad SDK is told the user is a child
    private static final int ADULT_AGE = 13;

    private int saveAge = 0;

    public void setSaveAge(int age) {
        saveAge = age;
    }

    public void initMaxSdk() {
        // Ages 0 to 12 count as restricted, including the 0 kept when setSaveAge was never called.
        AppLovinPrivacySettings.setIsAgeRestrictedUser(saveAge < ADULT_AGE, AppActivity._activity);
        AppLovinSdk.getInstance(AppActivity._activity).initializeSdk();
        Log.d(AppActivity.TAG, "MAX SDK started, age " + saveAge);
    }
}
