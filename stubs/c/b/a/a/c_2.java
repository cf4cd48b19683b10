// Stand-in for part of the Play Billing Library 3.0 (obfuscated): c_2, BillingClient's operations on the client d.
package c.b.a.a;

import android.content.ComponentName;
import android.os.Bundle;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.vending.billing.BillingStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class c_2 extends BillingClient {

    public abstract boolean a();

    @Override
    public final boolean isReady() {
        return a();
    }

    /**
     * The store runs in this process, so its binder is handed to the connection instead of being
     * bound.
     */
    @Override
    public final void startConnection(BillingClientStateListener listener) {
        d client = (d) this;
        client.a_5 = 1;
        client.h = new t(client, listener);
        client.h.onServiceConnected(new ComponentName("com.android.vending", BillingStore.class.getName()), new BillingStore());
    }

    /**
     * Blocks for up to 5000 ms while the store is asked off the calling thread.
     */
    @Override
    public final Purchase.PurchasesResult queryPurchases(String skuType) {
        d client = (d) this;
        if (!client.a()) {
            return new Purchase.PurchasesResult(u.l, null);
        }
        Future<Purchase.PurchasesResult> future = client.d(() -> purchases(client, skuType), 5000L, null);
        try {
            return future.get(5000L, TimeUnit.MILLISECONDS);
        } catch (TimeoutException | CancellationException e) {
            return new Purchase.PurchasesResult(u.m, null);
        } catch (Exception e) {
            c.c.b.b.e.e.a.b("BillingClient", "Error querying purchases: " + e);
            return new Purchase.PurchasesResult(u.j, null);
        }
    }

    private static Purchase.PurchasesResult purchases(d client, String skuType) throws Exception {
        Bundle bundle = client.g.getPurchases(3, client.f.getPackageName(), skuType);
        int code = c.c.b.b.e.e.a.d(bundle, "BillingClient");
        if (code != 0) {
            return new Purchase.PurchasesResult(u.a(code, c.c.b.b.e.e.a.e(bundle, "BillingClient")), null);
        }
        List<String> data = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        List<String> signatures = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        List<Purchase> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            list.add(new Purchase(data.get(i), signatures.get(i)));
        }
        return new Purchase.PurchasesResult(u.k, list);
    }

    /**
     * Asks the store off the main thread; the listener hears on the main thread.
     */
    @Override
    public final void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        d client = (d) this;
        if (!client.a()) {
            listener.a(u.l, null);
        } else if (client.d(() -> details(client, params, listener), 30000L, () -> listener.a(u.m, null)) == null) {
            listener.a(client.b(), null);
        }
    }

    private static Void details(d client, k_2 params, l_2 listener) {
        Bundle skus = new Bundle();
        skus.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(params.b));
        g_2 result;
        List<j_2> list = null;
        try {
            Bundle bundle = client.g.getSkuDetails(3, client.f.getPackageName(), params.a, skus);
            int code = c.c.b.b.e.e.a.d(bundle, "BillingClient");
            if (code != 0) {
                result = u.a(code, c.c.b.b.e.e.a.e(bundle, "BillingClient"));
            } else {
                list = new ArrayList<>();
                for (String json : bundle.getStringArrayList("DETAILS_LIST")) {
                    list.add(new SkuDetails(json));
                }
                result = u.k;
            }
        } catch (Exception e) {
            c.c.b.b.e.e.a.b("BillingClient", "Error querying sku details: " + e);
            result = u.j;
            list = null;
        }
        g_2 finalResult = result;
        List<j_2> finalList = list;
        d.c(client, () -> listener.a(finalResult, finalList));
        return null;
    }

    @Override
    public final void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        d client = (d) this;
        if (!client.a()) {
            listener.a(u.l);
        } else if (client.d(new c0(client, params, listener), 30000L, new d0(listener)) == null) {
            listener.a(client.b());
        }
    }
}
