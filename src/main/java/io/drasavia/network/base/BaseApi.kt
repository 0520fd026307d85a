package io.drasavia.network.base

import android.os.Handler
import android.os.Looper
import io.drasavia.core.StoreInfo
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.internal.tls.OkHostnameVerifier
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSession

open class BaseApi {

    private val services = ConcurrentHashMap<String, Any>()

    fun <S> getService(url: String, serviceClass: Class<S>, cached: Boolean = true): S {
        if (!cached) {
            return create(url, serviceClass)
        }
        @Suppress("UNCHECKED_CAST")
        return services.getOrPut("$url#${serviceClass.name}") { create(url, serviceClass) as Any } as S
    }

    private fun <S> create(url: String, serviceClass: Class<S>): S {
        return Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(serviceClass)
    }

    companion object {

        enum class ServerDomain(val domain: String) {
            LOCAL(AppPreference.DEFAULT_SERVER_DOMAIN),
        }

        val base: BaseApi = BaseApi()

        var domainState: String
            get() = ServerDomain.values().find { it.domain == AppPreference.serverDomain }?.name ?: AppPreference.serverDomain
            set(value) {
                AppPreference.serverDomain = ServerDomain.values().find { it.name == value }?.domain ?: value
            }

        @JvmStatic
        fun verifyHostname(hostname: String, session: SSLSession): Boolean {
            return OkHostnameVerifier.verify(hostname, session)
        }

        private val headers = Interceptor { chain ->
            val times = (System.currentTimeMillis() / 1000L).toString()
            val checkSum = String(
                Hex.encodeHex(
                    DigestUtils.sha256(AppPreference.getHashKey() + AppPreference.uuid + times + UserPreference.neoIdUid)
                )
            )
            val request = chain.request().newBuilder()
                .header("Accept-Language", AppPreference.languageCode)
                .header("User-Agent", AppPreference.drasaviaUserAgent)
                .header("X-drasavia-client-os", "aos")
                .header("X-drasavia-client-version", AppPreference.CLIENT_VERSION)
                .header("X-drasavia-neoid-uid", UserPreference.neoIdUid)
                .header("X-drasavia-access-token", UserPreference.accessToken)
                .header("X-drasavia-client-uid", AppPreference.uuid)
                .header("X-drasavia-client-platform", "app")
                .header("X-drasavia-client-adid", AppPreference.advertiginId)
                .header("X-drasavia-client-immutable-uid", AppPreference.deviceUid)
                .header("X-drasavia-client-store", StoreInfo.instance.storeLabel)
                .header("X-drasavia-client-device-token", AppPreference.deviceToken)
                .header("X-drasavia-client-fcm-token", AppPreference.deviceToken)
                .header("X-drasavia-request-time", times)
                .header("X-drasavia-timezone-id", TimeZone.getDefault().id)
                .header("X-drasavia-check-sum", checkSum)
                .build()
            chain.proceed(request)
        }

        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(headers)
                .build()
        }
    }
}
