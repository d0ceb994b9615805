package il.co.solledex.wcl.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {

    /**
     * False when there is no active network, or the active one is not connected.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvail(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }
}
