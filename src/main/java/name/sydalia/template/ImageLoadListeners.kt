package name.sydalia.template

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Tells an image callback whether a drawable load succeeded; the target still shows the result.
 */
class CallbackRequestListener(private val callback: ResultCallback<Boolean>?) : RequestListener<Drawable> {
    override fun onLoadFailed(e: Exception?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // The message is null when no exception is given.
        callback?.onFailure(e?.message)
        // false lets Glide go on to show the error drawable; true would stop it.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        callback?.onSuccess(true)
        // false lets Glide set the image on the target; the callback only learns of success.
        return false
    }
}

/**
 * Tells an image callback whether a bitmap load succeeded; the target still shows the result.
 */
class BitmapCallbackListener(private val callback: ResultCallback<Boolean>?) : RequestListener<Bitmap> {
    override fun onLoadFailed(e: Exception?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
        // The message is null when no exception is given.
        callback?.onFailure(e?.message)
        // false lets Glide go on to show the error drawable.
        return false
    }

    override fun onResourceReady(resource: Bitmap, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
        callback?.onSuccess(true)
        // false lets Glide set the bitmap on the target.
        return false
    }
}

/**
 * Shows a loaded bitmap in the image view and makes the holder view visible.
 */
class ImageViewTarget(private val imageView: ImageView, private val holder: View) : Target<Bitmap> {
    override fun onResourceReady(resource: Bitmap) {
        imageView.setImageBitmap(resource)
        // holder turns visible only on success; a failure leaves it as it was.
        holder.visibility = View.VISIBLE
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // errorDrawable may be null, which clears the image.
        imageView.setImageDrawable(errorDrawable)
    }
}

/**
 * Logs a failed load of the url; with adjustSize, sizes the image view's height to the loaded
 * image's aspect ratio at the view's width.
 */
class ImageTarget(private val url: String?, private val adjustSize: Boolean, private val imageView: ImageView) :
    RequestListener<Drawable> {
    override fun onLoadFailed(e: Exception?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        Logger.log("LoadImg", "load $url failed ${e?.message}")
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        val width = imageView.width
        // width is 0 before layout and intrinsicWidth is -1 for drawables without a size; both
        // skip resizing and avoid dividing by zero.
        if (adjustSize && width > 0 && resource.intrinsicWidth > 0) {
            // e.g. width 1080 and an 800×600 image give height 810; Int division rounds down.
            imageView.layoutParams.height = width * resource.intrinsicHeight / resource.intrinsicWidth
            imageView.requestLayout()
        }
        // false: Glide still sets the drawable on the target.
        return false
    }
}
