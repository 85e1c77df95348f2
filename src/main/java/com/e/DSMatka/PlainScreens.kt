package com.e.DSMatka

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The screens that this code only navigates to. Their own flows are not part of it: each shows its
 * name and the extras it was handed.
 */
open class PlainScreen : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        text.setPadding(48, 48, 48, 48)
        // javaClass is the subclass, so each screen shows its own name.
        text.text = javaClass.simpleName + "\n" + details()
        setContentView(text)
    }

    open fun details(): String {
        val extras = intent.extras ?: return ""
        // Keys are sorted so the text is stable, with one "key: value" line each. No extras gives
        // an empty string.
        return extras.keySet().sorted().joinToString("\n") { "$it: ${extras.get(it)}" }
    }
}

class login : PlainScreen()
class maintenancescreen : PlainScreen() {
    /**
     * This shows the cached "maintenancemsg" instead of the extras. It is empty when none was
     * stored.
     */
    override fun details(): String =
        getSharedPreferences("MyPrf", MODE_PRIVATE).getString("maintenancemsg", "") ?: ""
}
class Wallet : PlainScreen()
class WinningHistory : PlainScreen()
class Profile : PlainScreen()
class contactus : PlainScreen()
class Gamerates : PlainScreen()
class changepasswordinapp : PlainScreen()
class howtoplay : PlainScreen()
class Bidhistory : PlainScreen()
class Games : PlainScreen()
class starlinewinhistory : PlainScreen()
class starlinebidhistory : PlainScreen()
class gamebidstarline : PlainScreen()
