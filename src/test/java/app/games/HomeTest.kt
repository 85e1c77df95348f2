package app.games

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.games.adapter.GamesAdapter
import com.e.DSMatka.*
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonPrimitive
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * JUnit builds a new instance for each test, so every test starts from freshly loaded replies
     * and the same stored user.
     */
    private val data = Server.reset()
    /**
     * A getter, so it reads whatever object is filed under getHomeData now, even after a test
     * replaces it.
     */
    private val home get() = data.getAsJsonObject("getHomeData")
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrf", Context.MODE_PRIVATE)

    /**
     * setup runs create, start and resume, which send the first requests; settle waits for their
     * replies.
     */
    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Server.settle()
        return activity
    }

    private fun MainActivity.header(id: Int): View = findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById(id)

    /**
     * Scrolling and settling first binds the row; an unbound position gives null and the cast
     * fails.
     */
    private fun MainActivity.row(i: Int): GamesAdapter.ViewHolder {
        val list = findViewById<RecyclerView>(R.id.rcvhome)
        list.scrollToPosition(i)
        Server.settle()
        return list.findViewHolderForAdapterPosition(i) as GamesAdapter.ViewHolder
    }

    /**
     * Joins the ten result cells in order; the dashes are cells of their own, so a full row reads
     * as ten characters such as 123-64-567.
     */
    private fun GamesAdapter.ViewHolder.cells() =
        listOf(star0, star1, star2, star3, star4, star5, star6, star7, star8, star9).joinToString("") { it.text }


    @Test
    fun startShowsUserBalanceAndGames() {
        val activity = start()
        // Name and mobile come from the preferences that Server.reset stored, while the balance
        // and rows come from the home reply.
        assertEquals("Asha", (activity.header(R.id.tvname) as TextView).text.toString())
        assertEquals("9000000001", (activity.header(R.id.tvmobile) as TextView).text.toString())
        assertEquals("1500", activity.findViewById<TextView>(R.id.tvbalance).text.toString())
        val row = activity.row(0)
        assertEquals("Morning", row.title.text)
        assertEquals("123-64-567", row.cells())
        assertEquals("Open: 09:00 AM", row.openTime.text)
        assertEquals("Close: 10:00 AM", row.closeTime.text)
        assertEquals("Play", row.buttonText.text)
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.rcvhome).adapter!!.itemCount)
    }

    @Test
    fun resultCellsFollowWhichResultsAreKnown() {
        val activity = start()
        // With only the open result known, the missing jodi digit shows * and the close digits
        // show XXX; with neither known, every digit cell shows X.
        assertEquals("234-9*-XXX", activity.row(1).cells())
        assertEquals("XXX-XX-XXX", activity.row(2).cells())
        // Adding a close result of 4-567 fills the second jodi digit and the last three cells,
        // while the unknown open half stays X.
        home.getAsJsonArray("result")[2].asJsonObject.addProperty("close_result", "4-567")
        activity.loadHomeData()
        Server.settle()
        assertEquals("XXX-X4-567", activity.row(2).cells())
    }

    @Test
    fun homeReplyIsCachedInPreferences() {
        start()
        // Fields of the home reply are cached in MyPrf under these keys.
        assertEquals("1500", prefs.getString("wallet_amt", null))
        assertEquals("9876543210", prefs.getString("whatappnumber", null))
        assertEquals("Play with us", prefs.getString("share_msg", null))
        assertEquals("http://localhost/app", prefs.getString("app_link", null))
        assertEquals("Back soon", prefs.getString("maintenancemsg", null))
    }

    @Test
    fun blockedAccountGoesToLogin() {
        // An account_block_status of 0 sends the user to login, finishes home and removes the
        // stored user_id.
        home.addProperty("account_block_status", "0")
        val activity = start()
        activity.opened(login::class.java)
        assertTrue(activity.isFinishing)
        assertNull(prefs.getString("user_id", null))
    }

    @Test
    fun maintenanceGoesToMaintenanceScreen() {
        // A maintainence_msg_status of 1 leaves home for the maintenance screen, which shows the
        // cached maintenancemsg.
        home.addProperty("maintainence_msg_status", "1")
        val activity = start()
        activity.opened(maintenancescreen::class.java)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun bettingStatusHidesAndShowsEntries() {
        // Betting status 0 hides these entries; a reload with 1 must show them again, so
        // visibility is set both ways.
        home.addProperty("betting_status", "0")
        val activity = start()
        val entries = listOf(activity.findViewById(R.id.walletimage), activity.findViewById(R.id.tvbalance),
            activity.findViewById<View>(R.id.btnstarline), activity.header(R.id.walletll),
            activity.header(R.id.winhistoryll), activity.header(R.id.bidhistoryll), activity.header(R.id.imgHistory),
            activity.header(R.id.gameratesll), activity.header(R.id.howtoplayll))
        entries.forEach { assertEquals(View.GONE, it.visibility) }
        home.addProperty("betting_status", "1")
        activity.loadHomeData()
        Server.settle()
        entries.forEach { assertEquals(View.VISIBLE, it.visibility) }
    }

    @Test
    fun sliderGetsTheBannerImages() {
        val activity = start()
        val urls = listOf("http://localhost/slides/1.png", "http://localhost/slides/2.png")
        // imageList and the slider both get the URLs in reply order, with one child view per
        // slide.
        assertEquals(urls, activity.imageList)
        assertEquals(urls, activity.slider.slides)
        assertEquals(2, activity.slider.childCount)
    }

    @Test
    fun pullToRefreshReloadsHomeData() {
        val activity = start()
        // The reply is changed after start, so the new balance can only come from the reload that
        // the pull triggers.
        home.addProperty("wallet_amt", "2000")
        Server.pull(activity.findViewById(R.id.swipeToRefresh))
        assertEquals("2000", activity.findViewById<TextView>(R.id.tvbalance).text.toString())
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.rcvhome).adapter!!.itemCount)
        // Pulling while offline leaves the list with no rows on screen.
        Server.offline()
        Server.pull(activity.findViewById(R.id.swipeToRefresh))
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rcvhome).childCount)
    }

    @Test
    fun errorsShowTheirMessages() {
        // Kept before the entry is swapped for a non-object, so the same reply can be edited and
        // filed again later.
        val reply = home
        // A 2xx reply whose status is not true gets the generic message, not the 500 one.
        reply.addProperty("status", "false")
        val activity = start()
        assertEquals("Server has encountered a problem and needs to close. We are sorry for the inconvenience.",
            ShadowToast.getTextOfLatestToast())
        // A bare string where an object is expected fails conversion, and the failure message
        // names JsonObject.
        data.add("getHomeData", JsonPrimitive("not an object"))
        activity.loadHomeData()
        Server.settle()
        assertTrue(ShadowToast.getTextOfLatestToast().contains("JsonObject"))
        reply.addProperty("status", "true")
        // One row missing msg makes the whole reply fail with No value for msg and leaves results
        // empty rather than partly filled.
        reply.getAsJsonArray("result")[1].asJsonObject.remove("msg")
        data.add("getHomeData", reply)
        activity.loadHomeData()
        Server.settle()
        assertEquals("No value for msg", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.results.isEmpty())
    }

    @Test
    fun sliderErrorsShowTheirMessages() {
        data.remove("getSliderImages")
        start()
        assertEquals("Internal server error", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun noConnectionSaysSo() {
        // Going offline before start makes the connectivity check fail, so home shows its
        // no-connection toast.
        Server.offline()
        start()
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun drawerAndHomeButtonsOpenTheirScreens() {
        val activity = start()
        // Several views lead to the same screen; each is clicked in turn and its one started
        // intent is taken before the next click.
        val screens = mapOf(activity.findViewById<View>(R.id.walletimage) to Wallet::class.java,
            activity.findViewById<View>(R.id.tvbalance) to Wallet::class.java,
            activity.header(R.id.walletll) to Wallet::class.java,
            activity.header(R.id.winhistoryll) to WinningHistory::class.java,
            activity.header(R.id.tvmyprofile) to Profile::class.java,
            activity.header(R.id.lvcontactus) to contactus::class.java,
            activity.header(R.id.gameratesll) to Gamerates::class.java,
            activity.header(R.id.changepasswordll) to changepasswordinapp::class.java,
            activity.header(R.id.howtoplayll) to howtoplay::class.java,
            activity.header(R.id.bidhistoryll) to Bidhistory::class.java,
            activity.findViewById<View>(R.id.btnstarline) to starline::class.java)
        for ((view, screen) in screens) {
            view.performClick()
            activity.opened(screen)
        }
        activity.header(R.id.bidhistoryll).performClick()
        assertEquals("1", activity.next()!!.getStringExtra("back"))
        // Share sends the cached share message as SEND text, and rate opens the cached app link.
        activity.header(R.id.sharell).performClick()
        val share = activity.next()!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("Play with us", share.getStringExtra(Intent.EXTRA_TEXT))
        activity.header(R.id.ratell).performClick()
        assertEquals("http://localhost/app", activity.next()!!.dataString)
    }

    @Test
    fun menuOpensTheDrawer() {
        val activity = start()
        var state = DrawerLayout.STATE_IDLE
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) {
                state = newState
            }
        })
        activity.findViewById<View>(R.id.drawer).performClick()
        // an animated open never settles under Robolectric: check that the drawer started to open
        assertEquals(DrawerLayout.STATE_SETTLING, state)
    }

    @Test
    fun contactButtonsShowTheNumberAndOpenWhatsappOrDialer() {
        val activity = start()
        // Each contact button first shows a dialog with the number; only a click on its main
        // layout starts WhatsApp or the dialer.
        activity.findViewById<View>(R.id.lvwhatsapp).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        assertEquals("9876543210", dialog.findViewById<TextView>(R.id.textcall).text.toString())
        dialog.findViewById<View>(R.id.mainrelatibvelayour).performClick()
        val chat = activity.next()!!
        assertEquals(Intent.ACTION_VIEW, chat.action)
        assertEquals("https://wa.me/9876543210", chat.dataString)
        activity.findViewById<View>(R.id.lvcallme).performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.mainrelatibvelayour).performClick()
        val call = activity.next()!!
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel:9876543210", call.dataString)
    }

    @Test
    fun logoutClearsPreferencesOnYesAndClosesOnNo() {
        val activity = start()
        // No only closes the dialog; yes clears every MyPrf key, opens login and finishes home.
        activity.header(R.id.logoutll).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.no).performClick()
        assertFalse(dialog.isShowing)
        assertNull(activity.next())
        activity.header(R.id.logoutll).performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.yes).performClick()
        assertTrue(prefs.all.isEmpty())
        activity.opened(login::class.java)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun firstBackAsksForASecond() {
        val activity = start()
        // A single back press only warns; the activity must not be finishing.
        activity.onBackPressed()
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun playOpensAnOpenGameAndVibratesOnAClosedOne() {
        val activity = start()
        // Open row 0 starts Games with its title and id; closed row 2 starts nothing and vibrates.
        activity.row(0).playRelay.performClick()
        val game = activity.opened(Games::class.java)
        assertEquals("Morning", game.getStringExtra("title"))
        assertEquals("10", game.getStringExtra("id"))
        activity.row(2).playRelay.performClick()
        assertNull(activity.next())
        assertTrue(Server.vibrating())
    }

    @Test
    fun playIsRefusedWhileBettingIsOff() {
        // With betting off, even an open row refuses play, starting nothing and vibrating.
        home.addProperty("betting_status", "0")
        val activity = start()
        activity.row(0).playRelay.performClick()
        assertNull(activity.next())
        assertTrue(Server.vibrating())
    }

    @Test
    fun calendarOpensTheGameChart() {
        val activity = start()
        // The calendar icon opens the web view with the chart URL of the tapped row.
        activity.row(1).calendarIcon.performClick()
        val chart = activity.opened(webview::class.java)
        assertEquals("http://localhost/charts/11.html", chart.getStringExtra("charturl"))
    }
}
