package app.games.network

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The network layer: the server's calls, the HTTP client and the connectivity check.
 */
class TextHelper {
    interface ApiService {
        @POST("getHomeData")
        fun getHomeData(@Body body: JsonObject): Call<JsonObject>

        @POST("getSliderImages")
        fun getSliderImages(@Body body: JsonObject): Call<JsonObject>

        @POST("getstardinftti")
        fun getStarlineRates(@Body body: JsonObject): Call<JsonObject>

        @POST("getstartlineresults")
        fun getstartlineresults(@Body body: JsonObject): Call<JsonObject>

        @POST("gamestatusstarline")
        fun gamestatusstarline(@Body body: JsonObject): Call<JsonObject>
    }

    /**
     * baseUrl is read when the companion is first used, so "app.server.url" must be set before
     * then. Retrofit also requires it to end in "/".
     */
    companion object {
        /** The server's base URL: the system property "app.server.url", read once. */
        private val baseUrl: String = System.getProperty("app.server.url", "http://localhost:8080/")

        /**
         * service shares this client, so a caller can wait until its dispatcher has no running
         * calls.
         */
        @JvmField
        val httpClient = OkHttpClient()

        // Replies are handed to their callbacks on the main thread, as views are touched there.
        @JvmField
        val service: ApiService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)

        /**
         * This is true only when an active network reports connected. No active network gives
         * false.
         */
        fun isNetworkAvailable(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return manager.activeNetworkInfo?.isConnected == true
        }
    }
}
