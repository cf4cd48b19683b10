// Stand-in for an ads SDK internal: the listener of a failed request.
package com.google.android.gms.internal.ads;

public interface ErrorListener {
    void onErrorResponse(zzap error);
}
