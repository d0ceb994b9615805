package il.co.solledex.wcl.utils

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Single
import java.util.UUID

object WallaUserUtils {

    private const val PREFS_NAME = "wcl_user_prefs"
    private const val UNIQUE_DEVICE_ID_KEY = "unique_device_id"

    /**
     * A random UUID made on the first call and kept in the app's private preferences, so it stays
     * the same until the app data is cleared.
     */
    @JvmStatic
    fun getUniqueDeviceID(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        var deviceId = prefs.getString(UNIQUE_DEVICE_ID_KEY, null)
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString()
            prefs.edit().putString(UNIQUE_DEVICE_ID_KEY, deviceId).apply()
        }
        return deviceId
    }

    /**
     * The lookup blocks and must not run on the main thread; it runs when subscribed, so callers
     * pick the scheduler. Fails when Google Play services are missing.
     */
    @JvmStatic
    fun getUserAdvertisingID(context: Context): Single<String> {
        val appContext = context.applicationContext
        return Single.fromCallable { AdvertisingIdClient.getAdvertisingIdInfo(appContext).id }
    }
}
