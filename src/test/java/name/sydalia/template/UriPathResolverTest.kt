package name.sydalia.template

import android.content.ComponentName
import android.content.ContentProvider
import android.content.IntentFilter
import android.content.pm.ProviderInfo
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UriPathResolverTest {
    class Downloads : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf("_data")).apply { addRow(arrayOf("/sdcard/Download/file-" + uri.lastPathSegment)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /** The system's documents providers, as a phone has them installed. */
    private fun installDocumentsProvider(authority: String) {
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val info = ProviderInfo().apply { this.authority = authority; packageName = authority; name = "Provider" }
        packageManager.addOrUpdateProvider(info)
        packageManager.addIntentFilterForProvider(ComponentName(authority, "Provider"), IntentFilter(DocumentsContract.PROVIDER_INTERFACE))
    }

    @Test
    fun documentUrisBecomePaths() {
        val context = RuntimeEnvironment.getApplication()
        installDocumentsProvider("com.android.externalstorage.documents")
        installDocumentsProvider("com.android.providers.downloads.documents")
        val primary = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Download/a.txt")
        assertEquals(Environment.getExternalStorageDirectory().toString() + "/Download/a.txt", UriPathResolver.getPath(context, primary))

        Robolectric.setupContentProvider(Downloads::class.java, "downloads")
        val download = DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "12")
        assertEquals("/sdcard/Download/file-12", UriPathResolver.getPath(context, download))
        assertEquals("", UriPathResolver.getPath(context, DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "msf:12")))

        assertEquals("", UriPathResolver.getPath(context, DocumentsContract.buildDocumentUri("other.documents", "x")))
        assertEquals("", UriPathResolver.getPath(context, Uri.parse("file:///a.txt")))
    }
}
