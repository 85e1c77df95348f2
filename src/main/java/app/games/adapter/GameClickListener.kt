/*
 * Handles a tap on a game row's play area in the list built by GamesAdapter. When the adapter's
 * status is not "0" and the row's msgStatus is 1, it starts the Games screen, passing the row's
 * title and gameId as extras. For any other msgStatus it vibrates for 500 ms and shakes the row's
 * play area. With status "0" the tap does nothing here.
 */
package app.games.adapter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.animation.AnimationUtils
import com.e.DSMatka.Games
import com.e.DSMatka.R

class GameClickListener(
    private val adapter: GamesAdapter,
    private val position: Int,
    private val holder: GamesAdapter.ViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Status is read from the adapter at tap time, not copied at bind time, so a later change
        // to adapter.status takes effect without rebinding.
        if (adapter.status != "0") {
            // Position is the index captured when the row was bound, so items must still hold the
            // same entry at that index when the tap arrives.
            if (adapter.items[position].msgStatus == 1) {
                val intent = Intent(adapter.context, Games::class.java)
                intent.putExtra("title", adapter.items[position].title)
                intent.putExtra("id", adapter.items[position].gameId)
                adapter.context.startActivity(intent)
            } else {
                // Vibrate when the game can't be opened
                val vibrator =
                    adapter.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // VibrationEffect exists only from API 26 (O). Older devices fall back to the
                // millisecond overload, so both paths give one 500 ms pulse.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(
                        VibrationEffect.createOneShot(
                            500,
                            VibrationEffect.DEFAULT_AMPLITUDE
                        )
                    )
                } else {
                    vibrator.vibrate(500)
                }
                // Shake the play button
                val shake = AnimationUtils.loadAnimation(adapter.context, R.anim.shake)
                // Holder is the one passed in at bind time, so the shake plays on the row that
                // received the tap.
                holder.playRelay.startAnimation(shake)
            }
        }
    }
}
