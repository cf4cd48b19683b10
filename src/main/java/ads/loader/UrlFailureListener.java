/*
 * Handles a failed URL load by logging a warning with the URL and error text, then passing a null
 * response to the stored callback.
 */
package ads.loader;

import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.ErrorListener;
import com.google.android.gms.internal.ads.zzap;

public final class UrlFailureListener implements ErrorListener {
    public final UrlResponseCallback callback;
    public final String url;

    public UrlFailureListener(String url, UrlResponseCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(zzap error) {
        String errorText = error.toString();
        // The builder's initial capacity is the URL length plus the error text length plus 21,
        // which is the length of the "Failed to load URL: " prefix and the newline.
        AdsLog.warn(new StringBuilder((String.valueOf(url).length() + 21) + String.valueOf(errorText).length()).append("Failed to load URL: ").append(url).append("\n").append(errorText).toString());
        this.callback.onResponse(null);
    }
}
