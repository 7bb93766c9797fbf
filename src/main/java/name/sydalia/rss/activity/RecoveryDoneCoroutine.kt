/*
 * Ends recovery on the activity, shows a toast, then posts the home-refresh action on the event
 * bus.
 */
package name.sydalia.rss.activity

import name.sydalia.template.EventBus
import name.sydalia.template.ToastHelper

internal fun SettingClearActivity.finishRecovery() {
    onRecoveryDone()
    ToastHelper.show("恢复完毕")
    EventBus.bus.post("name.sydalia.action.refreshHome")
}
