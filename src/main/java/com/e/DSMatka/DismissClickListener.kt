/*
 * Dismisses the given bottom sheet; the logout dialog's "no" button uses it.
 */
package com.e.DSMatka

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissClickListener (private val dialog: BottomSheetDialog): View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
