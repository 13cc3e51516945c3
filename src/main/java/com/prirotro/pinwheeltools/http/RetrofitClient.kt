/*
 * Creates one Retrofit instance on first use and exposes a RetrofitService proxy built from it.
 * The base URL is read once, the OkHttp client uses 60-second timeouts and retries on connection
 * failure, and Gson converts bodies. A separate log handler pretty-prints JSON lines into a shared
 * buffer.
 */
package com.prirotro.pinwheeltools.http

import com.prirotro.pinwheeltools.utils.JsonUtil
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Name:RetrofitClient
 * Comment:Retrofit
 */
object RetrofitClient {

    // Service 实例
    val commonService: RetrofitService by lazy { getRetrofit().create(RetrofitService::class.java) }

    /**
     * The null check here is unsynchronized, but commonService reaches it only through its lazy
     * block, which Kotlin synchronizes by default.
     */
    private var retrofit: Retrofit? = null

    private fun getRetrofit(): Retrofit {
        if (retrofit == null) {
            // The system property "pinwheel.server" points runs and tests at another server.
            val baseUrl = System.getProperty("pinwheel.server") ?: "http://203.0.113.10:8080/"
            retrofit = Retrofit.Builder().baseUrl(baseUrl).client(getOkHttpClient()).addConverterFactory(
                GsonConverterFactory.create()
            ).build()
        }
        return retrofit!!

    }

    private fun getOkHttpClient(): OkHttpClient {

        val builder = OkHttpClient().newBuilder()
        builder.connectTimeout(60L, TimeUnit.SECONDS)
        builder.readTimeout(60L, TimeUnit.SECONDS)
        builder.writeTimeout(60L, TimeUnit.SECONDS)
        builder.retryOnConnectionFailure(true)

        return builder.build()
    }

    // HttpLogger
    private fun httpLoggingInterceptor(): HttpLoggingInterceptor {
        // Exceptions from formatting are printed and swallowed, so a bad log line does not
        // propagate out of the logger.
        val httpLoggingInterceptor = HttpLoggingInterceptor { message ->
            try {
                logJson(message)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        return httpLoggingInterceptor
    }

    private val stringBuilder = StringBuilder()

    private fun logJson(message: String) {
        var msg = message
        // A POST or GET request line clears the buffer, so each such exchange starts from an empty
        // buffer.
        if (msg.startsWith("--> POST") || msg.startsWith("--> GET")) stringBuilder.setLength(0)

        // && binds tighter than ||, so text wrapped in braces or in brackets is formatted: {"a":1}
        // is, {"a":1 is not.
        if (msg.startsWith("{") && msg.endsWith("}") || msg.startsWith("[") && msg.endsWith("]")) {
            msg = JsonUtil.formatJson(JsonUtil.decodeUnicode(msg))
        }

        stringBuilder.append(msg).append("\n")

        if (msg.startsWith("<-- END HTTP")) {
        }
    }

}
