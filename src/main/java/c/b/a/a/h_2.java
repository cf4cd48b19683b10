package c.b.a.a;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor throws JSONException when the text is not a valid JSON object.
 */
public class h_2 {
    public final String a;
    public final String b;
    public final JSONObject c;

    public h_2(String json, String signature) throws JSONException {
        a = json;
        this.b = signature;
        c = new JSONObject(a);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof h_2)) {
            return false;
        }
        h_2 other = (h_2) obj;
        // Equality compares both the JSON text and the signature; the hash uses only the JSON
        // text, which is consistent with that.
        return TextUtils.equals(a, other.a) && TextUtils.equals(b, other.b);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        String valueOf = String.valueOf(a);
        // An empty JSON text yields only the prefix.
        return valueOf.length() != 0 ? "Purchase. Json: ".concat(valueOf) : new String("Purchase. Json: ");
    }

    /**
     * Pairs a result with its list of purchases.
     */
    public static class a {
        public final List<h_2> a;
        public final g_2 b;

        public a(g_2 result, List<h_2> list) {
            a = list;
            this.b = result;
        }
    }
}
