// Stand-in for Firebase App Check: not served here in a form that can start. Plain stand-in that
// attests nothing; see FirebaseAppCheck.kt.
package com.google.firebase.appcheck

/** A source of App Check providers; the stand-in only records which factory was installed. */
interface AppCheckProviderFactory
