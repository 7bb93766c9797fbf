package name.sydalia.rss.activity

import java.io.File
import java.io.InputStream

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.h2
import kotlinx.coroutines.n
import kotlinx.coroutines.o1

import name.sydalia.rss.activity.SettingDataActivity.SettingFragment
import name.sydalia.template.EventTracker
import name.sydalia.template.FileUtils3
import name.sydalia.template.OpmlImporter

class ImportOpmlCoroutine(
    private val fragment: SettingFragment,
    private val cacheDir: File,
    private val inStream: InputStream,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The temp file goes in the cache directory so the import reads from a real file rather
        // than the stream; it is deleted right after the import.
        val file = File.createTempFile("import", "", cacheDir)
        FileUtils3.copyStreamToFile(inStream, file)

        val opmlImporter: OpmlImporter
        // The importer is taken from the fragment each run rather than kept on this coroutine.
        opmlImporter = SettingFragment.getOpmlImporter(fragment)
        val importFile = opmlImporter.importFile(file)
        // Deletion happens only when the import returns normally; if it throws, the temp file
        // stays in the cache directory.
        file.delete()
        EventTracker.track("systemImportCommon")
        // Hand the import result back to the main thread
        n.e(h2.a, o1.e(), null, OpenOpmlResultCoroutine(this, importFile, null), 2, null)
        return Unit
    }

    /**
     * The cast is needed because create receives an untyped continuation while the constructor
     * wants Continuation<Any?>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ImportOpmlCoroutine(fragment, cacheDir, inStream, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each call builds a fresh instance and starts it with a success result, so the stream is
        // read once per call.
        return (create(p1, p2 as Continuation<*>) as ImportOpmlCoroutine).invokeSuspend(Result.success(Unit))
    }
}
