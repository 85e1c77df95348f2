package app.games.adapter

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.animation.AnimationUtils
import com.e.DSMatka.R

/**
 * Play listener while betting is off (status "0"): a tap is refused as for a closed game, with
 * vibration and a shake of the tapped play area.
 */
class ClosedGameClickListener(private val adapter: GamesAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        val vibrator = adapter.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // VibrationEffect exists from API 26 (O), and older devices take the duration-only call.
        // Both vibrate for 500 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(500)
        }
        // This shakes the tapped view itself, not the whole row.
        view.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.shake))
    }
}
