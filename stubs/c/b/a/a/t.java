// Stand-in for part of the Play Billing Library 3.0 (obfuscated): t, the connection to the store's billing service.
package c.b.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.BillingClientStateListener;

/**
 * Takes the service from its binder, marks the client connected with every feature the store
 * answers, and reports the outcome to the listener on the main thread.
 */
public final class t implements ServiceConnection {
    public final d a;
    public final BillingClientStateListener b;

    public t(d client, BillingClientStateListener listener) {
        a = client;
        b = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        a.g = (c.c.b.b.e.e.d) service.queryLocalInterface(c.c.b.b.e.e.d.DESCRIPTOR);
        a.i = a.j = a.l = a.m = a.n = a.o = a.p = true;
        a.a_5 = 2;
        d.c(a, () -> b.onBillingSetupFinished(u.k));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        a.g = null;
        a.a_5 = 0;
        d.c(a, b::onBillingServiceDisconnected);
    }
}
