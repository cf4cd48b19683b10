/*
 * Flattens the loaded contacts into one filtered and sorted list of AnniversaryItem rows, and
 * reacts to Play Billing purchase updates. loadContacts fills contactsData in viewModelScope, and
 * contactListings is recomputed from it, reading the display, filter and sort choices from shared
 * preferences on each pass. A purchase that arrives purchased but not yet acknowledged is passed
 * to NonConsumablePurchaseHandler and reported through purchaseAcknowledged. billingClient is
 * lateinit and must be assigned before anything uses it.
 */
package app.billing

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.model.data.Contact
import app.model.item.AnniversaryItem
import app.util.ContactUtil
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate

class MainViewModel(private val context: Context) : ViewModel() {

	val contactsData: MutableLiveData<List<Contact>> = MutableLiveData<List<Contact>>()
	/**
	 * Preferences are read only when contactsData changes, so a changed setting shows only after
	 * the next loadContacts.
	 */
	val contactListings = contactsData.map {
		// A contact gives one item per anniversary, and the name format comes from
		// PREF_CONTACTS_DISPLAY, where 0 passes true to formatName.
		it.fold(mutableListOf<AnniversaryItem>()) { acc, contact ->
			val add = contact.anniversaries.map { anniversary ->
				AnniversaryItem(
						contact.id,
						contact.formatName(context.getSharedPreferences("com.fenroza.manyversaries", Context.MODE_PRIVATE).getInt("PREF_CONTACTS_DISPLAY", 0) == 0),
						anniversary,
						contact.picture)
			}
			acc.addAll(add)
			acc
		}.let { items ->
			when (context.getSharedPreferences("com.fenroza.manyversaries", Context.MODE_PRIVATE).getInt("PREF_ANNIVERSARIES_DISPLAY", 2)) {
				// Mode 1 keeps only anniversaries whose event is marked main.
				1 -> items.filter { anniversaryItem -> anniversaryItem.event.main }
				// Mode 2 is also the default when the key is unset, and grouping by contact id
				// keeps the contacts apart.
				2 -> items.groupBy { anniversaryItem -> anniversaryItem.id }.flatMap { (_, group) ->
					// Keep only the earliest anniversaries of each contact
					val sorted = group.sortedWith(compareBy { anniversaryItem -> anniversaryItem.event.date })
					// groupBy never makes an empty group, so first() has an element.
					val firstDate = sorted.first().event.date
					// With dates 3 Mar, 3 Mar and 9 May, both 3 Mar items are kept and the loop
					// stops at 9 May.
					sorted.takeWhile { anniversaryItem -> anniversaryItem.event.date == firstDate }
				}
				// Mode 3 keeps the anniversaries within a year from today; any unknown mode shows everything.
				3 -> items.filter { anniversaryItem -> anniversaryItem.event.date.isBefore(LocalDate.now().plusYears(1)) }
				else -> items
			}
		}.let {
			// Both flags default to true, so with nothing stored the list runs from the earliest
			// date to the latest.
			if (context.getSharedPreferences("com.fenroza.manyversaries", Context.MODE_PRIVATE).getBoolean("PREF_CHRONOLOGICAL_SORT", true)) {
				if (context.getSharedPreferences("com.fenroza.manyversaries", Context.MODE_PRIVATE).getBoolean("PREF_ASCENDING_SORT", true)) {
					it.sortedWith(compareBy { it.event.date })
				} else {
					it.sortedWith(compareByDescending { it.event.date })
				}
			} else {
				if (context.getSharedPreferences("com.fenroza.manyversaries", Context.MODE_PRIVATE).getBoolean("PREF_ASCENDING_SORT", true)) {
					// Ties on the name fall back to the value; the descending branch
					// reverses both keys.
					it.sortedWith(compareBy({ it.name }, { it.event.value }))
				} else {
					it.sortedWith(compareByDescending<AnniversaryItem> { it.name }.thenByDescending { it.event.value })
				}
			}
		}
	}

	/**
	 * With the default null, ContactUtil decides for itself whether to reload.
	 */
	fun loadContacts(context: Context, forceReload: Boolean? = null) {
		viewModelScope.launch {
			contactsData.value = ContactUtil.getContacts(context, forceReload)
		}
	}

	// Google Play Billing Library
	lateinit var billingClient: BillingClient

	val skuDetails = MutableLiveData<SkuDetails>()
	/**
	 * Set only in the listener below, and only to true, once for each newly acknowledged purchase.
	 */
	val purchaseAcknowledged = MutableLiveData<Boolean>()

	/**
	 * Any response other than OK, or a null purchase list, is ignored.
	 */
	val purchasesUpdatedListener = object : PurchasesUpdatedListener {
		override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
			// When the update succeeded and contains purchases
			if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
				// Each purchase is checked on its own, and pending or already acknowledged ones
				// are skipped.
				for (purchase in purchases) {
					if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED
							&& !purchase.isAcknowledged) {
						// Acknowledge the purchase
						val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
							.setPurchaseToken(purchase.purchaseToken)
							.build()
						// The flag below is set as soon as handle() returns, and no outcome from
						// it is checked here.
						NonConsumablePurchaseHandler(this@MainViewModel, acknowledgeParams).handle()
						// Notify observers about the acknowledged purchase
						purchaseAcknowledged.value = true
					}
				}
			}
		}
	}
}
