package com.e.DSMatka

import android.view.View

import h.e.a.a.g.c

/**
 * Closes the given dialog on any click. Used for the logout "no" option.
 */
class DismissClickListener (private val dialog: c): View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
