// Stand-in for Firebase (firebase-common): not served here in a form that can start. Plain
// stand-in that talks to no server.
package com.google.firebase

/** The Firebase entry object; the products hang extension properties on it (`Firebase.crashlytics`). */
object Firebase
