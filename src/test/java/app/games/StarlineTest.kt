package app.games

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.games.adapter.StarlineAdapter
import com.e.DSMatka.*
import com.google.gson.JsonPrimitive
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StarlineTest {
    private val data = Server.reset()
    /**
     * A getter, so it reads the current entry; it is null once the entry is removed, which is why
     * errorsShowTheirMessages takes a reference first.
     */
    private val results get() = data.getAsJsonObject("getstartlineresults")

    private fun start(): starline {
        val activity = Robolectric.buildActivity(starline::class.java).setup().get()
        Server.settle()
        return activity
    }

    /**
     * Scrolled and settled first so that the row is bound before it is looked up.
     */
    private fun starline.row(i: Int): StarlineAdapter.ViewHolder {
        recyclerView.scrollToPosition(i)
        Server.settle()
        return recyclerView.findViewHolderForAdapterPosition(i) as StarlineAdapter.ViewHolder
    }

    /**
     * Five cells, dash included, so a known pair reads 128-1 and an unknown one ***-*.
     */
    private fun StarlineAdapter.ViewHolder.cells() = listOf(star0, star1, star2, star3, star4).joinToString("") { it.text }


    /**
     * Starts the bid type screen directly with the title and id extras that play on a starline row
     * passes.
     */
    private fun bidTypes(gameId: String): starlinegames {
        val intent = Intent(RuntimeEnvironment.getApplication(), starlinegames::class.java)
            .putExtra("title", "11:00 AM").putExtra("id", gameId)
        return Robolectric.buildActivity(starlinegames::class.java, intent).setup().get()
    }

    @Test
    fun showsRatesAndResults() {
        val activity = start()
        // The four rates come from the rates reply, a separate request from the rows.
        assertEquals(listOf("10 ka 95", "10 ka 1400", "10 ka 2800", "10 ka 7000"),
            listOf(activity.tvsinglevalue, activity.tvsinglepana, activity.tvdoublepana, activity.tvtriplepana)
                .map { it.text.toString() })
        assertEquals(2, activity.recyclerView.adapter!!.itemCount)
        val row = activity.row(0)
        assertEquals("10:00 AM", row.title.text)
        // Row 0 shows its known results and a Closed button; row 1 has no results yet and shows
        // stars.
        assertEquals("128-1", row.cells())
        assertEquals("Closed", row.buttonText.text)
        assertEquals("***-*", activity.row(1).cells())
    }

    @Test
    fun refreshShowsTheNewRowsOnce() {
        val activity = start()
        // Removing the first row and pulling must leave exactly one row, so the refresh replaces
        // the list instead of appending to it.
        results.getAsJsonArray("result").remove(0)
        Server.pull(activity.findViewById(R.id.swipeToRefresh))
        assertEquals(1, activity.recyclerView.adapter!!.itemCount)
        assertEquals("11:00 AM", activity.row(0).title.text)
        Server.offline()
        Server.pull(activity.findViewById(R.id.swipeToRefresh))
        assertEquals(0, activity.recyclerView.childCount)
    }

    @Test
    fun errorsShowTheirMessages() {
        val reply = results
        data.remove("getstartlineresults")
        val activity = start()
        assertEquals("Internal server error", ShadowToast.getTextOfLatestToast())
        // A non-object fails conversion, and the toast names JsonObject.
        data.add("getstartlineresults", JsonPrimitive("not an object"))
        activity.loadChart()
        Server.settle()
        assertTrue(ShadowToast.getTextOfLatestToast().contains("JsonObject"))
        // One row without msg fails the whole reply: the dialog is dismissed and no rows are kept.
        reply.getAsJsonArray("result")[1].asJsonObject.remove("msg")
        data.add("getstartlineresults", reply)
        activity.loadChart()
        Server.settle()
        assertEquals("No value for msg", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.pDialog.isShowing)
        assertTrue(activity.results.isEmpty())
    }

    @Test
    fun ratesErrorsShowTheirMessages() {
        // Removing the rates entry reaches the 500 branch of the rates callback.
        data.remove("getstardinftti")
        start()
        assertEquals("Internal server error", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun noConnectionSaysSo() {
        Server.offline()
        val activity = start()
        // Here the missing connection is reported in a snackbar, not a toast, and no adapter is
        // ever set.
        assertEquals("No Internet Connection",
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        assertNull(activity.recyclerView.adapter)
    }

    @Test
    fun chartBackAndHistoriesOpen() {
        val activity = start()
        activity.chartimgwhite.performClick()
        val chart = activity.opened(webview::class.java)
        assertEquals("http://localhost/charts/starline.html", chart.getStringExtra("charturl"))
        activity.bidbutton.performClick()
        activity.opened(starlinebidhistory::class.java)
        activity.winbtn.performClick()
        activity.opened(starlinewinhistory::class.java)
        activity.imgback.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun playOpensAnOpenGameAndVibratesOnAClosedOne() {
        val activity = start()
        // Open row 1 starts starlinegames with its title and id; closed row 0 starts nothing and
        // vibrates.
        activity.row(1).playRelay.performClick()
        val game = activity.opened(starlinegames::class.java)
        assertEquals("11:00 AM", game.getStringExtra("title"))
        assertEquals("31", game.getStringExtra("id"))
        activity.row(0).playRelay.performClick()
        assertNull(activity.next())
        assertTrue(Server.vibrating())
    }

    @Test
    fun bidTypesOpenTheBidScreenWithTheGameStatus() {
        val activity = bidTypes("31")
        // Each bid type view passes its own type id as id, together with the title, the game id as
        // gameid and the game's status.
        val types = mapOf(R.id.tvsingle to "1", R.id.tvjodidigit to "3", R.id.tvsinglepana to "4", R.id.tvdoublepana to "5")
        for ((view, type) in types) {
            activity.findViewById<View>(view).performClick()
            // The click waits on a server reply before starting the bid screen, so settle must run
            // before the intent is checked.
            Server.settle()
            val bid = activity.opened(gamebidstarline::class.java)
            assertEquals(type, bid.getStringExtra("id"))
            assertEquals("11:00 AM", bid.getStringExtra("title"))
            assertEquals("31", bid.getStringExtra("gameid"))
            assertEquals("1", bid.getStringExtra("game_status"))
        }
        activity.findViewById<View>(R.id.imgback).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun bidTypesPassAClosedStatusOnAndReportAnUnknownGame() {
        // Game 30 is passed on with status 0; for unknown game 99 nothing opens and the 500
        // message is shown.
        var activity = bidTypes("30")
        activity.tvsingle.performClick()
        Server.settle()
        assertEquals("0", activity.next()!!.getStringExtra("game_status"))
        activity = bidTypes("99")
        activity.tvsingle.performClick()
        Server.settle()
        assertNull(activity.next())
        assertEquals("Internal server error", ShadowToast.getTextOfLatestToast())
    }
}
