/*
 * Base dialog fragment that builds its view model in onCreate from the first generic type argument
 * of the subclass's direct superclass, optionally under a string key. The model is stored on the
 * owner returned by getViewModelStoreOwner, which is the host activity by default. onCreateDialog
 * applies the window animation from getAnimationStyle. Views found through getCachedView are kept
 * in a map that onDestroyView empties, so lookups after the view is recreated search the new root.
 */
package name.sydalia.template

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.lang.reflect.ParameterizedType

/**
 * 模板类，业务相关的dialog继承自此方法
 */
abstract class BaseVmDialogFragment<VM : BaseViewModel> : DialogFragment() {

    /**
     * 强持有viewModel
     */
    lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onCreateDialog and before any view is created, so mViewModel is set
        // before subclasses use it. A null result from createViewModel throws here.
        initViewModel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.apply {
            this.windowAnimations = getAnimationStyle()
        }
        return dialog
    }

    /**
     * 创建viewModel时的key
     */
    protected open fun getViewModelKey(): String {
        // An empty key makes createViewModel use the keyless get, so dialogs of one model class
        // share one instance per owner.
        return ""
    }

    protected open fun getViewModelStoreOwner(): ViewModelStoreOwner {
        return activity as ViewModelStoreOwner
    }

    private fun initViewModel() {
        mViewModel = createViewModel()!!
    }

    /**
     * 根据泛型参数创建viewModel，key为空时不使用key
     */
    protected open fun createViewModel(): VM? {
        // Only a direct generic superclass works: if a further subclass is not itself
        // parameterized, genericSuperclass is not a ParameterizedType and null is returned.
        val genericSuperclass = javaClass.genericSuperclass
        Logger.tag("TAGTest").d("bindViewModel key: ${getViewModelKey()}")
        return if (getViewModelKey().isEmpty())
            if (genericSuperclass != null && genericSuperclass is ParameterizedType) {
                ViewModelProvider(getViewModelStoreOwner()).get(genericSuperclass.actualTypeArguments[0] as Class<VM>
                )
            } else {
                null
            }
        else
            if (genericSuperclass != null && genericSuperclass is ParameterizedType) {
                ViewModelProvider(getViewModelStoreOwner())
                    .get(getViewModelKey(), genericSuperclass.actualTypeArguments[0] as Class<VM>

                    )
            } else {
                null
            }
    }

    /**
     * 获取viewModel
     */
    @SuppressLint("RestrictedApi")
    protected open fun requireViewModel(): VM {
        java.util.Objects.requireNonNull(mViewModel)
        return mViewModel!!
    }

    protected open fun peekViewModel(): VM? {
        return mViewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    open fun getAnimationStyle(): Int {
        return R.style.lib_ui_dialogAnimBottomIn
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * 清除View的缓存。用于onDestroyView的时候，View被销毁，但是还缓存着对应的view的情况
     */
    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * 从根布局中查找view并缓存
     */
    fun getCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById(viewId)
            // A missing id caches null, so the next call runs findViewById again.
            viewCache!![viewId] = view
        }
        return view
    }
}
