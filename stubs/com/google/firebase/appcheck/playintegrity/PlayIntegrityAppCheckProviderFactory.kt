// Stand-in for Firebase App Check's Play Integrity provider: not served here in a form that can
// start. Plain stand-in that asks Play Integrity for nothing.
package com.google.firebase.appcheck.playintegrity

import com.google.firebase.appcheck.AppCheckProviderFactory

/**
 * Unlike the real factory, this one builds no Play Integrity provider.
 */
class PlayIntegrityAppCheckProviderFactory private constructor() : AppCheckProviderFactory {
    companion object {
        private val INSTANCE = PlayIntegrityAppCheckProviderFactory()

        @JvmStatic
        fun getInstance(): PlayIntegrityAppCheckProviderFactory = INSTANCE
    }
}
