package app.billing.purchase

import app.model.data.Contact
import com.fenroza.manyversaries.ui.activities.ContactActivity

/**
 * Runnable that rebinds the contact to the activity, then clears the initial-load flag.
 */
class ContactRefreshTask(
    val contact: Contact,
    val refreshCallback: ContactActivity.ContactRefreshCallback
) : Runnable {
    override fun run() {
        val activity: ContactActivity = refreshCallback.activity
        // The bind reads initialLoad before it is cleared, so the first bind still animates.
        ContactActivity.bindContact(activity, contact, ContactActivity.viewModelOf(activity).initialLoad)

        refreshCallback.activity.viewModel.initialLoad = false
    }
}
