/*
 * Answers a dialog button press by showing a toast telling the user the backup may take a while,
 * then logging a debug entry.
 */
package name.sydalia.rss.activity

import android.view.View

import name.sydalia.template.Logger
import name.sydalia.template.BackupTask
import name.sydalia.template.CustomAlertDialog
import name.sydalia.template.ToastHelper

class ManualBackupClickListener : CustomAlertDialog.OnButtonClickListener {
    override fun onClick(view: View, dialog: CustomAlertDialog) {
        ToastHelper.show("备份可能需要点时间，请稍等...")
        // The event from BackupTask.createEvent is handed only to Logger.d here.
        Logger.d(BackupTask.createEvent("手动备份"))
    }
}
