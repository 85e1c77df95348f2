package app.games.adapter

import android.view.View

/**
 * Play listener while betting is off (status "0"): a tap does nothing.
 */
class ClosedGameClickListener(adapter: GamesAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
    }
}
