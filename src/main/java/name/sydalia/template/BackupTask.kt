package name.sydalia.template

/**
 * Backup helpers.
 */
object BackupTask {
    /** A resource's path to show, or null with the reason in msg. */
    class ImagePathResult(val path: String?, val msg: String)
}
