package app.games.core

import android.content.Intent
import android.net.Uri
import android.view.View
import com.e.DSMatka.MainActivity

/**
 * Opens a WhatsApp chat with the contact number of the latest home response.
 */
class WhatsappClickListener(private val homepage: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        homepage.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + homepage.mobileNo)))
    }
}
