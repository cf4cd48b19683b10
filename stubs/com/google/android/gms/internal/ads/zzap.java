// Stand-in for an ads SDK internal: the error of a failed request.
package com.google.android.gms.internal.ads;

public class zzap extends Exception {
    public zzap(String message) {
        super(message);
    }
}
