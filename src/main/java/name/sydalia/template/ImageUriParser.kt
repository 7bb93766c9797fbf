/*
 * Turns Android Uris into FileInfo records that carry a readable file path, and downloads
 * WebDAV-backed voice and resource files when no local copy exists. resolve hands each Uri to
 * resolveDocument. That method branches on the document provider authority and reads the DATA
 * column through queryDataPath, or sends other content Uris to resolveContentUri.
 * resolveContentUri either keeps a real path, copies the stream into a temp file, or saves a copy
 * under the app's pictures folder. The two check methods run the same ordered guards before asking
 * WebDavCenter to fetch, and they write the fetched path back into the object they were given.
 */
package name.sydalia.template

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import name.sydalia.think.entity.ResourceInfo
import name.sydalia.think.entity.VoiceInfo
import java.io.File
import java.io.IOException
import java.io.InputStream

object ImageUriParser {
    private val TAG: String = "ImgParseUtils"

    /**
     * Reads the DATA column of the first row matched by uri plus the optional selection. It
     * returns null when uri is null, when the cursor is null or empty, or when any exception
     * occurs. The finally block closes the cursor on the early returns too.
     */
    private fun queryDataPath(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
        var result: String? = null
        var cursor: Cursor? = null
        val column = MediaStore.Images.Media.DATA
        val projection = arrayOf(column)
        try {
            if (uri == null) return null
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)
            if (cursor == null || !cursor.moveToFirst()) {
                return null
            }
            val index = cursor.getColumnIndexOrThrow(column)
            result = cursor.getString(index)
        } catch (ex: Exception) {
            // a failed query yields no path
        } finally {
            cursor?.close()
        }
        return result
    }

    /**
     * A document Uri whose authority matches none of the three providers, or a Uri whose scheme is
     * neither content nor file, comes back as an empty FileInfo.
     */
    private fun resolveDocument(context: Context, uri: Uri): FileInfo {
        var fileInfo = FileInfo()
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // The id is expected to hold a colon. For example, "primary:DCIM/a.jpg" gives the
                // path external storage dir + "/DCIM/a.jpg". A non-primary volume leaves path
                // unset but still records the uri.
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                if ("primary".equals(type, ignoreCase = true)) {
                    fileInfo.path = Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
                fileInfo.uri = uri
            } else if (isDownloadsDocument(uri)) {
                try {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // The document id must parse as a Long. If it does not, or the query throws,
                    // the catch sets path to "". This branch never sets fileInfo.uri.
                    val id = docId.toLong()
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        id
                    )
                    fileInfo.path = queryDataPath(context, contentUri, null, null)
                } catch (e: Exception) {
                    fileInfo.path = ""
                }
            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                // For example, "image:42" queries row 42 of the external images table. An unknown
                // type leaves contentUri null, so queryDataPath returns a null path.
                var contentUri: Uri? = null
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                // The _ID constant comes from BaseColumns, so the same "_id" column name also
                // works for the video and audio tables.
                val selection = MediaStore.Images.Media._ID + "=?"
                val selectionArgs = arrayOf(split[1])
                fileInfo.path = queryDataPath(context, contentUri, selection, selectionArgs)
                fileInfo.uri = uri
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            // Plain content Uris replace fileInfo entirely with the result from resolveContentUri.
            fileInfo = resolveContentUri(context, uri)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            fileInfo.path = uri.path
            fileInfo.uri = uri
            return fileInfo
        }
        return fileInfo
    }

    /**
     * This compares the scheme case-sensitively, unlike the ignoreCase checks in resolveDocument.
     */
    private fun isContentUri(uri: Uri): Boolean {
        return ContentResolver.SCHEME_CONTENT == uri.scheme
    }

    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    private fun isGooglePhotosUri(uri: Uri): Boolean {
        return "com.google.android.apps.photos.contentprovider" == uri.authority
    }


    /**
     * 将输入流复制到临时路径
     */
    private fun copyStreamToTempFile(context: Context, uri: Uri?): String? {
        // Every call writes to the same "temp" file in filesDir. It returns that path even when
        // uri is null or no stream opens, and in that case the file is left as it was. It returns
        // null only after an IOException.
        var `is`: InputStream? = null
        try {
            if (uri != null) {
                `is` = context.contentResolver.openInputStream(uri)
            }
            val file = File(context.filesDir, "temp")
            if (!file.exists()) {
                file.createNewFile()
            }
            if (`is` != null) {
                FileUtils2.copyStreamToFile(`is`, file)
            }
            return file.path
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                `is`?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return null
    }

    /**
     * 系统存储照片到外部
     */
    private fun saveToPicturesDir(context: Context, uri: Uri, fileName: String?): String {
        // A null or empty name falls back to FileUtils2.defaultName(). It returns "" when no
        // stream opens or the pictures dir is unavailable. Exceptions from openInputStream or the
        // copy are not caught here, so they reach the caller.
        var fileName = fileName
        if (fileName.isNullOrEmpty()) {
            fileName = FileUtils2.defaultName()
        }
        val inputStream = context.contentResolver.openInputStream(uri)
        if (inputStream != null) {
            val pictureDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            if (pictureDir != null) {
                // only the last path segment is used so the file stays inside the pictures dir
                val file = File(pictureDir, File(fileName).name)
                if (!file.exists()) {
                    file.createNewFile()
                }
                FileUtils2.copyStreamToFile(inputStream, file)
                return file.path
            }
            inputStream.close()
        }
        return ""
    }


    /**
     * Each guard returns the same, unchanged voice, in this order: empty location, existing local
     * file, empty remoteUrl, empty baseUrl, remoteUrl not containing baseUrl. Only a successful
     * fetch mutates voice, replacing location with the fetched path.
     */
    fun checkWebDavVoice(voice: VoiceInfo, baseUrl: String?): VoiceInfo {
        if (voice.location.isNullOrEmpty()) {
            Log2.info(TAG, "checkWebDavUrl and location is not webDav " + voice.location)
            return voice
        }
        // 1. 检查是否存在需要的音频
        val file = File(voice.location!!)
        if (file.exists()) {
            Log2.info(TAG, "checkWebDavUrl: 存在本地文件 直接复用 " + voice.location)
            return voice
        }
        // 1. 检查远程文件地址是否为空
        val remote = voice.remoteUrl
        if (remote.isNullOrEmpty()) {
            Log2.info(TAG, "remote voice.isNullOrEmpty")
            return voice
        }
        // 2. 当前登录的云盘是否为空
        if (baseUrl.isNullOrEmpty()) {
            Log2.warn(TAG, "WebDAV 还没有配置")
            return voice
        }
        // 2. 当前 WebDAV 云盘与记录的不一致时直接返回
        if (!remote.contains(baseUrl)) {
            Log2.warn(
                TAG,
                "WebDAV 配置路径变化了，新路径 " + voice.remoteUrl + " 不包含 $baseUrl"
            )
            return voice
        }
        //3. 发起拉取请求
        val fold = WebDavCenter.getInstance().fetchRecording(
            AppContextHolder.getContext(),
            voice.remoteUrl!!
        )
        if (fold == null) {
            Log2.info(TAG, "加载失败 " + voice.remoteUrl)
            return voice
        } else {
            voice.location = fold.path
            Log2.info(TAG, "checkWebDavUrl: fetch result  " + voice.remoteUrl)
        }
        return voice
    }


    /**
     * 检测和加载 webDav 资源文件
     * @param resourceInfo 需要检测的资源文件
     * @param baseUrl 基本链接 标识当前配置的 云盘地址
     */
    fun checkWebDavResource(resourceInfo: ResourceInfo, baseUrl: String?): ResourceInfo {
        // This follows the same guard order as checkWebDavVoice, but the first gate is the
        // isLocationWebDav flag. On success it overwrites src instead of location.
        if (!resourceInfo.isLocationWebDav) {
            Log2.info(TAG, "checkWebDavUrl and location is not webDav " + resourceInfo.src)
            return resourceInfo
        }
        // 1. 检查是否存在需要的文件
        val file = File(resourceInfo.src)
        if (file.exists()) {
            Log2.info(
                TAG,
                "checkWebDavUrl: 存在本地文件" + resourceInfo.src + " 直接复用 " + resourceInfo.remoteUrl
            )
            return resourceInfo
        }
        // 1. 检查远程文件地址是否为空
        val remote = resourceInfo.remoteUrl
        if (remote.isNullOrEmpty()) {
            Log2.info(TAG, "remoteUrl.isNullOrEmpty")
            return resourceInfo
        }
        // 2. 当前登录的云盘是否为空
        if (baseUrl.isNullOrEmpty()) {
            Log2.warn(TAG, "WebDAV 还没有配置")
            return resourceInfo
        }
        // 2. 当前 WebDAV 云盘与记录的不一致时直接返回
        if (!remote.contains(baseUrl)) {
            Log2.warn(
                TAG,
                "WebDAV 配置路径变化了，新路径 " + resourceInfo.remoteUrl + " 不包含 $baseUrl"
            )
            return resourceInfo
        }
        //3. 发起拉取请求
        val fold = WebDavCenter.getInstance().fetchMedia(
            AppContextHolder.getContext(),
            resourceInfo.remoteUrl!!, resourceInfo.resourceType_2.name
        )
        if (fold == null) {
            Log2.info(TAG, "加载失败 " + resourceInfo.remoteUrl)
            return resourceInfo
        } else {
            resourceInfo.src = fold.path
            Log2.info(TAG, "checkWebDavUrl: fetch result  " + resourceInfo.src)
        }
        return resourceInfo
    }

    /**
     * path starts as uri.path. It keeps that value when the scheme is not exactly "content", or
     * when the query returns no rows.
     */
    fun resolveContentUri(context: Context, uri: Uri): FileInfo {
        val fileInfo = FileInfo()
        fileInfo.path = uri.path

        // google 相册 Google Photos
        if (isGooglePhotosUri(uri)) {
            // path is null here if copying hit an IOException.
            fileInfo.path = copyStreamToTempFile(context, uri)
            fileInfo.isRemote = true
            fileInfo.fileType = FileType.SystemShare
            fileInfo.uri = uri
            return fileInfo
        }
        // 最新版本的虚拟路径
        if (isContentUri(uri)) {
            // A null projection asks the provider for all of its columns.
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    // 读取路径
                    val dataRowid = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    val displayRowId = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    // 如果能够读到真实的路径从读取关键字段 或者 持久化可读的文件别名
                    if (dataRowid >= 0 && cursor.getType(dataRowid) == Cursor.FIELD_TYPE_STRING) {
                        val uriPath = cursor.getString(dataRowid)
                        TagLogger.forTag(TAG).log("parse content normal uriPath:$uriPath")
                        if (uriPath.isNotEmpty()) {
                            fileInfo.path = Uri.parse(uriPath).path
                        }
                        fileInfo.uri = uri
                        return fileInfo
                    }
                    // Without a DATA string, the display name (or "") names a copy saved under the
                    // pictures dir. The record is then flagged remote and as a web page, and uri
                    // stays unset.
                    var fileName = ""
                    if (displayRowId >= 0 && cursor.getType(displayRowId) == Cursor.FIELD_TYPE_STRING) {
                        fileName = cursor.getString(displayRowId)
                    }
                    fileInfo.path = saveToPicturesDir(context, uri, fileName)
                    fileInfo.isRemote = true
                    fileInfo.isWebPage = true
                    fileInfo.fileType = FileType.WebPage
                    TagLogger.forTag(TAG).log("不是本地图片 $uri")
                }
            } finally {
                cursor?.close()
            }
        }
        return fileInfo
    }

    /**
     * The result is null only when context or uri is null. Otherwise it is always a FileInfo,
     * possibly with no path.
     */
    fun resolve(context: Context?, uri: Uri?): FileInfo? {
        if (context == null || uri == null) return null
        return resolveDocument(context, uri)
    }
}
