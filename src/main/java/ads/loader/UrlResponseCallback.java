package ads.loader;

/**
 * Receives the response of a URL load, or null when the load failed.
 */
public interface UrlResponseCallback {
    /**
     * A null response stands for a failed load, so check it before use.
     */
    void onResponse(Object response);
}
