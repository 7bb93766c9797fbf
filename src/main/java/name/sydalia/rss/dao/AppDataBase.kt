package name.sydalia.rss.dao

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import name.sydalia.rss.entity.XContent
import name.sydalia.rss.entity.XNote
import name.sydalia.rss.entity.XSource
import name.sydalia.template.DateConverter

/**
 * The app's database: sources, their contents and the notes on them, opened once for the app.
 */
@Database(entities = [XContent::class, XSource::class, XNote::class], version = 18)
@TypeConverters(DateConverter::class)
abstract class AppDataBase : RoomDatabase() {
    abstract fun contentDao(): ContentDao

    abstract fun sourceDao(): SourceDao

    abstract fun noteDao(): NoteDao

    companion object {
        /**
         * Volatile, so an instance set by open is seen by queries on other threads.
         */
        @Volatile
        private var instance: AppDataBase? = null

        /** Called once by the app at its start; the file opens on the first query. */
        fun open(context: Context) {
            // Calling open again replaces the instance without closing the old one.
            instance = Room.databaseBuilder(context, AppDataBase::class.java, "rss.db").build()
        }

        /**
         * Throws NullPointerException if called before open.
         */
        fun getInstance(): AppDataBase = instance!!

        fun database(): AppDataBase = getInstance()
    }
}
