/*
 * Shared helpers for an Android app, held in one singleton object: app and version info,
 * clipboard, keyboard, vibration and sound feedback, URL, scheme and file launching, file-type
 * checks, JSON of ResourceInfo lists, Glide image loading, and screen and device queries. Most
 * methods read BaseApp.sAppContext, so that context has to be set before they are called. The
 * object keeps two kinds of state: one Gson instance shared by toJson, parseDataList and
 * serializeList, and the screen width and height, which are measured once and then cached. For
 * image loading, loadImage and loadImageWithCallback first check the URL form, then build Glide
 * options and listeners with buildRequestOptions, buildGlideUrl and buildImageTarget, and finally
 * hand the request to Glide bound to the application context.
 */
package name.sydalia.template

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Base64
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import name.sydalia.base.activity.BrowserActivity
import name.sydalia.base.widget.SpacingItemDecoration
import name.sydalia.think.entity.ResourceInfo
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.lang.reflect.Field
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.net.URLEncoder
import java.text.DecimalFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

object CommonUtils {
    /**
     * Registers DateTypeAdapter for Date, so every Date field is written and read through that
     * adapter. It is a var, so assigning a new instance changes the behaviour of every JSON helper
     * here at once.
     */
    var gson: Gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, DateTypeAdapter()).create()

    /**
     * -1 means the value has not been measured yet. getScreenWidth and getScreenHeight each fill
     * in their own field on first use and then return the cached value. Later rotation or display
     * changes are not picked up, and the two values may come from different moments.
     */
    private var screenWidth: Int = -1
    private var screenHeight: Int = -1

    /**
     * Reads the version code of this app's own package, and returns -1 when the package lookup
     * throws NameNotFoundException.
     */
    fun getVersionCode(context: Context): Int {
        return try {
            context.applicationContext.packageManager
                .getPackageInfo(context.packageName, 0)
                .versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * labelRes is 0 when the label is not a string resource. In that case the literal
     * nonLocalizedLabel is used; otherwise the resource is resolved, which gives the localized
     * text.
     */
    fun getAppLabel(context: Context): String? {
        val applicationInfo = context.applicationInfo
        val stringId = applicationInfo.labelRes
        return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(stringId)
    }

    /**
     * In a debug config the name gets a "-debug" suffix, so "1.2.0" becomes "1.2.0-debug". In
     * other configs a null versionName comes back as "".
     */
    fun getVersionName(context: Context): String {
        val name = try {
            context.applicationContext.packageManager
                .getPackageInfo(context.packageName, 0)
                .versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
        return if (Preferences.appConfig.isDebug()) "$name-debug" else name ?: ""
    }


    /**
     * Maps a length to a column count in three steps: below 500 gives 3, below 2000 gives 5, and
     * anything else gives 7. For example 150 gives 3, 1500 gives 5 and 2500 gives 7.
     */
    fun getSpanCount(length: Int): Int {
        return when {
            length < 100 -> 3
            length < 500 -> 3
            length < 1000 -> 5
            length < 2000 -> 5
            else -> 7
        }
    }

    /**
     * Resolves the color through the application context, so theme attributes come from the
     * application theme, not from an activity theme.
     */
    fun getColorById(resId: Int): Int {
        return ContextCompat.getColor(BaseApp.sAppContext, resId)
    }

    fun getStringById(resId: Int): String {
        return BaseApp.sAppContext.getString(resId)
    }

    fun getPackageName(): String {
        return BaseApp.sAppContext.packageName
    }

    /**
     * Shows the copy_success toast right after the copy, without checking whether the copy worked.
     */
    fun copyTextWithToast(activity: Activity?, text: String?) {
        copyToClipboard(activity, text)
        ToastHelper.showToast(R.string.copy_success)
    }

    /**
     * The activity must not be null: a null reaches the cast to the non-null ClipboardManager type
     * and throws. The clip label is the fixed word "text".
     */
    @JvmStatic
    fun copyToClipboard(activity: Activity?, text: String?) {
        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE)
                as ClipboardManager
        val clip = ClipData.newPlainText("text", text)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * 添加一个圆形的涟漪效果
     */
    fun View.addCircleRipple() {
        // Passing true as the last argument follows references, so typedValue.resourceId holds the
        // theme's borderless ripple drawable. A borderless ripple is not clipped to the view's
        // bounds.
        val typedValue = TypedValue()
        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackgroundBorderless, typedValue, true
        )
        this.setBackgroundResource(typedValue.resourceId)
    }

    /**
     * 添加一个涟漪效果
     */
    fun View.addRipple() {
        // Same lookup as addCircleRipple, but it uses the bounded selectableItemBackground, so the
        // ripple stays inside the view.
        val typedValue = TypedValue()
        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackground, typedValue, true
        )
        this.setBackgroundResource(typedValue.resourceId)
    }

    @JvmStatic
    fun openUrl(activity: Context, url: String) {
        // Always takes the Custom Tab branch of openUrlWithChoice, so the URL is also reported to
        // Analytics.
        openUrlWithChoice(activity, url, true)
    }

    fun openScheme(activity: Context, scheme: String) {
        // Any string that Uri can parse is accepted; whether an app can handle it is only learned
        // when the start fails.
        val uri = Uri.parse(scheme)
        val intent = Intent(Intent.ACTION_VIEW, uri)

        try {
            activity.startActivity(intent)
        }catch (e: Exception){
            GlobalScope.launch(Dispatchers.Main) {
                openSchemeFallback(scheme)
            }
        }
    }

    fun toJson(obj: Any): String? {
        return gson.toJson(obj)
    }

    /**
     * Null, empty or malformed JSON all give an empty list, so callers never see a parse
     * exception.
     */
    fun parseDataList(value: String?): List<ResourceInfo> {
        return if (value.isNullOrEmpty()) {
            emptyList()
        } else try {
            // The anonymous TypeToken subclass keeps the generic type List<ResourceInfo> at
            // runtime, which erasure would otherwise remove.
            val listType = object : TypeToken<List<ResourceInfo>>() {}.type
            gson.fromJson(value, listType)
        } catch (e: Exception) {
            emptyList()
        }
    }

    @JvmStatic
    fun showSoftKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The view is focused first because the input method attaches to the focused view. Without
        // focus, showSoftInput may show nothing.
        view.requestFocus()
        imm.showSoftInput(view, 0)
    }

    @JvmStatic
    fun hideSoftKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard through the window token of the given view, so that view has to be
        // attached to the window that owns the keyboard.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 序列化List<ResourceInfo>对象
     */
    fun serializeList(list: List<ResourceInfo>?): String {
        // An empty or null list gives "" instead of "[]". parseDataList turns "" back into an
        // empty list, so the round trip still holds.
        return if (list.isNullOrEmpty()) {
            ""
        } else gson.toJson(list)
    }

    /**
     * 生成随机字符串
     */
    fun randomUuid(): String {
        return UUID.randomUUID().toString()
    }

    fun formatInt(number: Int): String {
        // "#,###" groups digits by thousands using the default locale's separator, so 1234567
        // gives "1,234,567" and 0 gives "0". A new formatter is built per call, so no
        // DecimalFormat state is shared between threads.
        val formatter = DecimalFormat("#,###")
        return formatter.format(number)
    }

    fun formatLong(number: Long): String {
        val formatter = DecimalFormat("#,###")
        return formatter.format(number)
    }

    /**
     * 打印当前调用堆栈
     */
    fun printStack(reason: String = "") {
        // The exception is only created and printed, never thrown, so the caller carries on.
        Exception("----打印堆栈 for $reason ----").printStackTrace()
    }


    /*获取文件名*/
    fun getFileName(path: String?): String? {
        // Returns null for null or empty input.
        if (path.isNullOrEmpty()) return null
        val pathParts = path.split(File.separator)
        // Returns the part after the last separator: "a/b/c.txt" gives "c.txt", a path with no
        // separator comes back whole, and a trailing separator as in "dir/" gives "".
        return  if (path.contains(File.separator)) pathParts[pathParts.size - 1] else path;
    }

    fun isXiaomiDevice(): Boolean {
        val manufacturer = android.os.Build.MANUFACTURER
        // Compares the whole manufacturer string against three fixed brand names, ignoring case.
        // It is an exact match, not a substring match.
        return manufacturer.equals("Xiaomi", ignoreCase = true) ||
               manufacturer.equals("Redmi", ignoreCase = true) ||
               manufacturer.equals("POCO", ignoreCase = true)
    }

    fun isOnePlus(): Boolean {
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.getDefault())
        val model = Build.MODEL.lowercase(Locale.getDefault())
        // Matches a substring of the lowercased manufacturer or model, so the brand word may
        // appear anywhere in either one.
        return manufacturer.contains("oneplus") || model.contains("oneplus")
    }


    fun isAndroidQOrLater(): Boolean {
        // Q is API level 29.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    fun isEInkDevice(): Boolean {
        // Both values are lowercased, so all keywords must be lowercase to match.
        val manufacturer = android.os.Build.MANUFACTURER.lowercase(Locale.getDefault())
        val model = android.os.Build.MODEL.lowercase(Locale.getDefault())
        
        // 墨水屏品牌关键字列表
        val brandKeywords = listOf(
            "onyx",
            "remarkable",
            "supernote"
        )

        // 常见墨水屏型号关键字
        val modelKeywords = listOf(
            "kindle",
            "paperwhite",
            "oasis",
            "scribe",
            "clara",
            "libra",
            "sage",
            "elipsa",
            "moaan",
            "墨案",
            "boox",
            "note",
            "nova",
            "poke",
            "leaf"
        )
    

        // One keyword found in either field is enough. Short keywords match any manufacturer or
        // model string that contains them, so the result is a guess based on names.
        return brandKeywords.any { manufacturer.contains(it) } ||
               modelKeywords.any { model.contains(it) }
    }
    
    /**
     * Chooses the feedback by API level. On 29 and above it plays a heavy click, then a tick 50 ms
     * later. On 26 to 28 it plays one 50 ms one-shot. Older versions use the deprecated 50 ms
     * vibrate. With no vibrator, or when any call throws, it plays the system click sound instead.
     */
    fun vibrate2(context:Context,durationMillis: Long = 100) {
        try {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Android 10 (API 29) 及以上版本
                    vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK))
                    
                    // 添加第二次振动
                    Handler(Looper.getMainLooper()).postDelayed({
                        // This runs later on the main looper, whatever thread called vibrate2, so
                        // an exception thrown here is not caught by the surrounding try.
                        vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK))
                    }, 50)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Android 8.0 (API 26) 及以上版本
                    vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    // 旧版本使用旧方法
                    @Suppress("DEPRECATION")
                    vibrator.vibrate(50)
                }
            } else {
                // 如果设备不支持震动，尝试播放系统音效
                playClickSound()
            }
        } catch (e: Exception) {
            // 如果所有震动方法都失败，尝试播放系统音效
            playClickSound()
        }
    }

    // 播放系统点击音效
    fun playClickSound() {
        try {
            // Plays the key-click effect at full volume (1.0). Any failure is swallowed, so the
            // caller gets no feedback and no error.
            val audioManager = BaseApp.sAppContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 1.0f)
        } catch (e: Exception) {
            // 如果播放音效也失败，我们就放弃反馈
        }
    }

    fun isWebUrl(url: String?): Boolean {
        // matches() needs the whole string to be a web URL; text that only contains a URL
        // somewhere returns false.
        return Patterns.WEB_URL.matcher(url).matches()
    }

    fun openFile(context: Context, file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        // The authority is the package name plus ".fileprovider", and it must match the provider
        // declared for the app. FileProvider throws IllegalArgumentException for a file outside
        // its configured paths.
        val uri: Uri = FileProvider.getUriForFile(context, getPackageName() + ".fileprovider", file)
        // The type is always "text/plain", whatever the file holds. The read grant lets the
        // receiving app open the content URI.
        intent.setDataAndType(uri, "text/plain")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }

    /**
     * 关闭软件
     */
    fun exitApp() {
        // Kills the process right away, so no further lifecycle callbacks or pending work run.
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    /**
     * Only ActivityNotFoundException is caught, and it turns into a toast; any other exception
     * from startActivity reaches the caller.
     */
    fun openMarket(context: Context, packageName: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("market://details?id=$packageName")
            }
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastHelper.show("打开失败")
        }
    }

    /**
     * 判断是否是 http 的 url
     */
    fun isHttpUrl(url: String): Boolean {
        return Regex("^(http://|https://).*").matches(url)
    }

    /**
     * 判断指定路径的文件是否是图片类型。
     */
    fun isImageFile(path: String): Boolean {
        if (path.isEmpty()) {
            return false
        }
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds set, only the header is read and no pixels are allocated. A
        // missing or undecodable file leaves outWidth and outHeight at -1, so the method returns
        // false.
        options.inJustDecodeBounds = true
        try {
            BitmapFactory.decodeFile(path, options)
            return options.outWidth > 0 && options.outHeight > 0
        } catch (e: Exception) {
        }
        return false
    }

    fun isImageOrVideoFile(path: String): Boolean {
        // The image check runs first and decodes the file header. The video check only runs when
        // that fails, and it relies on a MIME lookup.
        return isImageFile(path) || isVideoFile(path)
    }

    /**
     * 判断是否是 gif 图片
     */
    fun isGifFile(path: String): Boolean {
        if (path.isEmpty()) {
            return false
        }
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        // outMimeType is set from the decoded header, for example "image/gif", so the file's
        // contents decide the answer, not its extension. An undecodable file leaves it null, which
        // returns false.
        val mimeType = options.outMimeType ?: return false
        return mimeType.endsWith("gif")
    }

    fun getMeasureSpec(measureSpec: Int): Int {
        // Turns a layout-param value into a measure spec. WRAP_CONTENT becomes UNSPECIFIED; any
        // other value becomes EXACTLY with the size that getSize extracts, so 300 gives EXACTLY
        // 300.
        val mode = if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            View.MeasureSpec.UNSPECIFIED
        } else {
            View.MeasureSpec.EXACTLY
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
    }

    /**
     * 创建列表分割线
     */
    fun createDivider(context: Context) = DividerItemDecoration(
        context,
        DividerItemDecoration.VERTICAL
    ).also {
        // Uses the divider_recycle_view drawable in place of the theme's default list divider,
        // drawn between rows of a vertical list.
        it.setDrawable(context.resources.getDrawable(R.drawable.divider_recycle_view))
    }

    fun createSpaceDivider(context: Context) = DividerItemDecoration(
        context,
        DividerItemDecoration.VERTICAL
    ).also {
        // Same as createDivider, but with the space_divider drawable.
        it.setDrawable(context.resources.getDrawable(R.drawable.space_divider))
    }

    fun createSpaceItemDecoration(context: Context, space: Int): RecyclerView.ItemDecoration {
        // Builds a SpacingItemDecoration from the given space and context; the result is returned
        // as a plain ItemDecoration.
        return SpacingItemDecoration(
            space,
            context,
            true
        )
    }

    /**
     * 判断指定路径是否是视频
     */
    fun isVideoFile(path: String): Boolean {
        if (path.isEmpty()) {
            return false
        }
        // Uses FileUtils.getMimeType, not getMimeType in this object. Only types starting with
        // "video/" count.
        val mimeType = FileUtils.getMimeType(path)
        return mimeType.startsWith("video/")
    }

    /**
     * 判断是否是ip
     */
    fun isIpAddress(ip: String): Boolean {
        val pattern = Pattern.compile(
            "^(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4]" +
                    "[0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$"
        )
        return pattern.matcher(ip)
            .matches()
    }

    @JvmStatic
    fun dpToPx(value: Int): Int {
        val displayMetrics = BaseApp.sAppContext.resources.displayMetrics
        // toInt truncates toward zero. At density 2.75, 10 dp is 27.5 px, which becomes 27.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), displayMetrics)
            .toInt()
    }

    fun getMimeType(path: String): String? {
        var type: String? = null
        val fileNameMap: java.net.FileNameMap = java.net.URLConnection.getFileNameMap()
        type = try {
            // The path is URL-encoded first; '.' is kept, so the extension used by the file-name
            // map is unchanged. UTF-8 is always supported, so the catch does not trigger in
            // practice.
            fileNameMap.getContentTypeFor(URLEncoder.encode(path, "UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            null
        }
        // When the extension is unknown, the result is "application/octet-stream", so this method
        // never actually returns null.
        if (type == null) {
            type = "application/octet-stream"
        }
        return type
    }

    fun toGrayscale(image: ImageView) { //黑白,灰色
        val cm = ColorMatrix()
        // Saturation 0 removes all color. The filter only changes how the ImageView draws its
        // drawable; the bitmap is not modified.
        cm.setSaturation(0.toFloat())
        val matrixGrayColorFilter = ColorMatrixColorFilter(cm)
        image.colorFilter = matrixGrayColorFilter
    }

    fun vibrateShort() {
        val vibrator = BaseApp.sAppContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // A fixed 100 ms deprecated one-shot vibration, with no vibrator check and no fallback,
        // unlike vibrate2.
        vibrator.vibrate(100)
    }

    /**
     * Always returns false.
     */
    fun isDisabled() = false

    fun setViewEnabled(view: View, enable: Boolean) {
        view.isEnabled = enable
        // Disabled views are dimmed to 30% alpha. Enabling sets alpha back to 1.0, which replaces
        // any alpha set elsewhere.
        view.alpha = if (enable) 1.0f else 0.3f
    }

    /**
     * Goes two levels up from the runtime class. For C extends B extends A, it reads the field
     * declared in A. getDeclaredField only finds fields declared in exactly that class. A missing
     * superclass, a null name or an unknown field is printed and gives null.
     */
    fun getSuperclassField(target: Any, fieldName: String?): Any? {
        var result: Any? = null
        try {
            val classType: Class<*> = target.javaClass.superclass!!
            val superClassType: Class<*> = classType.superclass!!
            val field: Field = superClassType.getDeclaredField(fieldName!!)
            field.isAccessible = true
            result = field.get(target)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }


    /**
     * 读取assets目录下的文件内容
     *
     * @param fileName assets目录下的文件名。
     * @return 文件内容。
     */
    fun readAssetAsString(fileName: String): String {
        try {
            // use closes the stream on every exit, including the return inside the block. A
            // missing asset throws IOException, which leads to the "" result.
            val inputStream: InputStream = BaseApp.sAppContext.resources.assets.open(fileName)
            inputStream.use {
                val outputStream = ByteArrayOutputStream()
                val buffer = ByteArray(1024)
                var length: Int
                // Copies in 1 KB chunks until read returns -1 at end of stream.
                while (inputStream.read(buffer).also { length = it } > 0) {
                    outputStream.write(buffer, 0, length)
                }
                // toString decodes the bytes with the platform default charset.
                return outputStream.toString()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Returns the raw form of the first type argument. List<String> gives String, List<Map<K, V>>
     * gives Map, and List<T[]> gives T. A type variable is resolved through its first bound. With
     * no arguments, the type itself is returned.
     */
    private fun unwrapParameterizedType(type: ParameterizedType): Type {
        if (type.actualTypeArguments.isEmpty()) {
            return type
        }

        return when (val actual = type.actualTypeArguments[0]) {
            is ParameterizedType -> actual.rawType
            is GenericArrayType -> actual.genericComponentType
            is TypeVariable<*> -> resolveType(actual.bounds[0])
            else -> actual
        }
    }

    /**
     * For a parameterized type this returns the element type, not the raw type: List<Foo> gives
     * Foo. A type variable such as T extends Number gives Number, and a plain Class comes back
     * unchanged.
     */
    fun resolveType(type: Type): Type {
        return when (type) {
            is ParameterizedType -> unwrapParameterizedType(type)
            is TypeVariable<*> -> resolveType(type.bounds[0])
            else -> type
        }
    }

    private fun buildGlideUrl(url: String?): GlideUrl {
        // Only URLs that start with "https" get the two Referer header values. Every other URL
        // gets an empty header set.
        return if (url != null && url.startsWith("https")) {
            val headers = LazyHeaders.Builder()
                .addHeader("Referer", "http://pic.plus")
                .addHeader("Referer", "https://gitee.com/")
                .build()
            GlideUrl(url, headers)
        } else {
            val headers = LazyHeaders.Builder().build()
            GlideUrl(url, headers)
        }
    }

    @JvmOverloads
    fun buildRequestOptions(
        placeholder: Drawable? = ColorDrawable(BaseApp.sAppContext.resources.getColor(R.color.image_placeholder)),
        errorDrawable: Drawable? = ContextCompat.getDrawable(BaseApp.sAppContext, R.drawable.image_error)
    ): RequestOptions {
        return RequestOptions().placeholder(placeholder)
            .error(errorDrawable)
            .fallback(errorDrawable)
    }

    private fun buildImageTarget(
        url: String?,
        imageView: ImageView,
        adjustSize: Boolean
    ): ImageTarget {
        // ImageTarget is used as the Glide request listener; url and adjustSize are passed through
        // to it unchanged.
        return ImageTarget(url, adjustSize, imageView)
    }

    /**
     * Chooses one of three paths from the URL form: an inline data URI, a protocol-relative "//"
     * URL, or any other URL. Each load is bound to the application context, so it is not cancelled
     * when an activity stops. The callback is wrapped in a listener for the chosen path.
     */
    fun loadImageWithCallback(
        url: String,
        imageView: ImageView,
        errorIcon: Drawable? = ContextCompat.getDrawable(
            BaseApp.sAppContext,
            R.drawable.image_error
        ),
        callback: ResultCallback<Boolean>? = null
    ) {
        if (url.startsWith("data:")) {
            // Everything after the first comma is treated as base64. With no comma, indexOf gives
            // -1, so start is 0 and the whole string is decoded.
            val start = url.indexOf(",") + 1
            var bitmap: Bitmap? = null
            try {
                val base64 = url.substring(start)
                val bytes: ByteArray = Base64.decode(base64, Base64.DEFAULT)
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            } catch (e: Exception) {
            }
            // When decoding fails, the method returns without loading anything and without calling
            // the callback.
            if (bitmap == null) return
            Glide.with(BaseApp.sAppContext)
                .asBitmap()
                .load(bitmap)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .listener(BitmapCallbackListener(callback))
                .into(ImageViewTarget(imageView, imageView));
        } else if (url.startsWith("//")) {
            Glide.with(BaseApp.sAppContext)
                .load("https:$url".let { if (it.isNotEmpty()) buildGlideUrl(it) else it })
                .apply(buildRequestOptions(errorDrawable = errorIcon))
                .listener(CallbackRequestListener(callback))
                .into(imageView)
        } else {
            Glide.with(BaseApp.sAppContext)
                .load(url.let { if (it.isNotEmpty()) buildGlideUrl(it) else it })
                .apply(buildRequestOptions(errorDrawable = errorIcon))
                .listener(CallbackRequestListener(callback))
                .into(imageView)
        }
    }

    fun loadImage(url: String?, imageView: ImageView, adjustSize: Boolean = false) {
        // Null or empty URLs are logged and skipped, so no placeholder is set either.
        if (url.isNullOrEmpty()) {
            Logger.log("LoadImg", " url is empty")
            return
        }

        // Only absolute file paths are checked for existence; other URLs go straight to Glide.
        if (url.startsWith("/")) {
            val file = File(url)
            if (!file.exists()) {
                Logger.log("LoadImg", "file $url is not exist")
                return
            }
        }

        // Exceptions thrown while building the request, for example into() called off the main
        // thread, are logged instead of crashing.
        try {
            Glide.with(BaseApp.sAppContext)
                .load(url)
                .apply(buildRequestOptions())
                .listener(buildImageTarget(url, imageView, adjustSize))
                .into(imageView)
        } catch (e: Exception) {
            Logger.log("LoadImg", "load $url error ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Loads the image like loadImage, but with no default RequestOptions, no file-existence check
     * and no try/catch.
     */
    fun loadImageWithGlide(url: String?, imageView: ImageView, adjustSize: Boolean = false) {
        if (url.isNullOrEmpty()) {
            Logger.log("LoadImg", " url is empty")
            return
        }

        Glide.with(BaseApp.sAppContext)
            .load(url)
            .listener(buildImageTarget(url, imageView, adjustSize))
            .into(imageView)
    }

    /**
     * futureTarget.get() blocks until Glide finishes, so this must run off the main thread. Any
     * failure gives null.
     */
    fun downloadImageToFile(context: Context, url: String): File? {
        return try {
            val futureTarget: FutureTarget<Bitmap> =
                Glide.with(BaseApp.sAppContext)
                    .asBitmap()
                    .load(url)
                    .submit()
            try {
                val name = getFileName(url)
                val bitmap = futureTarget.get()
                FileUtils.saveBitmap(context, bitmap, name)
            } finally {
                // Clearing the target hands its bitmap and request back to Glide.
                Glide.with(BaseApp.sAppContext).clear(futureTarget)
            }
        } catch (e: Exception) {
            null
        }
    }

    fun getCurrentLocale(): Locale {
        // From API 24 (N) on, the first entry of the locale list is used. Older versions, or an
        // exception, fall back to the deprecated single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                val context = BaseApp.sAppContext
                val configuration = context.resources.configuration
                return configuration.locales[0]
            } catch (e: Exception) {
                return BaseApp.sAppContext.resources.configuration.locale
            }
        } else {
            return BaseApp.sAppContext.resources.configuration.locale
        }
    }

    /**
     * Replaces the alpha of baseColor; any alpha it already had is discarded. For example 50 gives
     * 0.5 × 255 = 127.5, which becomes 127; 100 gives 255. Values outside 0 to 100 throw.
     */
    fun blendColorAlpha(alphaPercentage: Int, baseColor: Int): Int {
        if (alphaPercentage < 0 || alphaPercentage > 100) {
            throw IllegalArgumentException("Alpha percentage must be between 0 and 100.")
        }
        val alpha = (alphaPercentage / 100f * 255).toInt()
        val red = Color.red(baseColor)
        val green = Color.green(baseColor)
        val blue = Color.blue(baseColor)
        return Color.argb(alpha, red, green, blue)
    }

    /*设置状态栏背景色*/
    fun setStatusBarColor(activity: Activity, color: Int) {
        val window: Window = activity.window;
        // The flag tells the window to draw the system bar backgrounds itself; without it,
        // setStatusBarColor does not take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    fun launchWithLoading(activity: BaseActivity, url: String) {
        // The loading indicator is shown on the caller's thread before the background work starts.
        activity.showLoading(R.string.loading_text)
        // GlobalScope ties this coroutine to no lifecycle, so prefetchImageTask keeps running even
        // if the activity finishes.
        GlobalScope.launch(Dispatchers.IO) {
            prefetchImageTask(activity, url)
        }

    }

    fun checkPermissions(activity: Activity?, permissions: Array<String>): Boolean {
        // Below API 23 (M), permissions are granted at install time, so the method returns true.
        // An empty array also returns true. The first denied permission returns false. activity!!
        // only throws when there is at least one permission to check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(activity!!, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }

    fun isMainThread(): Boolean {
        // A thread without a looper gets null from myLooper, so the result is false.
        return Looper.getMainLooper() == Looper.myLooper()
    }

    fun openCustomTab(context: Context, url: String) {
        val intent = CustomTabsIntent.Builder()
            .apply {
                // The toolbar uses the custom_tab_toolbar color and the page title is shown.
                setToolbarColor(context.resources.getColor(R.color.custom_tab_toolbar))
                setShowTitle(true)
            }
            .build()
        intent.launchUrl(context, Uri.parse(url))
    }

    @JvmStatic
    fun openUrlWithChoice(context: Context, url: String, isSystem: Boolean = true) {
        // isSystem true opens a Custom Tab; false opens the app's BrowserActivity.
        if (isSystem) {
            openCustomTab(context, url)
        } else {
            BrowserActivity.start(context, url)
        }
        // Tracking runs after the launch call, so it is skipped if that call throws. The flag sent
        // is true when the in-app browser was used.
        Analytics.track(url, !isSystem)
    }

    fun getScreenWidth(): Int {
        if (screenWidth < 0) {
            val wm = BaseApp.sAppContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val size = Point()
            // getSize on the default display gives the size available to the app, which can be
            // smaller than the physical screen.
            display.getSize(size)
            screenWidth = size.x
        }
        return screenWidth
    }

    fun getScreenHeight(): Int {
        if (screenHeight < 0) {
            val wm = BaseApp.sAppContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val size = Point()
            display.getSize(size)
            screenHeight = size.y
        }
        return screenHeight
    }

    /**
     * A null context, or no active network, gives false.
     */
    fun isNetworkConnected(context: Context?): Boolean {
        if (context != null) {
            val mConnectivityManager = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val mNetworkInfo = mConnectivityManager.activeNetworkInfo
            if (mNetworkInfo != null) {
                return mNetworkInfo.isConnected
            }
        }
        return false
    }

    fun isTablet(context: Context): Boolean {
        // True for the LARGE and XLARGE screen-size buckets, because the masked size values are
        // ordered.
        return (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    fun isTabletLandscape(context: Context): Boolean {
        val isTablet = (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
        // Reads the current orientation each call, so the result can change after a rotation.
        val isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        return isTablet && isLandscape
    }

    fun getDeviceType(): String {
        // Uses the application context's configuration, not an activity's.
        return if (isTablet(BaseApp.sAppContext)) {
            "tablet"
        } else {
            "phone"
        }
    }

    fun getDeviceModel(): String? {
        return Build.MODEL
    }

    fun getActionBarHeight(context: Context): Int {
        val tv = TypedValue()
        context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)
        // Converts the theme's actionBarSize dimension to pixels. If the theme lacks the
        // attribute, tv.data stays 0 and the result is 0.
        return TypedValue.complexToDimensionPixelSize(tv.data, context.resources.displayMetrics)
    }

    fun getThemeAttrValue(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        // Returns the raw data of the resolved value, for example a color int. For dimensions, the
        // caller must decode the packed value itself.
        return value.data
    }

    fun isImageResource(path: String): Boolean {
        val lowerUrl = path.lowercase(Locale.getDefault())
        // The "resourceType":"image" marker is checked case-sensitively on the original string.
        // Extensions are checked as substrings anywhere in the lowercased string, so "a.png?v=1"
        // and "x.jpgfoo" both count.
        return path.contains("\"resourceType\":\"image\"") ||
               lowerUrl.contains(".jpg") ||
               lowerUrl.contains(".jpeg") ||
               lowerUrl.contains(".png") ||
               lowerUrl.contains(".gif") ||
               lowerUrl.contains(".bmp") ||
               lowerUrl.contains(".webp")
    }

    fun isAudioFile(path: String): Boolean {
        val lowerUrl = path.lowercase(Locale.getDefault())
        // Only checks extension substrings anywhere in the lowercased path; the file's contents
        // are not read.
        return lowerUrl.contains(".mp3") ||
               lowerUrl.contains(".wav") ||
               lowerUrl.contains(".3gp") ||
               lowerUrl.contains(".ogg") ||
               lowerUrl.contains(".aac") ||
               lowerUrl.contains(".m4a")
    }

    fun isVideoResource(path: String): Boolean {
        val lowerUrl = path.lowercase(Locale.getDefault())
        // Same rule as isImageResource: the case-sensitive "video" marker, or one of the extension
        // substrings anywhere in the path.
        return path.contains("\"resourceType\":\"video\"") ||
               lowerUrl.contains(".mp4") ||
               lowerUrl.contains(".mkv") ||
               lowerUrl.contains(".avi") ||
               lowerUrl.contains(".mov") ||
               lowerUrl.contains(".flv") ||
               lowerUrl.contains(".webm")
    }

    fun goHome(context: Context) {
        val launcherIntent = Intent(Intent.ACTION_MAIN)
        launcherIntent.addCategory(Intent.CATEGORY_HOME)
        // NEW_TASK lets this start the home screen from a non-activity context.
        launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(launcherIntent)
    }

    fun backToHome(context: Context){
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        // Assigning flags replaces any earlier flags, so only CLEAR_TOP is set.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }

    fun isAttachment(path: String): Boolean {
        // A case-sensitive check for the exact "attach" marker text.
        return path.contains("\"resourceType\":\"attach\"")
    }

    fun isFileLargerThan(path: String, maxSizeM: Int): Boolean {
        val file = File(path)
        // Missing paths and directories give false.
        if (!file.isFile) return false
        // The multiplication is done in Int, so 5 gives 5,242,880 bytes, while 2048 or more wraps
        // around. A file of exactly the limit size counts as larger.
        val sizeBytes = maxSizeM * 1024 * 1024
        return file.length() >= sizeBytes
    }

}
