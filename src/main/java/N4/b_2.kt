package N4

import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory

/** com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory under its R8 name. */
object b_2 {
    /** PlayIntegrityAppCheckProviderFactory.getInstance() */
    @JvmStatic
    fun b(): PlayIntegrityAppCheckProviderFactory = PlayIntegrityAppCheckProviderFactory.getInstance()
}
