/*
 * Exercises the database's DAOs and ContentRepository directly under Robolectric. It covers source
 * tree lookups, content filters, a live count, notes by anchor, and clearing and reopening with
 * schema validation. Most tests run inside background so that queries stay off the main thread.
 * liveCountFollowsInserts stays on the test thread instead, so that awaitValue can idle the main
 * looper while the LiveData updates.
 */
package name.sydalia.rss.dao

import kotlinx.coroutines.runBlocking
import name.sydalia.rss.awaitValue
import name.sydalia.rss.background
import name.sydalia.rss.entity.XContent
import name.sydalia.rss.entity.XNote
import name.sydalia.rss.entity.XSource
import name.sydalia.template.ContentRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AppDataBaseTest {
    private val db = AppDataBase.getInstance()

    @Test
    fun sourcesRootsChildrenAndLookups() = background {
        val dao = db.sourceDao()
        val group = XSource(title = "组", idRss = "")
        group.id = dao.insertSource(group).toInt()
        val child = XSource(title = "child", idRss = "http://a/feed", parentSourceId = group.id)
        child.id = dao.insertSource(child).toInt()
        val root = XSource(title = "root", idRss = "http://b/feed", parentSourceId = null)
        root.id = dao.insertSource(root).toInt()

        // A source with a null parent and the group itself both count as roots, while the child is
        // reached only through its group's id.
        assertEquals(setOf("组", "root"), dao.getRootSources().map { it.title }.toSet())
        assertEquals(listOf("child"), dao.getChildren(group.id).map { it.title })
        assertEquals(child.id, dao.findByUrl("http://a/feed")!!.id)
        assertEquals("root", runBlocking { dao.loadById(root.id) }!!.title)

        root.title = "renamed"
        // update and delete return the number of rows changed, here one for a single existing row.
        // After the delete, the group and child remain.
        assertEquals(1, dao.update(root))
        assertEquals("renamed", dao.findById(root.id)!!.title)
        assertEquals(1, dao.delete(root))
        assertNull(dao.findById(root.id))
        assertEquals(2, dao.getAll().size)
    }

    @Test
    fun contentFiltersAndDeleteBySource() = background {
        val dao = db.contentDao()
        val old = XContent(sourceId = 1, title = "old", link = "http://x/1", published = Date(1000), insertAt = Date(1000))
        val read = XContent(sourceId = 1, title = "read", link = "http://x/2", hasConsume = true, favorite = true)
        val trashed = XContent(sourceId = 2, title = "trash", link = "http://x/3", isRemoved = true)
        listOf(old, read, trashed).forEach { it.id = dao.insertContent(it).toInt() }

        // Unconsumed rows include the trashed one. The titles are sorted so that the check does
        // not depend on query order.
        assertEquals(listOf("old", "trash"), dao.queryByHasConsume(false).map { it.title!! }.sorted())
        assertEquals(listOf("read"), dao.queryFavorite(true).map { it.title })
        assertEquals(listOf("trash"), dao.queryByTrash(true).map { it.title })
        // Only old carries dates of 1000 ms, before the 5000 ms cutoff, and it is the only
        // unconsumed row returned.
        assertEquals(listOf("old"), dao.queryBeforeDate(false, Date(5000)).map { it.title })
        // The title matches even though the link does not, so either field is enough to find a
        // row.
        assertEquals(read.id, dao.getByLinkOrTitle("nothing", "read")!!.id)
        assertEquals(Date(1000), dao.getById(old.id)!!.published)

        read.isFulled = true
        assertEquals(1, runBlocking { dao.updateContentSuspend(read) })
        assertEquals(true, dao.getById(read.id)!!.isFulled)
        // Deleting by source 1 removes old and read, leaving only the row of source 2.
        runBlocking { dao.deleteBySourceIdSuspend(1) }
        assertEquals(listOf("trash"), dao.getAll().map { it.title })
    }

    @Test
    fun liveCountFollowsInserts() {
        // The count is LiveData, which Room fills only while it is observed; awaitValue observes
        // it and idles the main looper until a value arrives.
        val count = db.contentDao().countByConsumeAndRemoved(false, false)
        assertEquals(0, count.awaitValue())
        // The insert happens off the main thread, and the second wait polls until the count
        // reaches 1.
        background { db.contentDao().insertContent(XContent(title = "new", isRemoved = false)) }
        assertEquals(1, count.awaitValue { it == 1 })
    }

    @Test
    fun notesOfOneContent() = background {
        val dao = db.noteDao()
        dao.insert(XNote(note = "a", anchorId = 7))
        dao.insert(XNote(note = "b", anchorId = 8))
        assertEquals(2, dao.getAll().size)
        assertEquals(listOf("a"), runBlocking { dao.getByAnchorIdSuspend(7) }.map { it.note })
    }

    @Test
    fun clearAllTablesAndReopenValidation() {
        background {
            db.sourceDao().insertSource(XSource(idRss = "http://c/feed"))
            db.clearAllTables()
            assertEquals(0, db.sourceDao().getAll().size)
            // The database is closed here, and AppDataBase.open is called before the next use to
            // get a working instance.
            db.close()
        }
        val context = RuntimeEnvironment.getApplication()
        AppDataBase.open(context)
        background { assertEquals(0, AppDataBase.getInstance().sourceDao().getAll().size) }

        background {
            // Adding a column by hand makes the table differ from the entity. The next open must
            // therefore fail validation, and the failure's cause names the table and its entity.
            AppDataBase.getInstance().openHelper.writableDatabase.execSQL("ALTER TABLE source ADD COLUMN extra TEXT")
            AppDataBase.getInstance().close()
        }
        AppDataBase.open(context)
        try {
            // Room opens the database lazily, so the failure surfaces on this first query rather
            // than at open.
            background { AppDataBase.getInstance().sourceDao().getAll() }
            fail("a changed table must fail validation")
        } catch (e: Exception) {
            assertTrue(e.cause.toString(), e.cause!!.message!!.contains("source(name.sydalia.rss.entity.XSource)"))
        }
    }

    @Test
    fun repositoryGathersChildrenNewestFirst() = background {
        // Everything here runs in one background call, including the repository's work.
        val repository = ContentRepository()
        val group = XSource(title = "组", idRss = "")
        group.id = db.sourceDao().insertSource(group).toInt()
        val child = XSource(idRss = "http://d/feed", parentSourceId = group.id)
        child.id = db.sourceDao().insertSource(child).toInt()
        val first = XContent(sourceId = child.id, title = "first", published = Date(1000))
        repository.insertContent(first, null)
        repository.insertContent(XContent(sourceId = child.id, title = "second", published = Date(2000)), Date())

        // The repository must write the generated id back into the object that was passed in.
        assertTrue(first.id > 0)
        // The group's contents include its child's articles, newest published first: 2000 ms comes
        // before 1000 ms.
        assertEquals(listOf("second", "first"), repository.getContentsWithRelated(group).map { it.title })
        // An empty link still finds the row by its title.
        assertTrue(repository.hasContent("", "first"))
        // After markAllConsumed, no unconsumed rows are left.
        repository.markAllConsumed()
        assertEquals(0, db.contentDao().queryByHasConsume(false).size)
    }
}
