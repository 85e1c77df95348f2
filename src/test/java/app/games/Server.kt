package app.games

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.os.Vibrator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.games.network.TextHelper
import app.games.stub.GameServer
import com.google.gson.JsonObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import java.time.Duration

/** The screen this activity started last, if any. */
fun Activity.next(): Intent? = shadowOf(this).nextStartedActivity

/** The screen this activity started last, checked to be [screen]. */
fun Activity.opened(screen: Class<*>): Intent {
    // Robolectric hands out each started intent once, so a later call sees the next one or null.
    val intent = next()!!
    assertEquals(screen.name, intent.component!!.className)
    return intent
}

/** Starts the server stand-in once per run and points the app's base URL at it. */
object Server {
    /**
     * The property is set as the server starts, which must come before TextHelper's first use,
     * since baseUrl is read only once. lazy starts one server per JVM.
     */
    private val stub: GameServer by lazy {
        GameServer("stubs/server/games.json").also { System.setProperty("app.server.url", it.url) }
    }

    /** Fresh replies from the data file, and a user whose login stored the MyPrf keys. */
    fun reset(): JsonObject {
        // commit, not apply, so the login keys are written before an activity reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrf", Context.MODE_PRIVATE).edit()
            .putString("user_id", "7").putString("user_name", "Asha")
            .putString("mobileno", "9000000001").putString("player_id", "p7").commit()
        return stub.reload()
    }

    /** Lets every request in flight land and runs its callback on the main thread. */
    fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        // Each pass runs posted callbacks, and a callback may start another request. The loop ends
        // only once OkHttp has no running calls.
        do {
            looper.idle()
            Thread.sleep(5)
        } while (TextHelper.httpClient.dispatcher().runningCallsCount() > 0)
        // A final 100 ms of looper time runs posts that were delayed.
        looper.idleFor(Duration.ofMillis(100))
    }

    /** Pulls to refresh (SwipeRefreshLayout calls its listener only on a drag) and lets the reload land. */
    fun pull(swipe: SwipeRefreshLayout) {
        // mListener is private, so it is read by reflection.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        listener.isAccessible = true
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        settle()
    }

    fun offline() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        .setActiveNetworkInfo(null)

    fun vibrating() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator::class.java)).isVibrating
}
