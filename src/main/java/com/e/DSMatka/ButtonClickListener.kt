/*
 * Turns a numeric action id, fixed when the listener is built, into one action on the home
 * activity: starting a screen, opening the drawer, sharing text, opening a link or showing a
 * contact dialog. MainActivity creates one instance for each clickable view, so the id it passes
 * there decides what that view does. Values such as shareMsg, appLink and mobileNo are read from
 * MainActivity when the click happens, so they hold whatever the latest home reply stored. An id
 * outside 0 to 15 throws on click.
 */
package com.e.DSMatka

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.GravityCompat

import app.games.core.CallClickListener
import app.games.core.WhatsappClickListener

/**
 * actionId is only matched in onClick. homepage is the context for every Intent and dialog, and it
 * also supplies the drawer and the strings that some actions use.
 */
class ButtonClickListener(private val actionId: Int, private val homepage: MainActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        when(actionId){

            8 -> {

                val intent = Intent(homepage, starline::class.java)
                homepage.startActivity(intent)
            }
            // Ids 9, 10 and 12 all open Wallet. MainActivity gives them to the wallet image, the
            // balance text and the drawer's wallet row.
            9 -> {

                val intent = Intent(homepage, Wallet::class.java)
                homepage.startActivity(intent)
            }
            10 -> {

                val intent = Intent(homepage, Wallet::class.java)
                homepage.startActivity(intent)
            }
            11 -> {

                // drawerLayout is a lateinit set in onCreate, which always runs before a click can
                // reach this listener.
                homepage.drawerLayout.openDrawer(GravityCompat.START)
            }
            12 -> {

                val intent = Intent(homepage, Wallet::class.java)
                homepage.startActivity(intent)
            }
            13 -> {

                val intent = Intent(homepage, WinningHistory::class.java)
                homepage.startActivity(intent)
            }

            14 -> {
                val intent = Intent(homepage, Profile::class.java)
                homepage.startActivity(intent)
                // overridePendingTransition must come right after startActivity to apply the fade
                // to that start.
                homepage.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
            }
            // Shares shareMsg as plain text. It keeps its initial value until a 2xx home reply
            // replaces it.
            15 -> {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_TEXT, homepage.shareMsg)
                shareIntent.type = "text/plain"
                homepage.startActivity(shareIntent)
            }

            // appLink is only set by a home reply whose status is "true".
            0 -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(homepage.appLink)
                homepage.startActivity(intent)
            }
            1 -> {
                val intent = Intent(homepage, contactus::class.java)
                homepage.startActivity(intent)
                homepage.overridePendingTransition(R.anim.fadein, R.anim.fadeout)

            }
            2 -> {
                val intent = Intent(homepage, Gamerates::class.java)
                homepage.startActivity(intent)
                homepage.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
            }
            3 -> {
                val intent = Intent(homepage, changepasswordinapp::class.java)
                homepage.startActivity(intent)
                homepage.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
            }
            4 -> {
                val intent = Intent(homepage, howtoplay::class.java)
                homepage.startActivity(intent)
                homepage.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
            }
            5 -> {
                val intent = Intent(homepage, Bidhistory::class.java)
                // Of all the screens here, only Bidhistory gets an extra with its Intent.
                intent.putExtra("back", "1")

                homepage.startActivity(intent)
                homepage.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
            }
            // Ids 6 and 7 build the same dialogcontact layout and differ only in the icon and in
            // the listener on the row: 6 uses WhatsappClickListener and 7 uses CallClickListener.
            // The view is inflated without a parent because setContentView attaches it to the
            // dialog.
            6->{
                val dialog = Dialog(homepage)
                val inflater: LayoutInflater = homepage.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(R.layout.dialogcontact, null, false)

                // The transparent window background lets the roundalert drawable's shape show
                // instead of the default dialog frame.
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                view.background = homepage.getResources().getDrawable(R.drawable.roundalert)
                dialog.setContentView(view)

                // dialog.findViewById only finds views after setContentView. The !! assumes that
                // dialogcontact holds all three ids.
                val link: ImageView? = dialog.findViewById<View>(R.id.imgphone) as ImageView?
                val link1: TextView? = dialog.findViewById<View>(R.id.textcall) as TextView?
                val mainrelaylink: RelativeLayout? = dialog.findViewById<View>(R.id.mainrelatibvelayour) as RelativeLayout?
                link!!.setBackgroundResource(R.drawable.whatapp)

                dialog.show()

                // mobileNo comes from the stored "mobileno" preference at start, and a home
                // reply's mobile_no replaces it.
                link1!!.setText(homepage.mobileNo)

                // A tap anywhere on the row, not just on the icon, is sent to the WhatsApp
                // listener, which gets the activity.
                mainrelaylink!!.setOnClickListener(WhatsappClickListener(homepage))
            }

            7 -> {

                val dialog = Dialog(homepage)
                val inflater: LayoutInflater = homepage.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(R.layout.dialogcontact, null, false)

                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                view.background = homepage.getResources().getDrawable(R.drawable.roundalert)
                dialog.setContentView(view)

                val link1: TextView? = dialog.findViewById<View>(R.id.textcall) as TextView?
                val link: ImageView? = dialog.findViewById<View>(R.id.imgphone) as ImageView?
                val mainrelaylink: RelativeLayout? = dialog.findViewById<View>(R.id.mainrelatibvelayour) as RelativeLayout?

                link!!.setBackgroundResource(R.drawable.phonecall)

                dialog.show()
                link1!!.setText(homepage.mobileNo)

                mainrelaylink!!.setOnClickListener(CallClickListener(homepage))



            }

            else -> {
                // Any id not listed above throws when the view is clicked.
                throw NullPointerException()
            }
        }
    }
}
