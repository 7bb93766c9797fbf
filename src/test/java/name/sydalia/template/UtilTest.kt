package name.sydalia.template

import name.sydalia.base.entity.CommonResult
import name.sydalia.rss.entity.XContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class UtilTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun zip(vararg entries: Pair<String, String>): File {
        val file = folder.newFile("a.zip")
        ZipOutputStream(FileOutputStream(file)).use { out ->
            entries.forEach { (name, text) ->
                out.putNextEntry(ZipEntry(name))
                out.write(text.toByteArray())
                out.closeEntry()
            }
        }
        return file
    }

    @Test
    fun zipExtractsFileAndStreamAndRefusesSlip() {
        val good = zip("dir/a.txt" to "hello")
        val out = folder.newFolder("out")
        ZipUtils.extractZipFile(good.path, out.path)
        assertEquals("hello", File(out, "dir/a.txt").readText())
        val stream = folder.newFolder("stream")
        ZipUtils.extractZipStream(good.path, stream.path)
        assertEquals("hello", File(stream, "dir/a.txt").readText())

        good.delete()
        val evil = zip("../evil.txt" to "x")
        try {
            ZipUtils.extractZipStream(evil.path, folder.newFolder("slip").path)
            fail("an entry leaving the folder must be refused")
        } catch (e: IOException) {
            assertFalse(File(folder.root, "evil.txt").exists())
        }
    }

    @Test
    fun colorsBlendInLinearLightAndPathsBuild() {
        assertEquals(0xFFBCBCBC.toInt(), ColorBlender.blendColors(0.5f, 0xFF000000.toInt(), 0xFFFFFFFF.toInt()))
        assertEquals(0x80FF0000.toInt(), ColorBlender.blendColors(0.3f, 0x80FF0000.toInt(), 0x80FF0000.toInt()))
        assertEquals("$.a[2]", PathBuilder.buildPath(2, intArrayOf(3, 1), arrayOf("a", null), intArrayOf(0, 2)))
    }

    @Test
    fun textPatternsCheckUrlsDatesAndImages() {
        assertTrue(TextPatterns.INSTANCE.isUrl("https://a.com/x"))
        assertFalse(TextPatterns.INSTANCE.isUrl("see https://a.com/x"))
        assertTrue(TextPatterns.INSTANCE.isDashDateTime("2024-01-02 10:11:12"))
        assertTrue(TextPatterns.INSTANCE.isDashDateOnly("2024-01-02"))
        assertFalse(TextPatterns.INSTANCE.isDashDateOnly("2024-01-02 10:11:12"))
        assertFalse(TextPatterns.INSTANCE.isSlashDate("2024-01-02"))
        assertTrue(TextPatterns.INSTANCE.isDefaultFormatDate("2024.01.02 10:11"))
        assertEquals(listOf("a.png", "b.png "),
            TextPatterns.INSTANCE.extractImageSources("<img src=\"a.png\"><img src=b.png alt=\"b\">"))
    }

    @Test
    fun relativeTimeBoundariesAndDatePaths() {
        val now = System.currentTimeMillis()
        val format = FormatUtils.INSTANCE
        assertEquals("刚刚", format.formatRelativeTime(Date(now - 30_000)))
        assertEquals("2分钟前", format.formatRelativeTime(Date(now - 150_000)))
        assertEquals("1小时前", format.formatRelativeTime(Date(now - 90 * 60_000)))
        assertEquals("3天前", format.formatRelativeTime(Date(now - 3L * 86_400_000 - 1000)))
        assertEquals("2024/03/05", format.formatAsAutoDatePath(format.parseAutoDatePath("2024/03/05")))
        assertTrue(format.currentYearStart.time <= now)
    }

    @Test
    fun comparatorsPutNewestFirstAndResultsNeedCode600() {
        val older = XContent(title = "old", published = Date(1000))
        val newer = XContent(title = "new", published = Date(2000))
        assertEquals(listOf(newer, older), listOf(older, newer).sortedWith(PublishedComparator()))
        val a = folder.newFile("a").apply { setLastModified(1_000_000) }
        val b = folder.newFile("b").apply { setLastModified(2_000_000) }
        assertEquals(listOf(b, a), listOf(a, b).sortedWith(ModifiedTimeComparator()))
        val oldFile = CloudFile("a", "/a", 1, null, Date(1000))
        val newFile = CloudFile("b", "/b", 1, null, Date(2000))
        assertEquals(listOf(newFile, oldFile), listOf(oldFile, newFile).sortedWith(ResourceComparator()))
        assertTrue(CommonResult(data = 1, code = 600).isSuccess())
        assertFalse(CommonResult<Int>().isSuccess())
    }
}
