package io.drasavia.epub.download

import io.drasavia.preferences.AppPreference
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

object DownloadApi : DownloadBaseApi<DownloadApi.Service>(AppPreference.serverDomain, Service::class.java) {

    override fun getHeaders(): List<String>? = null

    interface Service {
        @Streaming
        @GET
        fun getFileDownload(@Url url: String): Observable<Response<ResponseBody>>

        @Streaming
        @GET
        fun getFileDownload(@Url url: String, @Header("Range") range: String): Observable<Response<ResponseBody>>
    }
}
