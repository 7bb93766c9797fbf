/*
 * Builds and shows dialogs, mostly through the CustomAlertDialog builder, with the list dialog
 * using the platform AlertDialog. createDialog sets up a builder whose button listeners report
 * TYPE_POSITIVE or TYPE_NEGATIVE to a TypeCallback, and showDialog creates and shows it.
 * showSafely and dismissSafely skip the call when the context is a finishing or destroyed
 * Activity. showFeedbackDialog picks between two button sets, and both get a log-sending help
 * button.
 */
package name.sydalia.template

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AlertDialog
import name.sydalia.base.widget.TitleItem

/**
 * 弹窗工具
 */
object DialogHelper {

    /**
     * Codes passed to TypeCallback.onSelect: the positive button reports 1 and the negative button
     * reports 2.
     */
    const val TYPE_POSITIVE = 0X01

    const val TYPE_NEGATIVE = 0X02


    interface TypeCallback {
        fun onSelect(type: Int)
    }

    /**
     * Context.dataDir exists only from API 24, so below that resultData stays empty. The three
     * paths are returned as labelled lines separated by blank lines.
     */
    private fun buildStorageInfo(context: Context): String {
        var resultData = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resultData = StoragePathUtils.getPathInfo(context.dataDir)
        }
        val resultFilesDir = StoragePathUtils.getPathInfo(context.filesDir)
        val resultCache = StoragePathUtils.getPathInfo(context.cacheDir)
        val stringBuilder = StringBuilder().apply {
            append("resultData:$resultData").append("\n")
                    .append("\n")
                    .append("resultFilesDir:$resultFilesDir").append("\n")
                    .append("\n")
                    .append("resultCache:$resultCache").append("\n")
        }
        return stringBuilder.toString()
    }

    /**
     * Returns null when context is null, and every builder call is null-safe. The positive button
     * is always added, but the negative button, title and message only when their strings are
     * non-empty. For example, showConfirmDialog passes "" as negativeText and gets a one-button
     * dialog.
     */
    fun createDialog(context: Context?,
                     title: String,
                     message: String,
                     positiveText: String,
                     negativeText: String,
                     callback: TypeCallback?,
                     canCancel:Boolean = true): CustomAlertDialog.Builder? {
        val builder = context?.run {
            CustomAlertDialog.Builder(context)
        }
        builder?.positive(positiveText, PositiveClickListener(callback))
        if (negativeText.isNotEmpty()) {
            builder?.negative(negativeText, NegativeClickListener(callback))
        }
        if (title.isNotEmpty()) {
            builder?.title(title)
        }
        if (message.isNotEmpty()) {
            builder?.message(message)
        }
        builder?.cancelable(canCancel)
        return builder
    }

    /**
     * Returns quietly on a null context or dialog, or on a finishing or destroyed Activity. A
     * non-Activity context goes straight to cancel(), which also runs any cancel listener before
     * dismissing.
     */
    fun dismissSafely(context: Context?, dialog: Dialog?) {
        context ?: return
        dialog ?: return
        if (context is Activity) {
            if (context.isFinishing) {
                return
            }
            if (context.isDestroyed) {
                return
            }

        }
        dialog.cancel()
    }

    /**
     * Uses the same guards as dismissSafely, and any exception thrown by show(), such as a bad
     * window token, is caught and printed.
     */
    fun showSafely(context: Context?, dialog: Dialog?) {
        context ?: return
        dialog ?: return
        if (context is Activity) {
            if (context.isFinishing) {
                return
            }
            if (context.isDestroyed) {
                return
            }

        }
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun showDialog(context: Context?,
                   title: String,
                   message: String,
                   positiveText: String,
                   negativeText: String,
                   callback: TypeCallback?,
                   canCancel: Boolean = true) {
        val builder: CustomAlertDialog.Builder? = createDialog(context, title, message, positiveText, negativeText, callback, canCancel)
        // A non-cancelable dialog also ignores touches outside it, on top of the cancelable(false)
        // set in createDialog.
        if (!canCancel) {
            builder?.canceledOnTouchOutside(false)
        }
        val dialog = builder?.create()
        dialog?.show()
    }

    /**
     * 显示确认弹窗
     *
     * @param context      上下文信息
     * @param title        标题
     * @param message      内容
     * @param positiveText 确定按钮的文字
     */
    fun showConfirmDialog(
            context: Context,
            title: String,
            message: String,
            positiveText: String,
            callback: TypeCallback?
    ) {
        showDialog(context, title, message, positiveText, "", callback)
    }


    /**
     * 显示信息反馈弹窗
     *
     * @param context          上下文信息
     * @param enableCoolApk 是否显示去酷安市场反馈
     */
    fun showFeedbackDialog(context: Context, enableCoolApk: Boolean = true) {
        // A null app label becomes an empty string, so the message reads with a blank name.
        val appName = CommonUtils.getAppLabel(context) ?: ""
        var builder: CustomAlertDialog.Builder = CustomAlertDialog.Builder(context)
        builder.title("意见反馈")
                .message("如果你有一些问题或者好的建议，可以发邮件与我交流（推荐），也可以去酷安市场 $appName 主页反馈，再次感谢你对 $appName 的支持")
                .positive("邮件反馈", CoolApkMailListener(appName, context))
                .negative("去市场反馈", MarketFeedbackListener(context))
        // Without the market option, the first builder is discarded and a new one is built. Its
        // positive button sends mail through FeedbackMailListener and its negative button copies
        // the WeChat ID.
        if (!enableCoolApk) {
            builder = CustomAlertDialog.Builder(context)
            builder.title("意见反馈")
                    .message("如果你有一些问题或者好的建议，可以发邮件与我交流（推荐），也可以加开发者微信：wx_demo_0001，再次感谢你对 $appName 的支持")
                    .positive("邮件反馈", FeedbackMailListener(appName, context))
                    .negative("复制微信", CopyWeChatListener(context))
        }
        // The help button is added to whichever builder was kept, so both variants offer log
        // sending.
        builder.help("发送日志", SendLogListener(context))
        builder.show()
    }

    /**
     * 简单封装的列表弹窗。
     *
     * @param originList 选项列表
     * @param title      弹窗标题
     * @param callback   回调
     */

    fun <T : TitleItem> showListDialog(
            context: Context,
            originList: List<T>,
            callback: ListCallback<T>,
            title: String = ""
    ) {
        val builder = AlertDialog.Builder(context)
        // Titles keep originList's order, so a clicked row index refers to the same position in
        // originList passed to ListSelectListener.
        val titles = ArrayList<String>(
                originList.size
        )
        for (titleS in originList) {
            titles.add(titleS.popTitle())
        }
        // A title that is only whitespace leaves the dialog untitled.
        if (!title.isBlank()) {
            builder.setTitle(title)
        }
        builder
                .setItems(titles.toTypedArray(), ListSelectListener(callback,originList)).show()
    }

    /**
     * 显示文字弹窗。
     *
     * @param context   上下文
     * @param messageId 消息文字的资源 id
     */
    fun showMessageById(context: Context, messageId: Int) {
        // getString throws if messageId is not a valid string resource.
        CustomAlertDialog.Builder(context)
                .message(context.getString(messageId))
                .positiveKnow()
                .show()
    }

    fun showMessage(context: Context, msg: String) {
        CustomAlertDialog.Builder(context)
                .message(msg)
                .positiveKnow()
                .show()
    }
}
