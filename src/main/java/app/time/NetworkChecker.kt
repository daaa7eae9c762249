/*
 * Reads the active network from the system ConnectivityManager. isOnline returns true only when a
 * network exists and reports itself as connected.
 */
package app.time

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

object NetworkChecker {
     fun getActiveNetworkInfo(context: Context): NetworkInfo? {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo
    }

    fun isOnline(context: Context): Boolean {
        val networkInfo = getActiveNetworkInfo(context)
        return networkInfo != null && networkInfo.isConnected
    }
}
