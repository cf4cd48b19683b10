/*
 * Shows the list of anniversaries that the view model builds from the device contacts, gated
 * behind the READ_CONTACTS permission. onCreate wires the rest together: a billing client stored
 * on the view model, the list adapter fed by a LiveData observer with DiffUtil, a receiver for
 * time changes, ad visibility driven by purchase state, and a rate prompt based on days of use.
 * Sort and usage state lives in the shared preferences file "com.fenroza.manyversaries", which the
 * menu handlers change and onResume reports to analytics. Every change that affects the list ends
 * with viewModel.loadContacts, so the observer redraws it.
 */
package com.fenroza.manyversaries.ui.activities

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ui.binding.ActivityMainBinding
import app.util.AnalyticsEvent
import app.main.core.tracking.analytics.UserProperty
import app.ui.decor.EdgeSpacingDecoration
import app.ui.lists.AnniversaryAdapter
import app.ui.lists.AnniversaryDiffCallback
import app.billing.purchase.NoOpInitializationListener
import app.billing.purchase.PurchaseClickListener
import app.billing.BillingSetupListener
import app.billing.MainViewModel
import app.billing.ViewModelFactory
import app.util.AppUtil

import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenroza.manyversaries.ManyVersariesApplication
import com.fenroza.manyversaries.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Acts as the adapter's click listener for list rows and as the PurchaseFlowHandler given to
 * PurchaseClickListener. The request codes 100 (contacts permission) and 200 (settings screen) are
 * matched in the result callbacks further down.
 */
class MainActivity : AppCompatActivity(), AnniversaryAdapter.AnniversaryClickListener, PurchaseFlowHandler {

    /**
     * The factory receives this activity; the companion's viewModelOf exposes this otherwise
     * private instance to code that holds a MainActivity.
     */
    private val viewModel: MainViewModel by viewModels { ViewModelFactory(this) }
    private lateinit var binding: ActivityMainBinding

    /**
     * Reloads on any of the time, date or timezone actions registered in onCreate, passing true as
     * the second argument, which no other loadContacts call in this class does.
     */
    private val timeChangeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.loadContacts(this@MainActivity, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        binding.apply {
            setContentView(root)
            setSupportActionBar(toolbarBinding.toolbar)

            // create billing client
            val client = BillingClient.newBuilder(this@MainActivity)
                .enablePendingPurchases()
                .setListener(viewModel.purchasesUpdatedListener)
                .build()
            // The client is stored on the view model before startConnection, so anything
            // BillingSetupListener does through the view model finds the client already set.
            viewModel.billingClient = client
            client.startConnection(BillingSetupListener(viewModel))

            // check if we need permissions
            if (ContextCompat.checkSelfPermission(
                    this@MainActivity,
                    Manifest.permission.READ_CONTACTS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // no permissions
                permissionsLayout.visibility = View.VISIBLE
                // Without the permission, contacts are not loaded here; loading waits for
                // onRequestPermissionsResult with request code 100.
                listLayout.visibility = View.GONE
                // The request code 100 passed below must match the check in
                // onRequestPermissionsResult, or a grant would never show the list.
                permissionsButton.setOnClickListener {
                    // ask permissions to access contacts
                    AppUtil.requestPermission(this@MainActivity, Manifest.permission.READ_CONTACTS, 100)
                }
            } else {
                // already have permissions
                permissionsLayout.visibility = View.GONE
                // The permission was granted in an earlier session, so the list shows at once.
                listLayout.visibility = View.VISIBLE
                viewModel.loadContacts(this@MainActivity) // just load contacts
            }
        }
        TooltipCompat.setTooltipText(binding.fab, getString(R.string.plus_action))
        binding.fab.setOnClickListener {
            // add anniversary with animation and without identifing contact
            (applicationContext as ManyVersariesApplication).firebaseAnalytics.logEvent(
                AnalyticsEvent.ManualEntry.key, Bundle()
            )

            // The y position adds the platform's status_bar_height dimension to the fab's y. If
            // the identifier lookup returns 0, nothing is added. For example, a fab at y 1800 with
            // a 63 px status bar passes 1863, and the fab's width is passed with it.
            startActivity(
                ContactActivity.createIntent(
                    this,
                    -1,
                    binding.fab.x.toInt(),
                    binding.fab.y.toInt() + (resources.getIdentifier(
                        "status_bar_height",
                        "dimen",
                        "android"
                    )
                        .let { if (it > 0) resources.getDimensionPixelSize(it) else 0 }),
                    binding.fab.width
                )
            )
        }
        // The adapter gets this activity as its click listener, so row taps arrive in
        // onAnniversaryClicked and onContactAppClicked.
        val adapter = AnniversaryAdapter(this)
        binding.anniversaryList.adapter = adapter
        binding.anniversaryList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // The three margins are read as floats and truncated to whole pixels; which edge each
        // applies to is decided inside EdgeSpacingDecoration.
        val decoration = EdgeSpacingDecoration(
            resources.getDimension(R.dimen.adaptable_default_margin).toInt(),
            resources.getDimension(R.dimen.default_margin).toInt(),
            resources.getDimension(R.dimen.last_element_margin).toInt()
        )
        binding.anniversaryList.addItemDecoration(decoration)
        // The diff is computed against the adapter's old list before `also` replaces it, because
        // the argument to dispatchUpdatesTo is evaluated after calculateDiff returns. Replacing
        // the list first would compare the new list with itself and dispatch no changes. The
        // status text uses the list size both to choose the plural form and as the format
        // argument.
        viewModel.contactListings.observe(this) { anniversaries ->
            DiffUtil.calculateDiff(AnniversaryDiffCallback(adapter.anniversaries, anniversaries))
                .dispatchUpdatesTo(adapter.also { it.anniversaries = anniversaries })
            binding.status.text =
                resources.getQuantityString(R.plurals.status, anniversaries.size, anniversaries.size)
        }

        // broadcast receiver to receive time/date/timezone change events
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_TIME_CHANGED)
        filter.addAction(Intent.ACTION_DATE_CHANGED)
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        // Paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long as
        // this activity instance.
        registerReceiver(timeChangeReceiver, filter)

        // The cancel-ad button's listener is replaced on every change of the SKU details, so a click
        // always uses the latest details.
        viewModel.skuDetails.observe(this) { details ->
            binding.adCancel.setOnClickListener(PurchaseClickListener(this, details))
        }
        // Ads are hidden after an acknowledged purchase, on narrow screens in landscape (neither
        // the sw600dp nor the sw720dp flag set) and when the mock flag is set. For example, an
        // unpurchased tablet with the sw600dp flag in landscape still shows ads.
        // MobileAds.initialize and loadAd run again each time the observer fires with ads visible.
        viewModel.purchaseAcknowledged.observe(this) { acknowledged ->
            // no ads after purchase, on phones in landscape and in mock builds
            if (acknowledged ||
                (!resources.getBoolean(R.bool.sw600dp) &&
                        !resources.getBoolean(R.bool.sw720dp) &&
                        resources.getBoolean(R.bool.landscape)) ||
                resources.getBoolean(R.bool.mock)
            ) {
                binding.adLayout.visibility = View.GONE
            } else {
                binding.adLayout.visibility = View.VISIBLE
                MobileAds.initialize(this@MainActivity, NoOpInitializationListener)
                val adRequest = AdRequest.Builder().build()
                binding.adView.loadAd(adRequest)
            }
        }

        // rate app: check if dialog should be shown
        // 10 app starts
        val prefs = getSharedPreferences(
            "com.fenroza.manyversaries",
            MODE_PRIVATE
        )
        // A stored date of 0 is the default for a missing key and marks the first start; useCount
        // is read once here and used only for the increment below.
        val lastUseDate = prefs.getLong("PREF_LAST_USE_DATE", 0)
        var useCount = getSharedPreferences(
            "com.fenroza.manyversaries",
            MODE_PRIVATE
        ).getInt("PREF_USE_COUNT", 0)
        // On the first start the count is set to 1, not 0, so the first run does not already
        // satisfy the every-10th-day check below.
        if (lastUseDate == 0L) {
            // first start: memorize installation date
            getSharedPreferences("com.fenroza.manyversaries", MODE_PRIVATE)
                .edit(commit = true) {
                    putLong(
                        "PREF_LAST_USE_DATE",
                        System.currentTimeMillis()
                    )
                }
            getSharedPreferences("com.fenroza.manyversaries", MODE_PRIVATE).edit(commit = true) {
                putInt(
                    "PREF_USE_COUNT",
                    1
                )
            }
        } else {
            // not first start: check whether today is another use date
            val lastUseDate2 =
                GregorianCalendar.getInstance()
            lastUseDate2.timeInMillis = lastUseDate
            val now = GregorianCalendar.getInstance()
            now.timeInMillis = System.currentTimeMillis()
            // Day, month and year are compared in the default time zone, so a new calendar day
            // counts even minutes later. For example, a last use at 23:50 on the 3rd and a start
            // at 00:10 on the 4th increments the count. Comparing the day of month alone would
            // miss the 5th of one month followed by the 5th of the next.
            if (lastUseDate2[Calendar.DAY_OF_MONTH] != now[Calendar.DAY_OF_MONTH] || lastUseDate2[Calendar.MONTH] != now[Calendar.MONTH] || lastUseDate2[Calendar.YEAR] != now[Calendar.YEAR]) {
                // is another day: memorize current time and increase counter
                getSharedPreferences("com.fenroza.manyversaries", MODE_PRIVATE).edit(commit = true) {
                    putLong(
                        "PREF_LAST_USE_DATE",
                        System.currentTimeMillis()
                    )
                }
                getSharedPreferences("com.fenroza.manyversaries", MODE_PRIVATE).edit(commit = true) {
                    putInt(
                        "PREF_USE_COUNT",
                        useCount + 1
                    )
                }
            }
        }

        // check whether rate dialog should be shown now
        useCount = getSharedPreferences(
            "com.fenroza.manyversaries",
            MODE_PRIVATE
        ).getInt("PREF_USE_COUNT", 0)
        // The count is re-read after the possible increment, so a count of 9 yesterday that became
        // 10 today passes here. Later starts on that same day keep 10 and pass again, but the
        // one-day gap on PREF_LAST_RATE_DATE below stops a second prompt once one has been shown.
        if (useCount % 10 == 0) {
            // every 10th day of use: check whether we should show a rate dialog
            val now = System.currentTimeMillis()
            // With no stored rate date the default 0 makes this true.
            if (now > getSharedPreferences(
                    "com.fenroza.manyversaries",
                    MODE_PRIVATE
                ).getLong("PREF_LAST_RATE_DATE", 0) + DateUtils.DAY_IN_MILLIS) {
                // more than a day since the last rate dialog: show dialog
                lifecycleScope.launchWhenCreated {
                    // show dialog after 10 seconds
                    delay(10000)
                    // The block is tied to the activity's lifecycle scope, so finishing the
                    // activity during the 10 second delay cancels it before any review request.
                    val manager = ReviewManagerFactory.create(this@MainActivity)
                    val request = manager.requestReviewFlow()
                    // The rate date is stored only when the request succeeds, right after
                    // launchReviewFlow is called rather than when the flow finishes. A failed
                    // request stores nothing, so the next qualifying start tries again.
                    request.addOnCompleteListener { request ->
                        if (request.isSuccessful) {
                            // We got the ReviewInfo object
                            val reviewInfo = request.result
                            manager.launchReviewFlow(
                                this@MainActivity,
                                reviewInfo
                            )
                            // memorize current time for rate dialog
                            getSharedPreferences("com.fenroza.manyversaries", MODE_PRIVATE).edit(commit = true) {
                                putLong(
                                    "PREF_LAST_RATE_DATE",
                                    System.currentTimeMillis()
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Any return from settings with code 200 reloads contacts whatever the result code, since
     * settings may have changed display preferences.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200) {
            viewModel.loadContacts(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_activity_menu, menu)
        return true
    }

    /**
     * Unregistering before super.onDestroy mirrors the registration in onCreate; without it the
     * receiver would outlive the activity.
     */
    override fun onDestroy() {
        unregisterReceiver(timeChangeReceiver)
        super.onDestroy()
    }

    /**
     * Selecting the sort that is already active flips the direction. Selecting the other sort
     * switches to it and resets the direction to ascending. Both preferences default to true, so
     * on fresh preferences the first tap on chronological stores ascending as false, and a tap on
     * alphabetical stores chronological false and ascending true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.settings -> {
                // Request code 200 is what onActivityResult checks to reload the list.
                startActivityForResult(Intent(this, SettingsActivity::class.java), 200)
                return true
            }
            R.id.sort_chronological -> {
                (applicationContext as ManyVersariesApplication).firebaseAnalytics.logEvent(
                    AnalyticsEvent.SortChronological.key, Bundle()
                )
                val chronological =
                    getSharedPreferences("com.fenroza.manyversaries", MODE_PRIVATE).getBoolean(
                        "PREF_CHRONOLOGICAL_SORT", true
                    )
                if (chronological) {
                    // toggle asc/desc
                    val ascending =
                        getSharedPreferences("com.fenroza.manyversaries", MODE_PRIVATE).getBoolean(
                            "PREF_ASCENDING_SORT",
                            true
                        )
                    getSharedPreferences("com.fenroza.manyversaries", MODE_PRIVATE).edit(commit = true) {
                        putBoolean(
                            "PREF_ASCENDING_SORT",
                            !ascending
                        )
                    }
                } else {
                    // first change to chronological sorting and reset to asc
                    getSharedPreferences("com.fenroza.manyversaries", MODE_PRIVATE).edit(commit = true) {
                        putBoolean("PREF_CHRONOLOGICAL_SORT", true)
                    }
                    getSharedPreferences("com.fenroza.manyversaries", MODE_PRIVATE).edit(commit = true) {
                        putBoolean(
                            "PREF_ASCENDING_SORT",
                            true
                        )
                    }
                }
                // The reload makes the view model produce a new list, which the contactListings
                // observer diffs into the adapter.
                viewModel.loadContacts(this)
            }
            R.id.sort_alphabetical -> {
                (applicationContext as ManyVersariesApplication).firebaseAnalytics.logEvent(
                    AnalyticsEvent.SortAlphabetical.key, Bundle()
                )
                val chronological =
                    getSharedPreferences("com.fenroza.manyversaries", MODE_PRIVATE).getBoolean(
                        "PREF_CHRONOLOGICAL_SORT", true
                    )
                if (!chronological) {
                    // toggle asc/desc
                    val ascending =
                        getSharedPreferences("com.fenroza.manyversaries", MODE_PRIVATE).getBoolean(
                            "PREF_ASCENDING_SORT",
                            true
                        )
                    getSharedPreferences("com.fenroza.manyversaries", MODE_PRIVATE).edit(commit = true) {
                        putBoolean(
                            "PREF_ASCENDING_SORT",
                            !ascending
                        )
                    }
                } else {
                    // first change to alphabetical sorting and reset to asc
                    getSharedPreferences("com.fenroza.manyversaries", MODE_PRIVATE).edit(commit = true) {
                        putBoolean("PREF_CHRONOLOGICAL_SORT", false)
                    }
                    getSharedPreferences("com.fenroza.manyversaries", MODE_PRIVATE).edit(commit = true) {
                        putBoolean(
                            "PREF_ASCENDING_SORT",
                            true
                        )
                    }
                }
                viewModel.loadContacts(this)
            }
        }
        // The sort branches do not return early, so they also end here with the superclass result.
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // All three conditions must hold: the code is 100, at least one permission was returned,
        // and the first result is a grant. On a denial nothing changes and the permission layout
        // with its button stays visible.
        if (requestCode == 100 &&
            permissions.firstOrNull() != null &&
            grantResults.first() == PackageManager.PERMISSION_GRANTED
        ) {
            binding.permissionsLayout.visibility = View.GONE
            binding.listLayout.visibility = View.VISIBLE
            viewModel.loadContacts(this) // just load contacts
        }
    }

    /**
     * Runs on every resume, so the screen view and the user properties are sent again each time
     * the activity returns to the foreground.
     */
    override fun onResume() {
        super.onResume()

        (applicationContext as ManyVersariesApplication).firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
                putString(FirebaseAnalytics.Param.SCREEN_NAME, "MainActivity")
                putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MainActivity")
            })

        // log current settings to firebase
        (applicationContext as ManyVersariesApplication).firebaseAnalytics.setUserProperty(
            UserProperty.DisplayAnniversaries.key,
            getSharedPreferences("com.fenroza.manyversaries", MODE_PRIVATE).getInt(
                "PREF_ANNIVERSARIES_DISPLAY",
                2
            ).toString()
        )
        (applicationContext as ManyVersariesApplication).firebaseAnalytics.setUserProperty(
            UserProperty.DisplayContacts.key,
            getSharedPreferences("com.fenroza.manyversaries", MODE_PRIVATE).getInt(
                "PREF_CONTACTS_DISPLAY",
                0
            ).toString()
        )
        (applicationContext as ManyVersariesApplication).firebaseAnalytics.setUserProperty(
            UserProperty.Notifications.key,
            getSharedPreferences("com.fenroza.manyversaries", MODE_PRIVATE).getBoolean(
                "PREF_NOTIFICATIONS_ACTIVE",
                true
            ).toString()
        )
        (applicationContext as ManyVersariesApplication).firebaseAnalytics.setUserProperty(
            UserProperty.NotificationsMain.key,
            getSharedPreferences("com.fenroza.manyversaries", MODE_PRIVATE).getBoolean(
                "PREF_NOTIFICATIONS_MAIN",
                false
            ).toString()
        )
        (applicationContext as ManyVersariesApplication).firebaseAnalytics.setUserProperty(
            UserProperty.UseCount.key,
            getSharedPreferences("com.fenroza.manyversaries", MODE_PRIVATE).getInt(
                "PREF_USE_COUNT",
                0
            ).toString()
        )
    }

    /**
     * Clicks that arrive while navigating is true are dropped. The flag is cleared 100 ms after
     * startActivity, so a double tap within that window opens ContactActivity once.
     */
    override fun onAnniversaryClicked(id: Long, x: Int, y: Int, width: Int) {
        if (navigating) return

        navigating = true
        val intent = Intent(this, ContactActivity::class.java)
        // The extras carry the tapped row's id and its position and width.
        intent.putExtra("EXTRA_ID", id)
        intent.putExtra("EXTRA_X", x)
        intent.putExtra("EXTRA_Y", y)
        intent.putExtra("EXTRA_WIDTH", width)
        startActivity(intent)
        lifecycleScope.launch {
            delay(100)
            navigating = false
        }
    }

    /**
     * Builds the contact's URI by appending the id to ContactsContract.Contacts.CONTENT_URI and
     * hands it to whichever app handles ACTION_VIEW for it.
     */
    override fun onContactAppClicked(id: Long) {
        (applicationContext as ManyVersariesApplication).firebaseAnalytics.logEvent(
            AnalyticsEvent.ContactApp.key, Bundle()
        )

        val intent = Intent(Intent.ACTION_VIEW)
        val uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Touched only from main-thread callbacks and the lifecycleScope coroutine, which runs on the
     * main dispatcher, so reads and writes do not overlap.
     */
    private var navigating = false

    /**
     * Satisfies PurchaseFlowHandler by returning this instance.
     */
    override val activity: MainActivity
        get() = this

    companion object {
        /**
         * Gives callers that only hold a MainActivity, such as holders of a PurchaseFlowHandler's
         * activity, access to the private view model.
         */
        fun viewModelOf(activity: MainActivity): MainViewModel = activity.viewModel
    }
}

/** Hands the activity to the purchase flow; MainActivity is one. */
interface PurchaseFlowHandler {
    val activity: MainActivity
}
