package app.billing.purchase

import c.c.b.b.a.x.b
import c.c.b.b.a.x.c_2

/**
 * Purchase result listener that ignores every result it is given.
 */
object NoOpPurchaseListener : c_2 {
    override fun a(result: b) {}
}
