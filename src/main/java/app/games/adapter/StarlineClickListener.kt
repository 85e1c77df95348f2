/*
 * Handles a tap on a starline row. If the row's msgStatus is 1, it opens the starlinegames screen,
 * passing the title and gameId as extras. Otherwise it vibrates for 500 ms. Unlike
 * GameClickListener, it has no adapter status check and no shake animation.
 */
package app.games.adapter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import com.e.DSMatka.starlinegames

class StarlineClickListener(private val adapter: StarlineAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Items is read at tap time using the bound index, so the list must not have shifted since
        // binding.
        if (adapter.items[position].msgStatus == 1) {
            val intent = Intent(adapter.context, starlinegames::class.java)
            intent.putExtra("title", adapter.items[position].title)
            intent.putExtra("id", adapter.items[position].gameId)
            adapter.context.startActivity(intent)
        } else {

            // Vibrate when the game can't be opened
            val vibrator = adapter.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // VibrationEffect needs API 26 (O). Older devices use the millisecond overload, so
            // both paths give one 500 ms pulse.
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
        }
    }
}
