/*
 * Base for Retrofit services that fetch download content: a subclass supplies the base path, the
 * service interface and extra headers, and the class builds a client, a Retrofit instance and a
 * lazily created service from them. Each request passes through an interceptor that appends the
 * headers from getHeaders. Connections are limited to TLS 1.2 with three AES-128-GCM cipher
 * suites, or to plain HTTP. Responses are converted as scalars and calls are adapted to RxJava 2
 * types, with both factories shared through the companion object.
 */
package io.drasavia.epub.download

import java.io.IOException
import java.util.Collections

import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.TlsVersion

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

abstract class DownloadBaseApi<S>(val basePath: String, serviceClass: Class<S>) {
    /**
     * Read on every request, so the returned headers may change between calls; each entry must be
     * a "Name: value" line, and null adds nothing.
     */
    abstract fun getHeaders(): List<String>?
    private var cacheSize: Long = (30 * 1024 * 1024).toLong()
    private val offlineCache = Interceptor {
        val request = it.request().newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28).build()
        it.proceed(request)
    }
    /**
     * Being a getter, each read builds a new client; the lazy service keeps the one built when it
     * was first created.
     */
    open val client: OkHttpClient
        get() {
            val spec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2).cipherSuites(
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256).build()
            val builder = OkHttpClient.Builder().addInterceptor(object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()
                    val builder1 = request.newBuilder()
                    val headers = getHeaders()
                    val b = request.headers.newBuilder()
                    headers?.let {
                        for (header in headers) {
                            // Adding keeps existing values, so a header already on the request
                            // gets a second value rather than being replaced.
                            b.add(header)
                        }
                    }
                    builder1.headers(b.build())
                    builder1.method(request.method, request.body)
                    return chain.proceed(builder1.build())
                }
            })
            val specList = Collections.singletonList(spec)
            // Plain http as well, as the main Api allows: the server domain may be a local server.
            builder.connectionSpecs(specList + ConnectionSpec.CLEARTEXT)
            return builder.build()
        }
    open val retrofit: Retrofit
        get() {
            return Retrofit.Builder().baseUrl(basePath)
                .addConverterFactory(converterFactory)
                .client(client)
                .addCallAdapterFactory(callAdapterFactory)
                .build()
        }
    /**
     * Created on first access from the retrofit getter and reused afterwards.
     */
    val service: S by lazy { retrofit.create(serviceClass) }

    companion object {
        val converterFactory: ScalarsConverterFactory = ScalarsConverterFactory.create()
        val callAdapterFactory: RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()
        val userAgent: String? by lazy { System.getProperty("http.agent") }
    }
}
