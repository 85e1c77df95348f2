package app.games.core

import android.content.Intent
import android.net.Uri
import android.view.View
import com.e.DSMatka.MainActivity

/**
 * Opens the dialer with the contact number of the latest home response.
 */
class CallClickListener(private val homepage: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // ACTION_DIAL fills the dialer without placing the call. mobileNo is read at tap time, not
        // when the listener is made.
        homepage.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + homepage.mobileNo)))
    }
}
