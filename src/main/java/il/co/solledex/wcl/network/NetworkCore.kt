package il.co.solledex.wcl.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit holder for one API interface [T], with Gson bodies and RxJava2 return types.
 * Made with `new NetworkCore<Api>().builder().withBaseUrl(url).withApiService(Api.class).build()`.
 */
class NetworkCore<T : Any> {

    lateinit var apiService: T
        private set

    fun builder(): Builder<T> {
        return Builder()
    }

    class Builder<T : Any> {
        private lateinit var baseUrl: String
        private lateinit var apiServiceClass: Class<T>

        // Retrofit needs a base URL ending with "/" even when every call passes a full @Url.
        fun withBaseUrl(baseUrl: String): Builder<T> {
            this.baseUrl = baseUrl
            return this
        }

        fun withApiService(apiServiceClass: Class<T>): Builder<T> {
            this.apiServiceClass = apiServiceClass
            return this
        }

        fun build(): NetworkCore<T> {
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OkHttpClient.Builder().build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
            val networkCore = NetworkCore<T>()
            networkCore.apiService = retrofit.create(apiServiceClass)
            return networkCore
        }
    }
}
