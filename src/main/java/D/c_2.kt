package D

import android.app.Activity
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

/** androidx.core.splashscreen.SplashScreen under its R8 name; `b` is its Companion. */
class c_2 private constructor() {
    companion object b {
        /** SplashScreen.installSplashScreen(activity); call it before super.onCreate. */
        @JvmStatic
        fun a(activity: Activity): SplashScreen = activity.installSplashScreen()
    }
}
