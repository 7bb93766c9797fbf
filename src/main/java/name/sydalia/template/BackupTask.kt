package name.sydalia.template

/**
 * Backup helpers.
 */
object BackupTask {
    /** A backup event's log line: what started it, and when. */
    fun createEvent(name: String): String = "backup $name at " + FormatUtils.INSTANCE.formatDateTime(java.util.Date())

    /** A resource's path to show, or null with the reason in msg. */
    class ImagePathResult(val path: String?, val msg: String)
}
