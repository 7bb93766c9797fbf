/*
 * Builds OPML text with the converter and logs it under the fragment's tag. It writes the text to
 * a file in the app's files folder and records an analytics event. ExportOpmlFileCoroutine is then
 * launched on the main dispatcher to send the file and hide the fragment's loading indicator.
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
import name.sydalia.template.Logger

/**
 * 将 OPML 数据导出到 filesDir
 * @param fragment SettingDataActivity.SettingFragment
 */
internal class ExportOpmlCoroutine {
    constructor(fragment: SettingDataActivity.SettingFragment) {
        val opmlConverter = RssOpmlConverter()
        val opmlString = opmlConverter.exportOpml()
        Logger.tag(fragment.logTag).log(opmlString)
        val file = File(BaseApp.context.filesDir, RssConstants.getOpmlFileName())
        FileUtils.writeTextToFile(file, opmlString)
        Analytics2.logEvent("exportOpml")
        GlobalScope.launch(context = Dispatchers.Main) {
            ExportOpmlFileCoroutine(fragment, file)
        }
    }
}
