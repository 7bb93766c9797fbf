package name.sydalia.template

/**
 * Where a resource's upload stands.
 */
enum class UploadStatus {
    /**
     * Prepare has no helper; test for it with == Prepare.
     */
    Prepare, Uploading, Success, Fail;

    fun isUploading() = this == Uploading

    fun isFail() = this == Fail

    fun isSuccess() = this == Success
}
