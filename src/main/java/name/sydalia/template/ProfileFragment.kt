/*
 * Builds the profile screen: it binds its rows when the view is made, wires each row to open a
 * settings, account, pay or help screen while logging an analytics event, and shows login and
 * cache state. Account state arrives two ways: the view model's session LiveData feeds
 * updateAccountUi, and an EventBus observer reacts to login and logout events. updateAccountUi is
 * the only place that sets hasLogin, and hasLogin decides what the account row does. Bus
 * registration lasts from onCreateView to onDestroyView, and the LiveData observers are bound to
 * viewLifecycleOwner, so both end with the view.
 */
package name.sydalia.template

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import name.sydalia.account.AccountSdk
import name.sydalia.account.info.AccountInfoActivity
import name.sydalia.account.pay.PayActivity
import name.sydalia.rss.R
import name.sydalia.rss.RssConstants
import name.sydalia.rss.activity.AboutActivity
import name.sydalia.rss.activity.DebugActivity
import name.sydalia.rss.activity.SettingClearActivity
import name.sydalia.rss.activity.SettingCommonActivity
import name.sydalia.rss.activity.SettingDataActivity
import name.sydalia.rss.activity.SettingReadActivity
import name.sydalia.rss.activity.SettingSyncActivity
import name.sydalia.rss.note.SettingCommentActivity

class ProfileFragment : BaseFragment<ProfileViewModel>() {

    companion object {

        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    /**
     * A login event with a UserSession payload is passed to the view model and not drawn here. A
     * logout event resets the account views at once with a null session. Events of any other type,
     * or a null event, are ignored. This is kept in a field so that onDestroyView unregisters the
     * same instance that was registered.
     */
    private val observer = Observer<AccountEvent> { os ->
        val data = os?.data
        if (os?.type == "name.sydalia.account.loginSuccess" && data is UserSession) {
            getViewModel().updateSession(data)
        }
        if (os?.type == "name.sydalia.account.logoutSuccess") {
            updateAccountUi(null)
        }
    }

    private val TAG = "ProfileFragment"


    private lateinit var tvAbout: TextView
    private lateinit var tvOpinion: TextView
    private lateinit var tvMainDoc: TextView

    private lateinit var tvHelp: TextView

    private lateinit var llClean: LinearLayout
    private lateinit var llAccount: LinearLayout
    private lateinit var tvCacheSize: TextView
    private lateinit var tvProTitle: TextView
    private lateinit var tvUserInfo: TextView
    private lateinit var spaceUser: View

    private lateinit var tvDebug: View

    private lateinit var llUser: View

    private lateinit var llPro: View

    private lateinit var tvProStatus: TextView

    private lateinit var tvSettingCommon: TextView


    private lateinit var tvSettingSync: TextView
    private lateinit var tvSettingData: TextView

    private lateinit var tvSettingComment: TextView
    private lateinit var tvSettingRead: TextView

    /**
     * This starts false, so a tap on the account row before any session has been shown starts
     * login.
     */
    private var hasLogin = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every lateinit view must be bound before loadData, setupListeners and observeViewModel
        // run, because reading an unbound lateinit field throws
        // UninitializedPropertyAccessException.
        val view = inflater.inflate(R.layout.fragment_profile, container, false)
        tvAbout = view.findViewById(R.id.tvAbout)
        tvOpinion = view.findViewById(R.id.tvOpinion)

        tvMainDoc = view.findViewById(R.id.tvMainDoc)

        llUser = view.findViewById(R.id.llUser)
        spaceUser = view.findViewById(R.id.spaceUser)

        tvProStatus = view.findViewById(R.id.tvProStatus)
        llPro = view.findViewById(R.id.llPro)
        tvProTitle = view.findViewById(R.id.tvProTitle)
        tvUserInfo = view.findViewById(R.id.tvUserInfo)
        llAccount = view.findViewById(R.id.llAccount)


        tvDebug = view.findViewById(R.id.tvDebug)

        tvSettingCommon = view.findViewById(R.id.tvSettingCommon)

        tvSettingSync = view.findViewById(R.id.tvSettingSync)
        tvSettingComment = view.findViewById(R.id.tvSettingComment)
        tvSettingRead = view.findViewById(R.id.tvSettingRead)

        tvSettingData = view.findViewById(R.id.tvSettingData)
        tvCacheSize = view.findViewById(R.id.tvCacheSize)
        llClean = view.findViewById(R.id.llClean)

        tvHelp = view.findViewById(R.id.tvHelp)

        getViewModel().loadData(requireContext())

        setupListeners()
        observeViewModel()
        // Paired with the unregister in onDestroyView, so a view made again hears account events.
        EventBus.register(observer)
        return view
    }

    private fun setupListeners() {

        //long click to open dev mode
        tvHelp.setOnLongClickListener {
            startActivity(Intent(activity, DebugActivity::class.java))
            true
        }

        tvSettingCommon.setOnClickListener {
            startActivity(Intent(activity, SettingCommonActivity::class.java))
            Analytics2.event("settingCommon")
        }

        llClean.setOnClickListener {
            startActivity(Intent(activity, SettingClearActivity::class.java))
            Analytics2.event("tvSettingClean")
        }

        tvSettingSync.setOnClickListener {
            startActivity(Intent(activity, SettingSyncActivity::class.java))
            Analytics2.event("settingSync")
        }

        tvSettingComment.setOnClickListener {
            SettingCommentActivity.start(requireContext())
            Analytics2.event("settingComment")
        }

        tvSettingRead.setOnClickListener {
            SettingReadActivity.start(requireContext())
            Analytics2.event("settingRead")
        }

        tvSettingData.setOnClickListener {
            startActivity(Intent(activity, SettingDataActivity::class.java))
            Analytics2.event("settingData")
        }

        tvAbout.setOnClickListener {
            startActivity(Intent(activity, AboutActivity::class.java))
            Analytics2.event("about")
        }

        llPro.setOnClickListener {
            startActivity(Intent(activity, PayActivity::class.java))
            Analytics2.event("pay")
        }

        tvOpinion.setOnClickListener {
            // If the fragment is detached, activity is null and no feedback screen opens. The
            // analytics event is still logged.
            activity?.let {
                FeedbackHelper.open(it)
            }
            Analytics2.event("opinion")
        }

        tvMainDoc.setOnClickListener {
            CommonUtils.openUrlWithChoice(requireContext(), RssConstants.urlChannel, true)
            Analytics2.event("帮助文档")
        }

        // Which branch runs depends on the last call to updateAccountUi. With a session it opens
        // account info; with none, or before any update, it starts the SDK login.
        llAccount.setOnClickListener {
            if (hasLogin) {
                startActivity(Intent(activity, AccountInfoActivity::class.java))
                Analytics2.event("accountInfo")
            } else {
                AccountSdk.login(activity)
                Analytics2.event("userinfo")
            }
        }

        tvDebug.setOnClickListener {
            startActivity(Intent(activity, DebugActivity::class.java))
        }

        tvHelp.setOnClickListener {
            Analytics2.event("help")
            CommonUtils.openUrlWithChoice(requireContext(), RssConstants.urlRssHelp, true)
        }

    }


    private fun observeViewModel() {
        // Each session emitted by the view model, null included, redraws the account views for as
        // long as the current view lives.
        getViewModel().sessionLiveData().observe(viewLifecycleOwner) {
            updateAccountUi(it)
        }
        getViewModel().cacheSizeLiveData().observe(viewLifecycleOwner) {
            // The cache size is written only when the SDK check passes. Otherwise the label keeps
            // whatever text the layout gave it.
            if (AccountSdk.getInstance().isCacheSizeEnabled()) {
                tvCacheSize.text = it
            }
        }
    }

    private fun updateAccountUi(session: UserSession?) {
        // The pro labels come from the SDK's own state, not from the session argument. A logout
        // event therefore still shows pro status if the SDK reports it.
        if (AccountSdk.getInstance().isPro()) {
            tvProStatus.setText(R.string.title_go_pro_finish)
            tvProTitle.setText(R.string.title_pro)
        } else {
            tvProStatus.text = ""
            tvProStatus.setText(R.string.title_go_pro_title)
        }
        // A null session shows the fixed sign-in prompt and clears hasLogin. A non-null one shows
        // its displayName and sets hasLogin.
        if (session != null) {
            tvUserInfo.text = session.displayName
            hasLogin = true
        } else {
            tvUserInfo.text = "登录或注册"
            hasLogin = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This removes the observer registered in onCreateView. A recreated view then registers it
        // again and does not leave a second registration on a destroyed view.
        EventBus.unregister(observer)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
