package name.sydalia.rss.share

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import name.sydalia.rss.entity.XContent
import name.sydalia.template.BaseViewModel
import java.io.File

/**
 * The share image: the article's text to show, and the shown block drawn into an image that goes
 * to the share sheet or to WeChat.
 */
class SharePresenter : BaseViewModel() {
    /** The article's HTML to render in the share block. */
    val titleLiveData = MutableLiveData<String>()

    fun setContent(content: XContent) {
        // Falls back to the summary when the content is null or blank, then to an empty string.
        titleLiveData.value = content.content?.takeIf { it.isNotBlank() } ?: content.summary ?: ""
    }

    fun shareOther(view: View) {
        view.context.startActivity(Intent.createChooser(imageIntent(view), "分享图片"))
    }

    fun shareWeChat(view: View) {
        // An explicit component: starting it throws when WeChat is not installed.
        view.context.startActivity(imageIntent(view).setComponent(ComponentName(WECHAT, "$WECHAT.ui.tools.ShareImgUI")))
    }

    /** Draws the view into a PNG in the cache folder and makes the share intent for it. */
    private fun imageIntent(view: View): Intent {
        // createBitmap throws on a zero size, as for a view not laid out yet; such a view gives a
        // 1×1 image.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // White first, so transparent parts of the view come out white in the PNG.
        Canvas(bitmap).apply { drawColor(Color.WHITE) }.also { view.draw(it) }
        // A new file per share; earlier ones stay in the cache folder.
        val file = File(view.context.cacheDir, "share_${System.currentTimeMillis()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The authority must match the FileProvider declared with packageName + ".fileprovider";
        // the flag lets the receiving app read the file.
        val uri = FileProvider.getUriForFile(view.context, view.context.packageName + ".fileprovider", file)
        return Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    companion object {
        private const val WECHAT = "com.tencent.mm"
    }
}
