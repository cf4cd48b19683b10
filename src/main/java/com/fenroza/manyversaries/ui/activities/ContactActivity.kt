/*
 * Shows one contact's header and tabbed pager, either for a stored contact whose id comes from the
 * launching Intent or, when that id is missing, for a temporary contact built from a manually
 * chosen date. Loading goes through ContactViewModel: its contact LiveData posts a
 * ContactRefreshTask onto the layout, and its dateOfBirth LiveData updates the header date.
 * bindContact either fills the header at once or animates a floating picture from the launch
 * position carried in createIntent's extras, then reveals the layout with a circle. A receiver
 * registered in onCreate and unregistered in onDestroy reloads data whenever the clock, date or
 * time zone changes.
 */
package com.fenroza.manyversaries.ui.activities

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract.Contacts
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.DecelerateInterpolator

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import app.util.AppUtil

import com.google.firebase.analytics.FirebaseAnalytics
import com.fenroza.manyversaries.ManyVersariesApplication
import com.fenroza.manyversaries.R
import app.model.data.Contact
import ui.binding.ActivityContactBinding
import app.ui.lists.TabsPagerAdapter
import app.billing.ContactViewModel
import app.billing.ContactViewModelFactory
import app.util.AnalyticsEvent
import app.billing.purchase.ContactRefreshTask

import androidx.appcompat.widget.TooltipCompat

import org.threeten.bp.LocalDate

import kotlin.math.hypot

class ContactActivity : AppCompatActivity() {

    private lateinit var binding: ActivityContactBinding

    /**
     * Built lazily through ContactViewModelFactory; public so the companion's viewModelOf can hand
     * it out.
     */
    val viewModel: ContactViewModel by viewModels { ContactViewModelFactory(this) }

    /**
     * -1 marks a temporary contact; it selects the tab setup, the receiver's reload branch and the
     * first bind path in onCreate.
     */
    private var contactId = -1L

    // ACTIVITY LIFECYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarBinding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // A missing extra yields -1, so the activity falls into temporary-contact mode.
        contactId = intent.getLongExtra("EXTRA_ID", -1L)

        if (contactId == -1L) {
            // Posting defers the bind until the layout has been measured, because the animated
            // path reads view widths, heights and positions; initialLoad is cleared afterwards so
            // a later bind from the same view model skips the animation.
            binding.contactLayout.post {
                bindContact(null, viewModel.initialLoad)
                viewModel.initialLoad = false
            }
        } else {
            // load contact
            viewModel.getContact(this, contactId, null)
        }

        // init live data
        viewModel.contact.observe(this, Observer<Contact> {
            // Null emissions are ignored, so the header keeps its last bound state.
            if (null != it) {
                binding.contactLayout.post(ContactRefreshTask(it, ContactRefreshCallback(this)))
            }
        })
        viewModel.dateOfBirth.observe(this, Observer<LocalDate> { dateOfBirth ->
            binding.contactHeader.contactDateOfBirth.text = AppUtil.formatDate(dateOfBirth)
        })

        // bind buttons
        binding.contactHeader.contactPhone.setOnClickListener {
            // The cast requires the application to be ManyVersariesApplication, which holds the
            // analytics instance.
            val application = applicationContext as ManyVersariesApplication
            application.firebaseAnalytics.logEvent(AnalyticsEvent.ContactApp.key, Bundle())

            // contactId is used as the Contacts row id; for a temporary contact, bindContact hides
            // this button, so -1 is not sent through this path.
            val uri: Uri = ContentUris.withAppendedId(Contacts.CONTENT_URI, contactId)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = uri
            startActivity(intent)
        }

        // bind tab layout
        val initTab = (contactId == -1L)
        // initTab is true only for the temporary contact, the same condition as the bind branch
        // above.
        val tabsPagerAdapter = TabsPagerAdapter(this, initTab, this.supportFragmentManager)
        binding.viewPager.adapter = tabsPagerAdapter
        binding.contactTabs.setupWithViewPager(binding.viewPager)

        // register date / time receiver
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_TIME_CHANGED)
        filter.addAction(Intent.ACTION_DATE_CHANGED)
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        // Registered once per activity instance and paired with unregisterReceiver in onDestroy.
        registerReceiver(dateChangeReceiver, filter)
    }

    override fun onDestroy() {
        unregisterReceiver(dateChangeReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "ContactActivity")
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "ContactActivity")
        (applicationContext as ManyVersariesApplication).firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundle
        )
    }

    // BROADCAST RECEIVER

    private val dateChangeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A temporary contact has no stored row, so the stored manual date is saved again; if
            // no date is stored, today's epoch day is used, so the date becomes today.
            if (contactId == -1L) {
                // Temporary contact: reload with the stored manual date
                val prefs = getSharedPreferences(
                    "com.fenroza.manyversaries", Context.MODE_PRIVATE
                )
                viewModel.saveManualDate(
                    this@ContactActivity,
                    LocalDate.ofEpochDay(
                        prefs.getLong("PREF_DATE_MANUAL", LocalDate.now().toEpochDay())
                    )
                )
            } else {
                // Contact: reload it
                viewModel.getContact(this@ContactActivity, contactId, true)
            }
        }
    }

    // HELPER METHODS

    private fun bindContact(contact: Contact?, animate: Boolean) {
        if (null == contact) {
            binding.contactHeader.contactName.text = getString(R.string.temporary_contact)
            binding.contactHeader.contactPhone.visibility = View.GONE
        } else {
            // A stored value of 0, or no stored value, means first-name-first; any other value
            // selects the other order in formatName.
            val nameFirst = (getSharedPreferences("com.fenroza.manyversaries", Context.MODE_PRIVATE)
                .getInt("PREF_CONTACTS_DISPLAY", 0)
                    == 0)
            val name = contact.formatName(nameFirst)
            binding.contactHeader.contactName.text = name
            binding.contactHeader.contactDateOfBirth.text = AppUtil.formatDate(contact.dateOfBirth)
            TooltipCompat.setTooltipText(binding.contactHeader.contactPhone, getString(R.string.contact_app_action, name))
        }

        // Without animation, the header picture is shown directly: the contact's bitmap if it has
        // one, the plain account icon for a stored contact without a picture, and the accent icon
        // for a temporary contact.
        if (!animate) {
            binding.contactLayout.alpha = 1f
            binding.contactHeader.contactPicture.visibility = View.VISIBLE
            binding.contactFloatingPicture.visibility = View.INVISIBLE
            when {
                null != contact?.picture -> {
                    binding.contactHeader.contactPicture.setImageBitmap(contact.picture)
                }
                null != contact -> {
                    binding.contactHeader.contactPicture.setImageResource(R.drawable.ic_account_circle_60dp)
                }
                else -> {
                    binding.contactHeader.contactPicture.setImageResource(R.drawable.ic_account_circle_accent_60dp)
                }
            }
            return
        }

        // Prepare floating picture animation etc.
        binding.contactHeader.contactPicture.visibility = View.INVISIBLE
        binding.contactFloatingPicture.visibility = View.VISIBLE
        // The status bar height is read from the system dimension resource, or 0 if that resource
        // is absent.
        val statusBarHeight: Int =
            getResources().getIdentifier("status_bar_height", "dimen", "android").let { resId ->
                if (resId > 0) getResources().getDimensionPixelSize(resId) else 0
            }

        val imageOffsetX: Int = intent.getIntExtra("EXTRA_X", 0)
        // The start y drops the status bar height; for example, EXTRA_Y 300 with a 72px status bar
        // gives 228.
        val imageOffsetY: Int = intent.getIntExtra("EXTRA_Y", 0) - statusBarHeight
        binding.contactFloatingPicture.x = imageOffsetX.toFloat()
        binding.contactFloatingPicture.y = imageOffsetY.toFloat()
        when {
            null != contact?.picture -> {
                binding.contactFloatingPicture.setImageBitmap(contact.picture)
            }
            null != contact -> {
                binding.contactFloatingPicture.setImageResource(R.drawable.ic_account_circle_60dp)
            }
            else -> {
                binding.contactFloatingPicture.setImageResource(R.drawable.ic_account_circle_accent_60dp)
            }
        }
        // sizeStart is the width of the source picture; it sets the starting scale base and the
        // reveal's centre and starting radius.
        val sizeStart: Int = intent.getIntExtra("EXTRA_WIDTH", 0)

        // Scale and move pic
        binding.contactFloatingPicture.pivotX = 0f
        binding.contactFloatingPicture.pivotY = 0f

        val animationMoveX: ObjectAnimator = ObjectAnimator.ofFloat(
            binding.contactFloatingPicture, View.TRANSLATION_X,
            imageOffsetX.toFloat(), binding.contactHeader.contactPicture.x
        )
        // The end y adds the toolbar height to the header picture's y.
        val animationMoveY: ObjectAnimator = ObjectAnimator.ofFloat(
            binding.contactFloatingPicture, View.TRANSLATION_Y,
            imageOffsetY.toFloat(), binding.contactHeader.contactPicture.y + binding.toolbarBinding.toolbar.height
        )

        // The scale maps the source width to the header width; for example, a 180px header picture
        // and a 60px source give 3.0.
        val endScale: Float = binding.contactHeader.contactPicture.width.toFloat() / sizeStart.toFloat()
        val animScaleX: ObjectAnimator =
            ObjectAnimator.ofFloat(binding.contactFloatingPicture, View.SCALE_X, 1.0f, endScale)
        val animScaleY: ObjectAnimator =
            ObjectAnimator.ofFloat(binding.contactFloatingPicture, View.SCALE_Y, 1.0f, endScale)

        AnimatorSet().apply {
            // Movement and scaling share one 600 ms decelerating set, so the picture arrives and
            // reaches full size together.
            duration = 600L
            interpolator = DecelerateInterpolator()
            playTogether(animationMoveX, animationMoveY, animScaleX, animScaleY)
        }.start()

        // Circular reveal
        val animator: Animator = ViewAnimationUtils.createCircularReveal(
            binding.contactLayout, imageOffsetX + sizeStart / 2,
            imageOffsetY + sizeStart / 2, sizeStart / 2.toFloat(),
            hypot(
                binding.contactLayout.width.toDouble(), binding.contactLayout.height.toDouble()
            ).toInt().toFloat()
        )
        // The reveal is centred on the source picture and starts at its radius, then grows to the
        // layout's diagonal so it covers every corner from any centre; for example, 1080x1920
        // gives about 2202. Alpha becomes 1 as the reveal starts, as it does on the non-animated
        // path.
        binding.contactLayout.alpha = 1.0f
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 600L
        animator.start()
    }


    /** Holds the activity for the posted [ContactRefreshTask]. */
    class ContactRefreshCallback(val activity: ContactActivity)

    companion object {
        /**
         * Exposes the private bindContact outside the class for a non-null contact.
         */
        fun bindContact(activity: ContactActivity, contact: Contact, animate: Boolean) = activity.bindContact(contact, animate)

        /**
         * Gives outside code the activity's view model instance.
         */
        fun viewModelOf(activity: ContactActivity): ContactViewModel = activity.viewModel

        /**
         * These extras are read back in onCreate and bindContact: the id chooses the contact, x
         * and y give the picture's start position, and width gives its start size.
         */
        fun createIntent(context: Context, contactId: Long, x: Int, y: Int, width: Int) : Intent {
            val intent = Intent(context, ContactActivity::class.java)
            intent.putExtra("EXTRA_ID", contactId)
            intent.putExtra("EXTRA_X", x)
            intent.putExtra("EXTRA_Y", y)
            intent.putExtra("EXTRA_WIDTH", width)
            return intent
        }
    }
}
