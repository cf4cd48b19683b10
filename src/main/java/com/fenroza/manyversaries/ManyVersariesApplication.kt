package com.fenroza.manyversaries

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Application class; the screens log their analytics through it.
 */
class ManyVersariesApplication : Application() {
    /**
     * Created on first use, when the application context already exists.
     */
    val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(this) }
}
