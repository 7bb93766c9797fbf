/*
 * Holds one attachment (image, video, audio or other file), identified by its source path and a
 * creation-time id, together with its upload state, storage location, mime type and remote
 * addresses. Its queries work out a category from the stored resourceType or the mime type, pick a
 * usable path or URL for display, and decide whether an upload progress or failure indicator
 * should show. Upload state is stored as an UploadStatus name string and read back through
 * mapStatus(), which every progress-related check goes through. Equality and hashing use only src
 * and id, so the upload and location fields never affect them.
 */
package name.sydalia.think.entity

import android.net.Uri
import java.io.File
import java.io.Serializable
import com.google.gson.annotations.Expose
import name.sydalia.template.BackupTask
import name.sydalia.template.Logger
import name.sydalia.template.ResourceCategory
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import name.sydalia.template.Preferences
import name.sydalia.template.ResourceLocation.Location
import name.sydalia.template.UploadStatus

/**
 * description: 图片的信息
 */
data class ResourceInfo(var src: String, val id: Long = System.currentTimeMillis()) : Serializable {

    //关于上传
    var uploadStatus: String? = UploadStatus.Prepare.name
    var picRecordId: Int? = 0
    var uploadMsg: String? = null

    //memos 的资源
    var memosResourceV1: MemosResourceV1? = null;
    var memosResource: Resource? = null;
    var length: Long? = 0L
    var resourceType: String? = null
    //附件的位置
    var location: Location? = Location.local
    //附件的mimeType
    var mimeType: String? = null

    var remoteUrl: String? = null

    var remoteName: String? = null

    @Expose(serialize = false, deserialize = false)
    @Transient
    private val TAG = "ImageInfo"

    /**
     * Transient, so a copy restored through Java serialization has a null pathUri.
     */
    @Transient
    var pathUri: Uri? = null

    /**
     * Only src and id are compared, so two instances with different upload status, location or
     * URLs are still equal; this matches hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            src != (other as ResourceInfo).src -> false
            id != (other as ResourceInfo).id -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // Built from the same two fields as equals, so equal objects always hash alike.
        return 31 * src.hashCode() + id.hashCode()
    }

    override fun toString(): String {
        return "XResourceInfo(src=$src, id=$id)"
    }

    fun needUploadToServer(): Boolean {
        return location?.uploadToServer() ?: false
    }

    fun isLocationWebDav(): Boolean {
        return location?.isToWebDav() ?: false
    }

    fun isLocationImageServer(): Boolean {
        return location?.isToImgServer() ?: false
    }

    fun isLocationS3(): Boolean {
        return location?.isToS3() ?: false;
    }

    fun isTextMimeType(): Boolean {
        // The value is trimmed before matching, so " text/plain " counts as text, but a value with
        // parameters such as "text/plain; charset=utf-8" does not.
        return when (mimeType?.trim()) {
            "text/plain",
            "text/html",
            "text/css",
            "text/javascript",
            "application/json" -> true

            else -> {
                false
            }
        }
    }

    val isPDF: Boolean
        get() = mimeType == "application/pdf"

    fun getMimeCategory(): ResourceCategory {
        // A missing or empty mime type is treated as an image; anything not image/ or video/, e.g.
        // "audio/mpeg", becomes attach.
        if (this.mimeType.isNullOrEmpty()) {
            return ResourceCategory.image;
        }
        if (this.mimeType?.startsWith("image/") == true) {
            return ResourceCategory.image;
        }
        if (this.mimeType?.startsWith("video/") == true) {
            return ResourceCategory.video;
        }
        return ResourceCategory.attach;
    }

    /** 是否图片或者视频 */
    val isImageOrVideo: Boolean
        get() {
            return this.mimeType?.startsWith("image/") == true ||
                    this.mimeType?.startsWith("video/") == true;
        }

    /**
     * A stored resourceType wins over the mime type; a name that is not a ResourceCategory
     * constant falls back to attach, and only a null resourceType defers to getMimeCategory().
     */
    fun getResourceType(): ResourceCategory {
        return if (this.resourceType != null) try {
            ResourceCategory.valueOf(this.resourceType!!)
        } catch (e: java.lang.Exception) {
            ResourceCategory.attach;
        }
        else
            getMimeCategory()
    }

    /** 是否是视频 */
    val isVideoResource: Boolean
        get() {
            // Uses only the mime type and ignores a stored resourceType, unlike isAttachResource,
            // which goes through getResourceType().
            return getMimeCategory().isVideo();
        }

    /** 是否为附件资源*/
    val isAttachResource: Boolean
        get() {
            return getResourceType().isAttach();
        }

    /** 是否为音频*/
    val isAudio: Boolean
        get() {
            return this.mimeType?.startsWith("audio/") ?: false
        }

    /** 是否为docx文件*/
    val isDocX: Boolean
        get() {
            // A null mime type stays null after trim and falls into the else branch as false.
            return this.mimeType?.trim()
                .let {
                    when (it) {
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> true
                        else -> false;
                    }
                }
        }

    fun getResourceName(defaultName: String? = null): String? {
        return if (this.src.contains("/")) {
            // Takes everything after the last '/', e.g. "/a/b/c.png" gives "c.png"; a src ending
            // in '/' gives an empty string.
            val name = this.src.lastIndexOf('/').let { this.src.substring(it + 1) }
            name
        } else {
            defaultName ?: this.src;
        }
    }

    /**
     * 相关属性的格式化
     * */
    fun toMediaType(): MediaType {
        // Falls back to image/jpeg when the mime type is null, empty, the literal text "null", or
        // cannot be parsed by OkHttp, which throws on malformed input.
        return if (this.mimeType.isNullOrEmpty()) {
            "image/jpeg".toMediaType()
        } else {
            if (this.mimeType == "null") {
                Logger.d("mimeType is null")
                "image/jpeg".toMediaType()
            } else {
                try {
                    this.mimeType!!.toMediaType()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.d("mimeType is ${mimeType} toMediaType error ${e.message}");
                    "image/jpeg".toMediaType()
                }//default
            }
        }
    }


    val imagePathAuto: BackupTask.ImagePathResult
        /**
         * 自动判读src 的类型
         * */
        get() {

            // Checks run in a fixed order: an http(s) src first, then an existing local file, then
            // memos, markdown image and finally a non-blank remoteUrl; the second field carries a
            // message only for the remote fallback and the failure case.
            if (!this.src.isBlank() && this.src.startsWith("http")) {
                return BackupTask.ImagePathResult(this.src, "");
            } else if (File(this.src).exists()) {
                //本地存在就用本地的
                Logger.tag(TAG).log("getImagePathAuto: 存在本地图片");
                return BackupTask.ImagePathResult(this.src, "");
            } else if (this.location?.isMemos() == true) {
                /**
                 * 存在memos的资源
                 * */
                if (memosResourceV1 != null) {
                    // The V1 resource is preferred when present; a missing memos host is passed on
                    // as an empty string.
                    return BackupTask.ImagePathResult(
                        memosResourceV1?.uri(Preferences.instance.memosHost() ?: "")?.toString(),
                        ""
                    )
                }
                return BackupTask.ImagePathResult(
                    memosResource?.uri(Preferences.instance.memosHost() ?: "")?.toString(),
                    ""
                )
            } else if (this.location?.isMarkdownImg() == true) {
                return BackupTask.ImagePathResult(this.remoteUrl, "");
            } else if (this.remoteUrl != null && !this.remoteUrl!!.isBlank()) {
                //远程存在就用远程的
                Logger.tag(TAG).log("getImagePathAuto: 本地图片不存在 远程图片存在");
                return BackupTask.ImagePathResult(this.remoteUrl, "本地图片不存在");
            }

            Logger.tag(TAG).log("getImagePathAuto: 本地图片不存在 远程图片也是空");
            return BackupTask.ImagePathResult(null, "图片地址异常")
        }

    fun getMarkdownImg(): String {
        // Unlike imagePathAuto, this never checks whether the local file exists, so a non-http src
        // is returned as-is when remoteUrl is blank.
        return if (!this.src.isBlank() && this.src.startsWith("http")) {
            return this.src;
        } else if (this.remoteUrl != null && !this.remoteUrl!!.isBlank()) {
            this.remoteUrl!!
        } else {
            this.src;
        }
    }

    /**
     * Returns an empty string when the location is not memos, but null when it is memos and
     * neither resource is set.
     */
    fun getMemosSrc(): String? {
        if (location?.isMemos() == true) {
            if (memosResourceV1 != null) {
                return memosResourceV1?.uri(Preferences.instance.memosHost() ?: "")?.toString();
            }
            return memosResource?.uri(Preferences.instance.memosHost() ?: "")?.toString();
        }
        return "";
    }

    // 获取状态的枚举
    fun mapStatus(): UploadStatus {
        // A null status counts as success; any other string must be an exact UploadStatus constant
        // name, or valueOf throws IllegalArgumentException.
        return if (uploadStatus == null) {
            UploadStatus.Success
        } else {
            UploadStatus.valueOf(uploadStatus!!)
        }
    }

    // 文件名去掉扩展名, src 为空时返回 null
    fun getResourceName(): String? {
        // A call with no arguments resolves to this overload rather than the default-parameter one
        // above. Only the last extension is removed, e.g. "/x/photo.tar.gz" gives "photo.tar", and
        // ".bashrc" gives an empty string; an empty src gives null.
        var fileName: String? = null
        if (this.src.isNotEmpty()) {
            try {
                val name = File(this.src).name
                fileName = if (name.contains(".")) {
                    name.substringBeforeLast(".")
                } else {
                    name
                }
            } catch (e: Exception) {
                e.printStackTrace()
                fileName = ""
            }
        }
        return fileName
    }

    fun showProgressView(): Boolean {
        // The progress view needs both a visible progress layout and an uploading status.
        return showProgressLayout() && mapStatus().isUploading()
    }

    fun showFailTip(): Boolean {
        return showProgressLayout() && mapStatus().isFail()
    }

    // 是否显示进度布局
    fun showProgressLayout(): Boolean {
        // Local and markdown-image locations never show the layout. A successful or null status
        // also hides it, so a null location with a pending status shows it.
        if (location?.isLocal() == true) return false
        if (location?.isMarkdownImg() == true) return false
        if (mapStatus().isSuccess()) return false
        return true
    }
}
