/*
 * Asks the system picker for one openable file of any type; the choice returns through
 * onActivityResult with requestCode, and a null activity opens nothing.
 */
package name.sydalia.template

import android.app.Activity
import android.content.Intent

/**
 * Opens the system's document picker.
 */
object DocumentHelper {
    @JvmStatic
    fun openDocument(activity: Activity?, requestCode: Int) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
        activity?.startActivityForResult(intent, requestCode)
    }
}
