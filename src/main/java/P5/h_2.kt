/*
 * Gives Java callers a static r taking a Context; the body does nothing with it and returns
 * nothing.
 */
package P5

import android.content.Context

/**
 * Unresolved: a static `r(Context)` of a library repackaged between com.google.firebase.ktx and
 * com.jakewharton.rxbinding3 (see shared/notes/obfuscated.md). Until the library is known this is
 * a no-op stand-in.
 */
object h_2 {
    @JvmStatic
    fun r(context: Context) {
    }
}
