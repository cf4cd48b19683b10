package ads.loader;

import c.c.b.b.e.a.k7;

import com.google.android.gms.internal.ads.zzap;

import g.u.t;

public final class UrlFailureListener implements k7 {
    public final UrlResponseCallback callback;
    public final String url;

    public UrlFailureListener(String str, UrlResponseCallback responseCallback) {
        this.url = str;
        this.callback = responseCallback;
    }

    @Override
    public final void a(zzap zzap) {
        String str = this.url;
        String errorText = zzap.toString();
        // Capacity 21 covers the 20-character prefix plus the newline.
        t.a2(new StringBuilder((String.valueOf(str).length() + 21) + String.valueOf(errorText).length()).append("Failed to load URL: ").append(str).append("\n").append(errorText).toString());
        // On failure the callback still runs, receiving null in place of a response.
        this.callback.onResponse(null);
    }
}
