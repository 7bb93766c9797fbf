/*
 * Converts a content Uri into a file-system path, returning an empty string when it cannot.
 * Primary external-storage documents map to a path under the external storage directory. Numeric
 * download ids are looked up in the public downloads provider for the media DATA column.
 */
package name.sydalia.template

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

object UriPathResolver {

    private fun getDataColumn(
        uri: Uri?, selection: String? = null,
        selectionArgs: Array<String>? = null
    ): String {
        // Any throwable from the query is logged and turned into an empty string.
        return try {
            val column = MediaStore.Files.FileColumns.DATA
            val projection = arrayOf(column)
            // The query goes through BaseApp.context, not through the context passed to getPath.
            val context = BaseApp.context
            val contentResolver = context.contentResolver
            uri ?: return ""
            contentResolver.query(uri, projection, selection, selectionArgs, null)?.use {
                // Only the first row is read. A null cursor or an empty cursor gives an empty
                // string.
                if (it.moveToFirst()) {
                    val columnIndex = it.getColumnIndex(column)
                    return it.getString(columnIndex)
                }
            }
            ""
        } catch (e: Throwable) {
            Logger.d("getDataColumn -> ${e.message}")
            ""
        }
    }

    private fun isDownloadsDocument(uri: Uri?): Boolean {
        return "com.android.providers.downloads.documents".equals(uri?.authority, ignoreCase = true)
    }

    private fun isExternalStorageDocument(uri: Uri?): Boolean {
        return "com.android.externalstorage.documents".equals(uri?.authority, ignoreCase = true)
    }

    fun getPath(context: Context, uri: Uri?): String {
        if (uri == null) return ""
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                val documentId = DocumentsContract.getDocumentId(uri)
                // For example, the id "primary:DCIM/a.jpg" splits into type "primary" and
                // "DCIM/a.jpg", giving the external storage directory followed by "/DCIM/a.jpg".
                val split = documentId.split(":")
                val type = split[0]
                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory()
                        .toString() + "/" + split[1]
                }
            } else if (isDownloadsDocument(uri)) {
                val id = DocumentsContract.getDocumentId(uri)
                // Only numeric download ids name a row of the public downloads.
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    id.toLongOrNull() ?: return ""
                )
                return getDataColumn(contentUri, null, null)
            }
        }
        return ""
    }
}
