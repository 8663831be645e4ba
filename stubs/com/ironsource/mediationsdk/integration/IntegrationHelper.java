// Stand-in for IronSource's SDK (not served by any registry): the integration check, with nothing to check.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;

public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
    }
}
