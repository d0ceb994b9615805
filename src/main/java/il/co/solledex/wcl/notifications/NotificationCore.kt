package il.co.solledex.wcl.notifications

import android.content.Context
import il.co.solledex.wcl.notifications.models.NetworkResponse
import il.co.solledex.wcl.utils.RxUtils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Client of the push registration server for one application and device.
 * Made with `NotificationCore.builder().ofApplication(type).withBaseUrl(url).withDeviceId(id).build()`.
 * Requests (paths relative to the base URL, JSON bodies; reply `{"result":"success"}`):
 * - POST register    {"appId","deviceId","token","platform":"android","subscribe"}
 * - POST subscribe   {"appId","deviceId","topic"}
 * - POST unsubscribe {"appId","deviceId","topic"}
 */
class NotificationCore private constructor(
    private val applicationType: ApplicationType,
    baseUrl: String,
    private val deviceId: String
) {

    enum class ApplicationType(val appId: Int) {
        SPORTS(5),
        SPORTS_DEBUG(19)
    }

    private val pushApiService: PushApiService = Retrofit.Builder()
        .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
        .client(OkHttpClient.Builder().build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(PushApiService::class.java)

    /**
     * POST register {"appId","deviceId","token","platform":"android","subscribe"}.
     * The request starts at once (some callers never subscribe) and its result is cached for
     * those who do. On success the token is kept in the "userPrefs" preferences.
     */
    fun registerOrRenewDevice(context: Context, token: String, subscribe: Boolean): Single<NetworkResponse> {
        val appContext = context.applicationContext
        val request = pushApiService
            .register(RegisterRequest(applicationType.appId, deviceId, token, PLATFORM, subscribe))
            .map { checkResult(it) }
            .doOnSuccess {
                appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putString(PUSH_TOKEN_KEY, token)
                    .apply()
            }
            .subscribeOn(Schedulers.io())
            .cache()
        // Errors reach whoever subscribes to the returned Single.
        request.subscribe({ }, { })
        return request
    }

    /**
     * POST subscribe {"appId","deviceId","topic"}. Runs on IO, delivers on the main thread.
     */
    fun subscribeToTopic(topic: String): Single<NetworkResponse> {
        return pushApiService
            .subscribe(TopicRequest(applicationType.appId, deviceId, topic))
            .map { checkResult(it) }
            .compose(RxUtils.applySingleIOSchedulers())
    }

    /**
     * POST unsubscribe {"appId","deviceId","topic"}. Runs on IO, delivers on the main thread.
     */
    fun unsubscribeToTopic(topic: String): Single<NetworkResponse> {
        return pushApiService
            .unsubscribe(TopicRequest(applicationType.appId, deviceId, topic))
            .map { checkResult(it) }
            .compose(RxUtils.applySingleIOSchedulers())
    }

    // A reply whose result is not "success" fails the Single like an HTTP error does.
    private fun checkResult(response: NetworkResponse): NetworkResponse {
        if (!response.isSuccess) {
            throw IllegalStateException("Push server result: " + response.result + " " + (response.message ?: ""))
        }
        return response
    }

    class Builder {
        private lateinit var applicationType: ApplicationType
        private lateinit var baseUrl: String
        private lateinit var deviceId: String

        fun ofApplication(applicationType: ApplicationType): Builder {
            this.applicationType = applicationType
            return this
        }

        fun withBaseUrl(baseUrl: String): Builder {
            this.baseUrl = baseUrl
            return this
        }

        fun withDeviceId(deviceId: String): Builder {
            this.deviceId = deviceId
            return this
        }

        fun build(): NotificationCore {
            return NotificationCore(applicationType, baseUrl, deviceId)
        }
    }

    companion object {
        private const val PLATFORM = "android"
        private const val PREFS_NAME = "userPrefs"
        private const val PUSH_TOKEN_KEY = "Walla_Push_Notification_Token"

        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }

    private interface PushApiService {
        @POST("register")
        fun register(@Body body: RegisterRequest): Single<NetworkResponse>

        @POST("subscribe")
        fun subscribe(@Body body: TopicRequest): Single<NetworkResponse>

        @POST("unsubscribe")
        fun unsubscribe(@Body body: TopicRequest): Single<NetworkResponse>
    }

    private class RegisterRequest(
        val appId: Int,
        val deviceId: String,
        val token: String,
        val platform: String,
        val subscribe: Boolean
    )

    private class TopicRequest(
        val appId: Int,
        val deviceId: String,
        val topic: String
    )
}
