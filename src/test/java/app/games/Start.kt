/*
 * Runs the home screen once for the stored user and prints the drawer header, the balance and one
 * line per game row.
 */
package app.games

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.games.adapter.GamesAdapter
import com.e.DSMatka.MainActivity
import com.e.DSMatka.R
import com.google.android.material.navigation.NavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's start (run with -Dtest=Start): Robolectric hosts MainActivity for a logged-in user
 * against the server stand-in, and this prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        Server.reset()
        // setup sends the first requests; settle waits for their replies before anything is read.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Server.settle()
        val header = home.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        println("Drawer: " + header.findViewById<TextView>(R.id.tvname).text + ", " +
            header.findViewById<TextView>(R.id.tvmobile).text)
        println("Balance: " + home.findViewById<TextView>(R.id.tvbalance).text)
        val list = home.findViewById<RecyclerView>(R.id.rcvhome)
        for (i in 0 until list.adapter!!.itemCount) {
            // Each row is scrolled to and settled so that it is bound before it is read; an
            // unbound row would come back null.
            list.scrollToPosition(i)
            Server.settle()
            val row = list.findViewHolderForAdapterPosition(i) as GamesAdapter.ViewHolder
            // The ten cells are joined in order, with the dashes included.
            val cells = listOf(row.star0, row.star1, row.star2, row.star3, row.star4, row.star5, row.star6,
                row.star7, row.star8, row.star9).joinToString("") { it.text }
            println("${row.title.text} | $cells | ${row.openTime.text} | ${row.closeTime.text} | ${row.buttonText.text}")
        }
    }
}
