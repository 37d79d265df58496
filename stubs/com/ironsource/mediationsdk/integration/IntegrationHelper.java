package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for IronSource's IntegrationHelper, written for this project (not the real SDK).
 * There is nothing to validate, so it only logs that this is a stand-in.
 */
public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        Log.d("IronSource", "validateIntegration: stand-in SDK, no mediation adapters");
    }
}
