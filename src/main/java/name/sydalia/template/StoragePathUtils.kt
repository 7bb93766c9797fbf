package name.sydalia.template

import java.io.File

/**
 * Describes a storage folder: its path and the space on its volume.
 */
object StoragePathUtils {
    fun getPathInfo(dir: File): String {
        // Integer division truncates: 1,572,864 bytes free shows as 1 MB, and anything under 1 MB
        // as 0.
        return "${dir.absolutePath} (free ${dir.freeSpace / 1024 / 1024} MB of ${dir.totalSpace / 1024 / 1024} MB)"
    }
}
