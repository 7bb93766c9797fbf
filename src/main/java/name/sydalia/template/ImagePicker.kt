package name.sydalia.template

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Lets the user pick an image from the system's picker and keeps a copy of it in the app's files.
 */
class ImagePicker(private val activity: Activity) {

    /** Opens the system's image picker; single limits the choice to one image. */
    fun pickImage(single: Boolean) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single)
        activity.startActivityForResult(intent, REQUEST_PICK)
    }

    /** The path of the copy of the picked image, or null when nothing was picked. */
    suspend fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): String? {
        val uri = data?.data
        // Another request code, a cancel or a missing uri give null, so the caller can pass every
        // result here.
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || uri == null) return null
        return withContext(Dispatchers.IO) {
            // The time in the name gives each pick its own file; the .jpg name is used whatever
            // the picked type.
            val file = File(activity.filesDir, "avatar_${System.currentTimeMillis()}.jpg")
            // A null stream returns null before any file is created.
            activity.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            } ?: return@withContext null
            file.absolutePath
        }
    }

    companion object {
        const val REQUEST_PICK = 3021
    }
}
