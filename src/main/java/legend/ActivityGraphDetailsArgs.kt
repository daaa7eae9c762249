/*
 * Carries one day's ActivityData between navigation destinations in a Bundle; toBundle and
 * fromBundle are exact inverses over the key "activity".
 */
package legend

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cyvavan.app.models.activitygraph.activity.ActivityData

/** The day a chart screen shows, under the argument name "activity". */
data class ActivityGraphDetailsArgs(val activity: ActivityData) : NavArgs {
    fun toBundle() = Bundle().apply { putSerializable("activity", activity) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActivityGraphDetailsArgs {
            // The class loader is set first so the serialized ActivityData can be read back as its
            // own class.
            bundle.classLoader = ActivityGraphDetailsArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val activity = bundle.getSerializable("activity") as ActivityData?
                ?: throw IllegalArgumentException("Required argument \"activity\" is missing")
            return ActivityGraphDetailsArgs(activity)
        }
    }
}
