package app.games.adapter

import android.content.Intent
import android.view.View
import com.e.DSMatka.webview

/**
 * Opens the chart web view at the chart URL of the game at position.
 */
class CalendarClickListener(private val adapter: GamesAdapter, private val position: Int) :
    View.OnClickListener {
    /**
     * The position is fixed when the listener is made, and items is read at tap time. webview
     * loads the "charturl" extra.
     */
    override fun onClick(view: View) {
        val intent = Intent(adapter.context, webview::class.java)
        intent.putExtra("charturl", adapter.items[position].webChartUrl)
        adapter.context.startActivity(intent)
    }
}
