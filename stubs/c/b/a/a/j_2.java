// Stand-in for part of the Play Billing Library 3.0 (obfuscated): j_2, the details of one SKU.
package c.b.a.a;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * a is the JSON text as the store sent it, b the parsed object.
 */
public class j_2 {
    public final String a;
    public final JSONObject b;

    public j_2(String json) throws JSONException {
        a = json;
        b = new JSONObject(json);
    }

    /**
     * The SKU id.
     */
    public String a() {
        return b.optString("productId");
    }

    /**
     * The SKU type, "inapp" or "subs".
     */
    public String b() {
        return b.optString("type");
    }

    /**
     * The SKU's package name, empty when absent.
     */
    public String c() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: ".concat(a);
    }
}
