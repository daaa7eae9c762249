// Stand-in for RxActivityResult (rx_activity_result2, not served here). The app only registers
// its Application with it; nothing here starts activities for results.
package rx_activity_result2

import android.app.Application

object RxActivityResult {
    @Volatile
    var application: Application? = null
        private set

    @JvmStatic
    fun register(application: Application) {
        // Only stores the Application and registers no lifecycle callbacks.
        this.application = application
    }
}
