// Stand-in for part of the Play Billing Library 3.0 (obfuscated): a, the acknowledge request.
package c.b.a.a;

/**
 * Holds the token of the purchase to acknowledge.
 */
public class a {
    public String a;
}
