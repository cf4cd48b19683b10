/*
 * Robolectric tests of the ad area on the main screen and of two ad loading helpers. Each test
 * starts from cleared preferences and a device set up with no contacts. The activity tests wait
 * until billing has settled the purchase state before reading the ad views. Two further tests
 * check where a LoadTask runs its work and that a failed URL request reports null.
 */
package app

import ads.loader.LoadTask
import ads.loader.UrlFailureListener
import ads.loader.UrlResponseCallback
import android.view.View
import app.TestSupport.await
import com.fenroza.manyversaries.R
import com.fenroza.manyversaries.ui.activities.MainActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.internal.ads.zzap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Before
    fun setUp() {
        TestSupport.prefs.edit().clear().commit()
        TestSupport.device()
    }

    /** MainActivity once billing has told whether the ad is bought. */
    private fun started(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idles the main looper until purchaseAcknowledged holds any value, so the assertions see
        // the layout after billing has answered.
        await { MainActivity.viewModelOf(activity).purchaseAcknowledged.value != null }
        return activity
    }

    @Test
    fun withoutPurchaseTheAdLayoutShowsTheLoadedPlaceholderAd() {
        val activity = started()
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.ad_layout).visibility)
        // One child in the AdView is the loaded ad. The landscape test expects zero children,
        // meaning no ad was loaded there.
        assertEquals(1, activity.requireViewById<AdView>(R.id.ad_view).childCount)
    }

    @Test
    @Config(qualifiers = "land")
    fun onAPhoneInLandscapeTheAdLayoutIsGone() {
        val activity = started()
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.ad_layout).visibility)
        assertEquals(0, activity.requireViewById<AdView>(R.id.ad_view).childCount)
    }

    @Test
    fun loadTaskRunsOnAWorkerThreadAndItsFutureCompletes() {
        var ranOn: Thread? = null
        val task = object : LoadTask() {
            override fun runTask() {
                ranOn = Thread.currentThread()
            }
        }
        val future = task.getFuture()
        // get blocks for at most five seconds and throws TimeoutException, failing the test, if
        // runTask has not finished by then.
        future.get(5, TimeUnit.SECONDS)
        assertTrue(future.isDone)
        assertNotNull(ranOn)
        assertSame(ranOn, task.worker)
        assertNotSame(Thread.currentThread(), task.worker)
    }

    @Test
    fun urlFailureListenerHandsNullToItsCallback() {
        // The list records every value the callback receives, so the assertion also shows that the
        // callback ran exactly once.
        val responses = mutableListOf<Any?>()
        UrlFailureListener("https://ads.example/banner", UrlResponseCallback { responses.add(it) })
            .onErrorResponse(zzap("connection reset"))
        assertEquals(listOf<Any?>(null), responses)
    }
}
