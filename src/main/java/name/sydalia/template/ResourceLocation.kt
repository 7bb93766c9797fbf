package name.sydalia.template

/**
 * Where a resource is kept.
 */
class ResourceLocation {
    enum class Location {
        /**
         * local and markdownImg are the only locations for which uploadToServer() returns false.
         */
        local, webDav, imgServer, s3, memos, markdownImg;

        fun isLocal() = this == local

        fun isToWebDav() = this == webDav

        fun isToImgServer() = this == imgServer

        fun isToS3() = this == s3

        fun isMemos() = this == memos

        fun isMarkdownImg() = this == markdownImg

        /** Kept on a server that the app uploads to. */
        fun uploadToServer() = this == webDav || this == imgServer || this == s3 || this == memos
    }
}
