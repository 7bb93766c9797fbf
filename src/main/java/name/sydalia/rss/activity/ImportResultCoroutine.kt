/*
 * On the main thread, shows the import result message, posts the import action on the event bus
 * and hides loading. It deletes the temporary file last, once the import has read it.
 */
package name.sydalia.rss.activity

import java.io.File
import name.sydalia.template.ImportResult
import name.sydalia.template.ToastHelper
import name.sydalia.template.EventBus

/**
 * 主线程提示导入结果
 * @param fragment SettingDataActivity.SettingFragment
 * @param result ImportResult
 * @param tempFile File
 */
internal class ImportResultCoroutine {
    constructor(fragment: SettingDataActivity.SettingFragment, result: ImportResult, tempFile: File) {
        ToastHelper.show(result.getMessage())
        EventBus.bus.post("name.sydalia.action.import")
        fragment.hideLoading()
        tempFile.delete()
    }
}
