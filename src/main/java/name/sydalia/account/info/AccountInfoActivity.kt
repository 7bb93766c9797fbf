/*
 * Builds the account details screen for a signed-in user, showing email, nickname, avatar, API
 * address, registration time and PRO status, and lets the user edit the nickname and avatar, copy
 * values, open the pay screen and log out. onCreate inflates the layout, wires click handlers and
 * LiveData observers, then asks the view model to load the account. Each loaded session reaches
 * bindUser through accountInfoLiveData, which fills the whole screen. Nickname and avatar edits go
 * to the view model, and its nickname and avatar LiveData refresh only those views. A picked image
 * comes back through onActivityResult and the ImagePicker, and its path goes to the view model.
 */
package name.sydalia.account.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.google.android.material.button.MaterialButton

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import name.sydalia.account.AccountAnalytics
import name.sydalia.account.AccountSdk
import name.sydalia.account.AccountSettings
import name.sydalia.account.R
import name.sydalia.account.pay.PayActivity
import name.sydalia.template.BaseActivity2
import name.sydalia.template.CommonUtils
import name.sydalia.template.CustomAlertDialog
import name.sydalia.template.FileUtils
import name.sydalia.template.FontHelper
import name.sydalia.template.FormatUtils
import name.sydalia.template.ImagePicker
import name.sydalia.template.InputDialog
import name.sydalia.template.InputDialogView
import name.sydalia.template.Preferences
import name.sydalia.template.TextStyler
import name.sydalia.template.TipDialog
import name.sydalia.template.ToastHelper
import name.sydalia.template.UserSession

/**
 * The view model comes from createViewModel through ViewModelProvider, so it is scoped to this
 * activity and outlives configuration changes.
 */
class AccountInfoActivity : BaseActivity2<AccountInfoViewModel>() {

    val TAG = "AccountInfoActivity"

    companion object{
        /**
         * Shows a toast and does not open the screen when AccountSdk reports no login.
         */
        fun start(context: Context){
            if (!AccountSdk.getInstance().isLogin()){
                ToastHelper.show("请先登录 inBox")
                return
            }
            context.startActivity(Intent(context, AccountInfoActivity::class.java))
        }
    }

    /**
     * Created in onCreate after the listeners are wired. While it is null, the ?. calls in the
     * pick button and in onActivityResult do nothing.
     */
    private var mImagePick: ImagePicker? = null

    /**
     * A logout reported by the base class closes the screen, so the logout confirmation below ends
     * here.
     */
    override fun onLogout() {
        super.onLogout()
        finish()
    }

    /**
     * Must run after setContentView, because every findViewById here needs the inflated layout.
     * Observers use this activity as lifecycle owner, so they deliver only while it is active.
     */
    private fun setupClickListeners() {
        findViewById<LinearLayout>(R.id.llAvatar).setOnClickListener {
            showAvatarDialog()
            AccountAnalytics.INSTANCE.trackAccountInfo("修改头像")
        }


        findViewById<LinearLayout>(R.id.llNickName).setOnClickListener {
            showNicknameDialog()
            AccountAnalytics.INSTANCE.trackAccountInfo("修改昵称")
        }


        // The three PRO entries all open PayActivity with the same argument 2. Only the analytics
        // label differs.
        findViewById<LinearLayout>(R.id.ll_pro_info).setOnClickListener {
            PayActivity.start(this,2)
            AccountAnalytics.INSTANCE.trackAccountInfo("查看 PRO")
        }


        findViewById<LinearLayout>(R.id.llProPrompt).setOnClickListener {
            PayActivity.start(this,2)
            AccountAnalytics.INSTANCE.trackAccountInfo("激活 PRO 提示卡")
        }

        findViewById<MaterialButton>(R.id.tvProPromptAction).setOnClickListener {
            PayActivity.start(this,2)
            AccountAnalytics.INSTANCE.trackAccountInfo("激活 PRO 提示卡")
        }

        val viewModel = getViewModel()

        // Each emitted session rebinds every field, not just the one that changed.
        viewModel.accountInfoLiveData.observe(this){
            bindUser(it)
        }

        viewModel.nickNameLiveData.observe(this){
            // A null or blank nickname shows the placeholder. bindUser tests with isNullOrEmpty,
            // so a name of only spaces shows the placeholder here but appears as is from bindUser.
            if (it.isNullOrBlank()){
                findViewById<TextView>(R.id.tvNickNameValue).text = "未命名"
            }else{
                findViewById<TextView>(R.id.tvNickNameValue).text = it
            }
        }
        viewModel.avatarLiveData.observe(this){
            // A null or empty path gives the default image and the deleted toast. Any other path
            // gives the image and the set toast.
            showAvatar(it)
            if (it != null && 0 < it.length ){
                ToastHelper.show("已设置")
            }else{
                ToastHelper.show("已删除")
            }

        }

        findViewById<View>(R.id.btn_copy).setOnClickListener {

            // Copies whatever bindUser last wrote into the API address view.
            CommonUtils.copyToClipboard(this,findViewById<TextView>(R.id.tvApiAddress).text.toString())
            ToastHelper.show("已复制")
        }


        findViewById<View>(R.id.btn_logout).setOnClickListener {
            CustomAlertDialog
                .Builder(this)
                .title("确定要退出登录吗？")
                .message("退出后部分功能将不可用")
                .positiveRes(R.string.logout, object : CustomAlertDialog.OnButtonClickListener {

                    override fun onClick(view: View, dialog: CustomAlertDialog) {
                        // Logout starts only from the dialog's positive button.
                        getViewModel().logout()
                    }
                })
                .negativeCancel()
                .show()
        }
    }
    /**
     * The click listener captures this path, so the SDK's avatar listener gets the image that is
     * being shown. If no listener is registered on AccountSdk, the click does nothing.
     */
    private fun showAvatar(path:String?){
        if (path.isNullOrEmpty()){
            findViewById<ImageView>(R.id.ivAvatar).setImageResource(R.drawable.ic_default_avatar)
            // The default image has no avatar file to hand on.
            findViewById<ImageView>(R.id.ivAvatar).setOnClickListener(null)
        }else{
            CommonUtils.loadImage(path,findViewById<ImageView>(R.id.ivAvatar))
            findViewById<ImageView>(R.id.ivAvatar).setOnClickListener {
                AccountSdk.getInstance().avatarClickListener?.onAvatarClick(this,path)
            }
        }

    }
    /**
     * The session may be null. Then the email text is null, the nickname shows the placeholder,
     * the registration time keeps its current text, and PRO is treated as not active.
     */
    private fun bindUser(session:UserSession?) {
        findViewById<TextView>(R.id.tvEmailValue).text = session?.email

        // The avatar is read from AccountSettings, not from the session.
        val avatarPath = AccountSettings().avatarPath
        showAvatar(avatarPath)

        // Both the avatar row and the API row below follow isFeatureEnabled.
        FileUtils.INSTANCE.setVisibleOrGone(findViewById<LinearLayout>(R.id.llAvatar), AccountSdk.getInstance().isFeatureEnabled())

        // Marks the email as copyable with a trailing icon
        TextStyler.INSTANCE.rightIcon(findViewById<TextView>(R.id.tvEmailValue), R.drawable.ic_copy, 16, 4, R.color.icon_tint)

        findViewById<TextView>(R.id.tvEmailValue).setOnClickListener{
            CommonUtils.copyToClipboard(this,session?.email.toString())
            ToastHelper.show("已复制")
        }

        // The token is passed on even when the session is null.
        findViewById<TextView>(R.id.tvApiAddress).text = Preferences.buildApiAddress(session?.token)

        if (AccountSdk.getInstance().isFeatureEnabled()){
            findViewById<LinearLayout>(R.id.llApi).visibility = View.VISIBLE
        }else{
            findViewById<LinearLayout>(R.id.llApi).visibility = View.GONE
        }

        findViewById<TextView>(R.id.tvAboutApi).apply {
            FontHelper.setUnderline(this)
        }

        session?.let {
            val time = it.registerTime
            findViewById<TextView>(R.id.tvRegisterTimeValue).text = FormatUtils.INSTANCE.formatMillisAsAutoDatePath(time)
        }

        val nickname = session?.nickName
        if (!nickname.isNullOrEmpty()){
            findViewById<TextView>(R.id.tvNickNameValue).text = session?.nickName
        }else{
            findViewById<TextView>(R.id.tvNickNameValue).text = "未命名"
        }



        val proInfo = session?.proInfo
        // True only when proInfo exists and its isPro returns true. A missing proInfo counts as
        // not PRO.
        val isPro = proInfo?.isPro() == true

        if (isPro){
            val vipActiveTime = session?.proExpireTime
            findViewById<TextView>(R.id.tvProStatus).setText(R.string.pro_activated)
            FontHelper.setBold(findViewById<TextView>(R.id.tvProStatus))
            findViewById<LinearLayout>(R.id.llDuration).visibility = View.VISIBLE
            // The expiry value is shown unformatted.
            findViewById<TextView>(R.id.tvDurationEnd).text = vipActiveTime
            findViewById<LinearLayout>(R.id.llProPrompt).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.tvProStatus).setText(R.string.pro_not_activated)
            findViewById<LinearLayout>(R.id.llDuration).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llProPrompt).visibility = View.VISIBLE

            // In the expired branch, the status label set just above is overwritten, so the order
            // of these two writes matters.
            if (proInfo?.isOverTime() == true){
                findViewById<TextView>(R.id.tvProPromptText).text = "PRO 已过期，续费后恢复所有功能"
                findViewById<MaterialButton>(R.id.tvProPromptAction).text = "去续费"
                findViewById<TextView>(R.id.tvProStatus).text = "已过期"
            }else{
                findViewById<TextView>(R.id.tvProPromptText).text = "开通 PRO 功能，解锁全部功能。"
                findViewById<MaterialButton>(R.id.tvProPromptAction).text = "去了解"
            }

            // Hiding pay removes only the action button. The prompt card itself still opens
            // PayActivity through its own listener.
            if (AccountSdk.getInstance().isPayHidden()){
                FileUtils.INSTANCE.setVisibleOrGone(findViewById<MaterialButton>(R.id.tvProPromptAction), false)
            }
        }
    }

    private fun initViews() {
        findViewById<TextView>(R.id.tvDesc).apply {
            FontHelper.setBold(this)
        }

        // This code only shows the nickname row. It never hides it.
        if (AccountSdk.getInstance().isFeatureEnabled()){
            findViewById<LinearLayout>(R.id.llNickName).visibility = View.VISIBLE
        }
    }

    private fun showAvatarDialog() {
        val settings = AccountSettings()
        val avatarUrl = settings.avatarPath
        // hasAvatar is fixed when the dialog opens, and both buttons use that value. For example,
        // with an empty avatarPath the negative button reads cancel and returns at once.
        val hasAvatar = !avatarUrl.isNullOrBlank()
        TipDialog.Builder(this)
            .setTitle("说明")
            .setMessage("inBox 不支持裁剪图片，请你提前裁剪好图片。\n\n选择的头像将会在分享页面和编辑框中使用。\n头像地址： $avatarUrl")
            .setNegativeButton(if (hasAvatar) "删除头像" else "取消", object : TipDialog.OnButtonClickListener {
                override fun onClick(view: View, tipFragment: TipDialog) {
                    // Without an avatar this button only cancels
                    if (!hasAvatar) return
                    CustomAlertDialog.Builder(this@AccountInfoActivity)
                        .title("确定要删除头像吗？")
                        .positiveRes(R.string.delete, object : CustomAlertDialog.OnButtonClickListener {
                            override fun onClick(view: View, dialog: CustomAlertDialog) {
                                if (hasAvatar){
                                    // Deletes the file first, then clears the stored path, then
                                    // tells the view model with an empty string, which the avatar
                                    // observer treats as deleted.
                                    File(avatarUrl).delete()
                                    AccountSettings().clearAvatar()
                                    getViewModel().updateAvatar("")
                                }
                            }
                        })
                        .negativeCancel()
                        .show()
                }
            })
            .setPositiveButton("选择头像",object :TipDialog.OnButtonClickListener{
                override fun onClick(view: View, tipFragment: TipDialog) {
                    // Returns silently when checkStoragePermission is false. Otherwise the picker
                    // opens, and its result comes back through onActivityResult.
                    if (!checkStoragePermission()) return
                    mImagePick?.pickImage(true)
                }
            })
            .show(this)
    }


    private fun showNicknameDialog() {
        val accountSdk = AccountSdk.getInstance()
        InputDialog.InputDialogBuilder(this)
            .withTitle("修改昵称")
            .withHint("请输入昵称")
            .withPositive("确认")
            .withContent(accountSdk.nickName)
            .withCancelButton()
            .withEditListener(object : InputDialog.InputEditListener {
                override fun onConfirm(text: String, dialogView: InputDialogView, dialog: CustomAlertDialog) {
                    // The text is passed unchanged. A blank entry then shows the placeholder
                    // through the nickname observer.
                    getViewModel().updateNickname(text)
                }
            })
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the result to the image picker and stores the picked image as the avatar
        lifecycleScope.launch(Dispatchers.Main) {
            // Every request code goes to the picker. A null or empty path leaves the avatar
            // unchanged.
            val path = mImagePick?.onActivityResult(requestCode, resultCode, data)
            if (!path.isNullOrEmpty()) {
                getViewModel().updateAvatar(path)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(true, "账号详情")
        setContentView(R.layout.activity_account_info)


        // Observers are attached before loadAccountInfo, so the first loaded session reaches
        // bindUser.
        setupClickListeners()
        initViews()

        getViewModel().loadAccountInfo()

        mImagePick = ImagePicker(this)



    }

    override fun createViewModel(): AccountInfoViewModel {
        return ViewModelProvider(this)[AccountInfoViewModel::class.java]
    }

    /**
     * Public, with a View parameter, so it can be bound as a layout onClick handler. It opens a
     * fixed API documentation page.
     */
    fun clickAboutApi(view: View) {
        CommonUtils.openUrl(this,"https://docs.example/inbox/api.html")
    }





}
