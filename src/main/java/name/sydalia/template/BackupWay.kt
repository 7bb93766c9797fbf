package name.sydalia.template

/**
 * Where a backup goes.
 */
class BackupWay {
    /**
     * Only the local way exists; exportData always passes it.
     */
    enum class Type {
        local
    }
}
