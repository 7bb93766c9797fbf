/*
 * Checks the home view model against the app database. It covers content lists for the all,
 * unread, star, trash, group and single-feed selections, and group moves, renames and deletion. It
 * also covers the favourite, remove and read changes on single items, and the stored list and
 * refresh settings. The helpers make their database writes through background. Each view-model
 * action is followed by an await on the live data it posts, so the assertions read the state the
 * action left behind.
 */
package name.sydalia.template

import android.content.Context
import name.sydalia.rss.awaitValue
import name.sydalia.rss.background
import name.sydalia.rss.dao.AppDataBase
import name.sydalia.rss.entity.Wrap
import name.sydalia.rss.entity.XContent
import name.sydalia.rss.entity.XNote
import name.sydalia.rss.entity.XSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private val db = AppDataBase.getInstance()
    private val vm = HomeViewModel()

    /**
     * Inserts each item and writes the generated row id back onto it, so later assertions can look
     * items up by id.
     */
    private fun store(vararg contents: XContent) = background {
        contents.forEach { it.id = db.contentDao().insertContent(it).toInt() }
    }

    /**
     * A parent of -1 is the default for top-level feeds. A group is created with a null parent,
     * and once the group is deleted its child is expected back at -1.
     */
    private fun source(title: String, idRss: String, parent: Int? = -1) = background {
        XSource(title = title, idRss = idRss, parentSourceId = parent).also { it.id = db.sourceDao().insertSource(it).toInt() }
    }

    private fun titles(source: XSource, onlyUnRead: Boolean = false): List<String?> {
        // Clearing the live value first keeps a list from an earlier fetch from being taken as the
        // result of this fetch.
        vm.mContentList.value = null
        vm.fetchSource(Wrap.ActionSelect(source, onlyUnRead))
        return vm.mContentList.awaitValue()!!.map { it.title }
    }

    @Test
    fun listsDropDuplicatesAndKeepTrashApart() {
        val feed = source("feed", "http://f/rss")
        val first = XContent(sourceId = feed.id, title = "A", link = "http://f/a")
        val twin = XContent(sourceId = feed.id, title = "A", link = "http://f/a")
        val read = XContent(sourceId = feed.id, title = "B", link = "http://f/b", hasConsume = true, favorite = true,
            published = java.util.Date(first.published!!.time - 1000))
        val trashed = XContent(sourceId = feed.id, title = "C", link = "http://f/c", isRemoved = true)
        store(first, twin, read, trashed)
        background { db.noteDao().insert(XNote(note = "n", anchorId = first.id)) }

        // The all selection must return A once and then B. It leaves out the twin that shares A's
        // title and link, and the trashed C.
        vm.fetchSource(Wrap.ActionSelect(SourceDefaults.all(), false))
        val all = vm.mContentList.awaitValue()!!
        assertEquals(listOf("A", "B"), all.map { it.title })
        assertEquals(1, all.first().noteCount)
        // The duplicate is not just hidden from the list but deleted from the table.
        assertNull("the duplicate leaves the database", background { db.contentDao().getById(twin.id) })

        assertEquals(listOf("A"), titles(SourceDefaults.all(), onlyUnRead = true))
        // Unread holds only A because B was marked consumed. Star holds B, the favourite, and
        // trash holds only C.
        assertEquals(listOf("A"), titles(XSource(title = "unread").apply { isUnread = true }))
        assertEquals(listOf("B"), titles(XSource(title = "star").apply { isStar = true }))
        assertEquals(listOf("C"), titles(XSource(title = "trash").apply { isTrash = true }))
        assertEquals(listOf("A"), titles(feed, onlyUnRead = true))
    }

    @Test
    fun groupsListTheirChildrenAndLetThemGoWhenDeleted() {
        val group = source("group", "", parent = null)
        val child = source("child", "http://c/rss")
        store(XContent(sourceId = child.id, title = "child item", link = "http://c/1"))

        // Moving the child posts the group to mFinishMovedGroup, after which selecting the group
        // lists the child's items.
        vm.moveSourceToGroup(child, group)
        assertEquals(group.id, vm.mFinishMovedGroup.awaitValue()!!.id)
        assertEquals(listOf("child item"), titles(group))

        vm.renameSource("renamed", child)
        vm.mUpdateSource.awaitValue()
        assertEquals("renamed", background { db.sourceDao().findById(child.id)!!.title })

        vm.deleteGroup(group)
        vm.mFinishDeleteGroup.awaitValue()
        assertNull(background { db.sourceDao().findById(group.id) })
        assertEquals(-1, background { db.sourceDao().findById(child.id)!!.parentSourceId })
    }

    @Test
    fun contentStateChangesAreStored() {
        val feed = source("feed", "http://f/rss")
        val item = XContent(sourceId = feed.id, title = "A", link = "http://f/a", content = "body")
        store(item)

        vm.favorite(item)
        vm.mContentUpdater.awaitValue()
        assertEquals(true, background { db.contentDao().getById(item.id)!!.favorite })

        vm.remove(item)
        // Waits until the posted item is marked removed.
        vm.mContentRemove.awaitValue { it?.isRemoved == true }
        val removed = background { db.contentDao().getById(item.id)!! }
        assertEquals(true, removed.isRemoved)
        assertEquals(false, removed.favorite)
        // Removing an item also clears its favourite flag and its body.
        assertEquals("", removed.content)
        // Resetting the value lets the second await pick up the new post. A second remove restores
        // the item.
        vm.mContentRemove.value = null
        vm.remove(item)
        vm.mContentRemove.awaitValue()
        assertEquals(false, background { db.contentDao().getById(item.id)!!.isRemoved })

        vm.markRead(feed)
        assertTrue(name.sydalia.rss.awaitUntil { background { db.contentDao().getById(item.id)!!.hasConsume } })

        // unsubscribe runs through background, and once it returns both the feed and its content
        // are gone.
        background { vm.unsubscribe(feed) }
        assertNull(background { db.contentDao().getById(item.id) })
        assertNull(background { db.sourceDao().findById(feed.id) })
    }

    @Test
    fun listVisibilityIsStoredAsGiven() {
        vm.setListVisible(false)
        // Setting() reads back the stored flag. Hiding the list leaves the unread-only value
        // false.
        assertFalse(Setting().listVisible)
        assertEquals("the unread-only state stays the stored one", false, vm.mVisibleOnlyUnRead.awaitValue())
        vm.setListVisible(true)
        assertTrue(Setting().listVisible)
    }

    @Test
    fun autoRefreshIsDueAfterAnHour() {
        val prefs = BaseApp.context.getSharedPreferences("setting", Context.MODE_PRIVATE)
        // 30 * 60 * 1000 is 1,800,000 ms, half an hour, so no refresh is due yet. 61 minutes,
        // 3,660,000 ms, passes the one-hour mark. apply updates the in-memory preferences at once,
        // so the next read sees the new value.
        prefs.edit().putLong("lastRefreshTime", System.currentTimeMillis() - 30 * 60 * 1000).apply()
        assertFalse(vm.shouldAutoRefresh())
        prefs.edit().putLong("lastRefreshTime", System.currentTimeMillis() - 61 * 60 * 1000).apply()
        assertTrue(vm.shouldAutoRefresh())
        // With autoRefresh off, a refresh is not due even when it is overdue.
        prefs.edit().putBoolean("autoRefresh", false).apply()
        assertFalse(vm.shouldAutoRefresh())
    }
}
