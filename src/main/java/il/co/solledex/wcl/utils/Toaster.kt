/*
 * Gives any implementing class default methods that build an Android toast from the given context
 * and text and show it immediately, in long or short duration.
 */
package il.co.solledex.wcl.utils

import android.content.Context
import android.widget.Toast

interface Toaster {
    fun longToast(context: Context, toast: String) {
        Toast.makeText(context, toast, Toast.LENGTH_LONG).show()
    }

    fun shortToast(context: Context, toast: String) {
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show()
    }
}
