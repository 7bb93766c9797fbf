/*
 * Posts the import action on the event bus only when the result succeeded. The message toast and
 * hiding the loading indicator happen in every case.
 */
package name.sydalia.rss.activity

import name.sydalia.template.ImportResult
import name.sydalia.template.ToastHelper
import name.sydalia.template.EventBus

/**
 * @param fragment SettingDataActivity.SettingFragment
 * @param result ImportResult
 */
internal class OpenOpmlResultCoroutine {
    constructor(fragment: SettingDataActivity.SettingFragment, result: ImportResult) {
        if (result.isSuccess()) {
            EventBus.bus.post("name.sydalia.action.import")
        }
        ToastHelper.show(result.getMessage())
        fragment.hideLoading()
    }
}
