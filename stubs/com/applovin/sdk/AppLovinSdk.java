/*
 * Stand-in for the AppLovin MAX ad SDK, just the members Sdk_Max calls: it shows no ads and only
 * keeps whether it was initialised, one instance per application.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    private final Context context;
    private boolean initialized;

    private AppLovinSdk(Context context) {
        this.context = context;
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new AppLovinSdk(application);
        }
        return instance;
    }

    public void initializeSdk() {
        // Sets the flag at once, while the real SDK initialises in the background.
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
