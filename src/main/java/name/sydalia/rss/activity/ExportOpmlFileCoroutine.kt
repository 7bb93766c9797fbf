package name.sydalia.rss.activity

import java.io.File
import name.sydalia.template.LogUtils

/**
 * 主线程处理导出的 OPML 文件
 * @param fragment SettingDataActivity.SettingFragment
 * @param tempFile File
 */
internal class ExportOpmlFileCoroutine {
    /**
     * Must run on the main thread, since it starts UI work and hides the loading indicator.
     */
    constructor(fragment: SettingDataActivity.SettingFragment, tempFile: File) {
        LogUtils.sendFile(fragment.hostActivity(), tempFile.getPath())
        fragment.hideLoading()
    }
}
