/*
 * All its work runs in the constructor: it shares the exported file through the fragment's
 * activity, then hides that fragment's loading dialog.
 */
package name.sydalia.rss.activity

import java.io.File
import name.sydalia.template.LogUtils

/**
 * 主线程处理导出的数据文件：交给分享，隐藏加载
 * @param fragment SettingDataActivity.SettingFragment
 * @param tempFile File
 */
internal class ExportCommonFileCoroutine {
    constructor(fragment: SettingDataActivity.SettingFragment, tempFile: File) {
        LogUtils.sendFile(fragment.hostActivity(), tempFile.getPath())
        fragment.hideLoading()
    }
}
