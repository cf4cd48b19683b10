package app.billing.purchase

import app.model.data.Contact
import com.fenroza.manyversaries.ui.activities.ContactActivity

/**
 * Runnable that rebinds the contact to the activity, then clears the refreshing flag.
 */
class ContactRefreshTask(
    val contact: Contact,
    val refreshCallback: ContactActivity.ContactRefreshCallback
) : Runnable {
    override fun run() {
        val activity: ContactActivity = refreshCallback.activity
        // The bind reads isRefreshing before it is cleared, so the view still sees the in-progress
        // state.
        ContactActivity.bindContact(activity, contact, ContactActivity.viewModelOf(activity).isRefreshing)

        refreshCallback.activity.viewModel.isRefreshing = false
    }
}
