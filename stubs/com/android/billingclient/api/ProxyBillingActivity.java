// Stand-in for the Play Billing Library 3.0 API: ProxyBillingActivity, the screen that would run the
// store's buy intent. The stand-in store gives no buy intent, so nothing starts it.
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}
