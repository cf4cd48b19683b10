// Stand-in for an ads SDK internal: the listener of a failed request.
package c.c.b.b.e.a;

import com.google.android.gms.internal.ads.zzap;

public interface k7 {
    void a(zzap error);
}
