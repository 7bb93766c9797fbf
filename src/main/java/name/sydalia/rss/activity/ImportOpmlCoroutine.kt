package name.sydalia.rss.activity

import java.io.File
import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import name.sydalia.rss.activity.SettingDataActivity.SettingFragment
import name.sydalia.template.Analytics2
import name.sydalia.template.FileUtils

class ImportOpmlCoroutine(
    private val fragment: SettingFragment,
    private val cacheDir: File,
    private val inStream: InputStream
) {
    /** Runs the import on the calling thread (the IO dispatcher). */
    fun invokeSuspend(): Any? {
        // The temp file goes in the cache directory so the import reads from a real file rather
        // than the stream; it is deleted once the import ends, whether it succeeded or threw.
        val file = File.createTempFile("import", "", cacheDir)
        FileUtils.copyStreamToFile(inStream, file)

        // The importer is taken from the fragment each run rather than kept on this coroutine.
        val opmlImporter = SettingFragment.getOpmlImporter(fragment)
        val result = try {
            opmlImporter.importOpml(file, false)
        } finally {
            file.delete()
        }
        Analytics2.logEvent("systemImportCommon")
        // Hand the import result back to the main thread
        GlobalScope.launch(Dispatchers.Main) { OpenOpmlResultCoroutine(fragment, result) }
        return Unit
    }
}
