/*
 * Writes the converter's common-format export as text to a file in the app's files folder and logs
 * an analytics event, all on the thread that builds this object. It then launches
 * ExportCommonFileCoroutine on the main dispatcher with the fragment and that file.
 */
package name.sydalia.rss.activity

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import name.sydalia.rss.RssConstants
import name.sydalia.template.Analytics2
import name.sydalia.template.BaseApp
import name.sydalia.template.FileUtils
import name.sydalia.template.RssOpmlConverter

/**
 * 将通用格式数据导出到 filesDir
 * @param fragment SettingDataActivity.SettingFragment
 */
internal class ExportCommonDataCoroutine {
    constructor(fragment: SettingDataActivity.SettingFragment) {
        val commonConverter = RssOpmlConverter()
        val exportedData = commonConverter.exportData()
        // The app's files folder, which stays there when the fragment is detached meanwhile.
        val file = File(BaseApp.context.filesDir, RssConstants.getDavFileName())
        FileUtils.writeTextToFile(file, exportedData)
        Analytics2.logEvent("exportCommon")
        // The launch comes after the write, so the main-thread step always gets a finished file.
        GlobalScope.launch(context = Dispatchers.Main) {
            ExportCommonFileCoroutine(fragment, file)
        }
    }
}
