/*
 * Bundles the source, content and note DAOs of the database from AppDataBase into one Daos object,
 * reached through the shared INSTANCE.
 */
package name.sydalia.rss.dao

/**
 * Hands out the DAOs of the app's database.
 */
class DaoHolder private constructor() {
    class Database {
        fun daos(): Daos {
            val database = AppDataBase.database()
            return Daos(database.sourceDao(), database.contentDao(), database.noteDao())
        }
    }

    class Daos(val sourceDao: SourceDao, val contentDao: ContentDao, val annotationDao: NoteDao)

    companion object {
        @JvmField
        val INSTANCE = Database()
    }
}
