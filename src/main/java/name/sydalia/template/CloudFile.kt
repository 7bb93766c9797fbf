package name.sydalia.template

import androidx.documentfile.provider.DocumentFile
import java.util.Date

/**
 * A backup file as listed from a folder or a document tree.
 */
class CloudFile(val name: String, val path: String, val length: Long, val url: String?, val lastModified: Date) {
    /**
     * Null unless set after construction; readers must allow null.
     */
    var documentFile: DocumentFile? = null
}
