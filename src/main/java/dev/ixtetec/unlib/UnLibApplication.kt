/*
 * Base application that records itself as the shared context, gives WorkManager a default
 * configuration, and provides the JSON parser used for stored data.
 */
package dev.ixtetec.unlib

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import kotlinx.serialization.json.Json

/** Tolerates fields that newer app versions or the server add. */
val mJson: Json = Json { ignoreUnknownKeys = true }

open class UnLibApplication : Application(), Configuration.Provider {
    override fun onCreate() {
        super.onCreate()
        // Must run before anything reads sContext, such as gPreferencesTool, so a subclass that
        // overrides onCreate has to call super first.
        sContext = this
    }

    // WorkManager asks for this on its first use, so it needs no start-up provider.
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    companion object {
        /** The application context, so gPreferencesTool works outside any activity (workers, models). */
        lateinit var sContext: Context
            private set
    }
}
