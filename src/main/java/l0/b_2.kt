package l0

import androidx.customview.widget.Openable
import androidx.navigation.ui.AppBarConfiguration

/** androidx.navigation.ui.AppBarConfiguration under its R8 name; only its Builder [a_2] is used. */
class b_2 private constructor() {

    /** AppBarConfiguration.Builder(topLevelDestinationIds) */
    class a_2(topLevelDestinationIds: Set<Int>) {
        private val builder = AppBarConfiguration.Builder(topLevelDestinationIds)

        /** build() */
        fun a(): AppBarConfiguration = builder.build()

        /** setFallbackOnNavigateUpListener */
        fun b(fallback: () -> Boolean): a_2 = apply {
            builder.setFallbackOnNavigateUpListener(object : AppBarConfiguration.OnNavigateUpListener {
                override fun onNavigateUp(): Boolean = fallback()
            })
        }

        /** setOpenableLayout */
        fun c(openableLayout: Openable?): a_2 = apply { builder.setOpenableLayout(openableLayout) }
    }
}
