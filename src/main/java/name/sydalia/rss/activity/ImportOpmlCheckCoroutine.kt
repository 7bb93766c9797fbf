/*
 * Gates an OPML import on the stored source count. At 50 or more, the upgrade tip is launched on
 * the main dispatcher; otherwise DocumentHelper.openDocument is called with the activity and 7.
 */
package name.sydalia.rss.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import name.sydalia.template.DocumentHelper

/**
 * 如果 rss 数量达到 50 则提示用户升级版本
 * @param fragment SettingDataActivity.SettingFragment
 */
internal class ImportOpmlCheckCoroutine {
    constructor(fragment: SettingDataActivity.SettingFragment) {
        val existSource = fragment.sourceRepository.getAllSources()
        // For example, 49 sources opens the document and 50 shows the tip.
        if (existSource.size >= 50) {
            GlobalScope.launch(context = Dispatchers.Main) {
                ShowSourceLimitToastCoroutine(fragment)
            }
        } else {
            DocumentHelper.openDocument(fragment.getActivity(), 7)
        }
    }
}
