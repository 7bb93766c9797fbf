/*
 * Copies the given stream into a temporary file, imports data from that file through the converter
 * and logs an analytics event. ImportResultCoroutine then runs on the main dispatcher to report
 * the result and remove the file.
 */
package name.sydalia.rss.activity

import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import name.sydalia.template.Analytics2
import name.sydalia.template.FileUtils
import name.sydalia.template.ImportResult
import name.sydalia.template.RssOpmlConverter

/**
 * @param fragment SettingDataActivity.SettingFragment
 * @param cacheDir File
 * @param inStream InputStream
 */
internal class ImportCommonDataCoroutine {
    constructor(fragment: SettingDataActivity.SettingFragment, cacheDir: File, inStream: InputStream) {
        // 保存到指定目录
        val saveFile = File.createTempFile("import", "", cacheDir)
        FileUtils.copyStreamToFile(inStream, saveFile)
        val result: ImportResult = RssOpmlConverter().importData(saveFile)
        Analytics2.logEvent("systemImportCommon")
        GlobalScope.launch(context = Dispatchers.Main) {
            ImportResultCoroutine(fragment, result, saveFile)
        }
    }
}
