package name.sydalia.template

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import name.sydalia.base.widget.ActionType
import name.sydalia.base.widget.TitleItem
import name.sydalia.rss.R
import name.sydalia.rss.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ViewsTest {
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private class Item(private val title: String, private val icon: String? = null) : TitleItem {
        override fun popTitle() = title
        override fun popIconUrl() = icon
    }

    @Test
    fun timePickerHandsBackTheChosenTime() {
        val companion = TimePickerFragment::class.java.getField("Companion").get(null) as TimePickerFragment.Companion
        val picker = companion.newInstance(9, 5)
        var chosen = ""
        picker.setListener(object : ResultListener<TimePickerFragment.Companion.Time> {
            override fun onResult(result: TimePickerFragment.Companion.Time) {
                chosen = result.toDisplayString()
            }
        })
        picker.show(host.supportFragmentManager, "time")
        val dialog = picker.dialog as TimePickerDialog
        dialog.updateTime(7, 3)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("07:03", chosen)
    }

    @Test
    fun slideMenuMovesTheSelectionAndCallsBack() {
        val drawer = DrawerLayout(host)
        val menu = SlideMenuView<Item>(host)
        drawer.addView(menu, FrameLayout.LayoutParams(600, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START))
        host.setContentView(drawer)
        menu.setDrawerLayout(drawer)
        val items = arrayListOf(Item("A"), Item("B", icon = ""), Item("C"))
        val tapped = ArrayList<String>()
        val actions = ArrayList<ActionType>()
        menu.fillMenus(items, items[1], object : ListCallback<Item> {
            override fun call(t: Item) {
                tapped.add(t.popTitle())
            }
        })
        menu.setOnLongPressListener(object : ListCallback<Item> {
            override fun call(t: Item) {
                tapped.add("long " + t.popTitle())
            }
        })
        menu.setActionListener(object : ListCallback<ActionType> {
            override fun call(t: ActionType) {
                actions.add(t)
            }
        })
        val rows = menu.findViewById<LinearLayout>(R.id.llMenuContainer)
        fun selected() = (0 until rows.childCount).filter { rows.getChildAt(it).findViewById<TextView>(R.id.tvTitle).isSelected }
            .map { rows.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() }
        assertEquals(listOf("B"), selected())

        rows.getChildAt(2).performClick()
        assertEquals(listOf("C"), tapped)
        assertEquals(listOf("C"), selected())
        assertFalse(drawer.isDrawerOpen(Gravity.START))

        menu.removeMenu(items[0])
        assertEquals(listOf("B", "C"), items.map { it.popTitle() })
        rows.getChildAt(0).performClick()
        assertEquals("the row that moved up is deselected", listOf("B"), selected())
        rows.getChildAt(0).performLongClick()
        assertEquals("long B", tapped.last())

        listOf(R.id.ivDark, R.id.ivAbout, R.id.ivSetting).forEach { menu.findViewById<View>(it).performClick() }
        assertEquals(listOf(ActionType.dark, ActionType.about, ActionType.setting), actions)

        rows.getChildAt(1).performClick()
        menu.fillMenus(arrayListOf(Item("D", icon = "http://icon.example/d.png")), null, object : ListCallback<Item> {
            override fun call(t: Item) {
                tapped.add(t.popTitle())
            }
        })
        rows.getChildAt(0).performClick()
        assertEquals("refilled rows start unselected and an icon without a default loads", listOf("D"), selected())
    }

    @Test
    fun gridSpacingIsEqualAcrossColumns() {
        val list = RecyclerView(host)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(FrameLayout(host)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 6
        }
        fun offsets(edge: Boolean) = (0 until 6).map { position ->
            Rect().also { GridSpacingItemDecoration(3, 30, edge).getItemOffsets(it, list.getChildAt(position), list, RecyclerView.State()) }
        }
        val withEdge = offsets(true)
        assertEquals(listOf(Rect(30, 30, 10, 30), Rect(20, 30, 20, 30), Rect(10, 30, 30, 30)), withEdge.take(3))
        assertEquals(Rect(30, 0, 10, 30), withEdge[3])
        val inner = offsets(false)
        assertEquals(listOf(Rect(0, 0, 20, 0), Rect(10, 0, 10, 0), Rect(20, 0, 0, 0)), inner.take(3))
        assertEquals(Rect(0, 30, 20, 0), inner[3])
    }

    class LoadingScreen : BaseLoadingFragment() {
        val heard = ArrayList<String>()
        override fun onLogout() {
            heard.add("logout")
        }

        override fun onLoginSuccess(session: UserSession?) {
            heard.add("login " + session?.email)
        }

        override fun getPageName() = "loadingPage"

        override fun onCreateView(inflater: android.view.LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?) =
            TextView(inflater.context)
    }

    @Test
    fun loadingFragmentShowsItsDialogAndHearsAccountBroadcasts() {
        val screen = LoadingScreen()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen, "loading").commit()
        assertTrue(com.umeng.analytics.MobclickAgent.recordedEvents().any { it.attributes["page_name"] == "loadingPage" })
        screen.showLoadingMessage("稍等")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        screen.dismissLoading()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        val broadcasts = LocalBroadcastManager.getInstance(host)
        broadcasts.sendBroadcast(Intent("com.example.account.loginSuccess").putExtra("entity", LoginResult(UserSession(email = "amy@example.test"))))
        broadcasts.sendBroadcast(Intent("com.example.account.logoutSuccess"))
        broadcasts.sendBroadcast(Intent("com.example.action.exitApp"))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("login amy@example.test", "logout"), screen.heard)
        assertTrue(host.isFinishing)

        val shown = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val again = LoadingScreen()
        shown.get().supportFragmentManager.beginTransaction().add(android.R.id.content, again, "again").commit()
        shown.pause()
        assertFalse(again.isShow())
        shown.resume()
        assertTrue("shown again after a resume", again.isShow())
    }

    class ScreenModel : BaseViewModel()

    class ModelDialog : BaseVmDialogFragment<ScreenModel>()

    class KeyedDialog : BaseVmDialogFragment<ScreenModel>() {
        override fun getViewModelKey() = "keyed"
    }

    @Test
    fun dialogFragmentsTakeTheirModelFromTheActivity() {
        val plain = ModelDialog().also { it.show(host.supportFragmentManager, "plain") }
        assertSame(ViewModelProvider(host).get(ScreenModel::class.java), plain.mViewModel)
        assertEquals(R.style.lib_ui_dialogAnimBottomIn, plain.dialog!!.window!!.attributes.windowAnimations)
        val keyed = KeyedDialog().also { it.show(host.supportFragmentManager, "keyed") }
        assertSame(ViewModelProvider(host).get("keyed", ScreenModel::class.java), keyed.mViewModel)
        assertTrue(keyed.mViewModel !== plain.mViewModel)
    }

    @Test
    fun dialogKitButtonsAndInput() {
        val types = ArrayList<Int>()
        val callback = object : DialogHelper.TypeCallback {
            override fun onSelect(type: Int) {
                types.add(type)
            }
        }
        DialogHelper.showDialog(host, "标题", "内容", "好", "不", callback)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("标题", dialog.findViewById<TextView>(R.id.title).text.toString())
        dialog.findViewById<View>(R.id.btn_n).performClick()
        assertFalse(dialog.isShowing)
        DialogHelper.showConfirmDialog(host, "确认", "", "好", callback)
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_n).visibility)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_p).performClick()
        assertEquals(listOf(DialogHelper.TYPE_NEGATIVE, DialogHelper.TYPE_POSITIVE), types)

        CustomAlertDialog.Builder(host).message("留着").checkTip("不再提示", true).autoDismiss(false)
            .positive("好", null).show()
        val kept = ShadowDialog.getLatestDialog()
        kept.findViewById<View>(R.id.btn_p).performClick()
        assertTrue("autoDismiss off keeps it open", kept.isShowing)

        var typed: String? = null
        InputDialog.InputDialogBuilder(host).withTitle("名字").withContent(null).withPositive("确认")
            .withEditListener(object : InputDialog.InputEditListener {
                override fun onConfirm(input: String, inputLayout: InputDialogView, dialog: CustomAlertDialog) {
                    typed = input
                }
            }).show()
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<View>(R.id.btn_p).performClick()
        assertEquals(null, typed)
        val field = findInput(input.window!!.decorView)
        assertEquals("输入不能为空", (field.getChildAt(1) as TextView).text.toString())
        field.editText.setText("Amy")
        input.findViewById<View>(R.id.btn_p).performClick()
        assertEquals("Amy", typed)

        var picked: Item? = null
        DialogHelper.showListDialog(host, listOf(Item("一"), Item("二")), object : ListCallback<Item> {
            override fun call(t: Item) {
                picked = t
            }
        }, "选择")
        val list = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        val listView = findList(list.window!!.decorView)
        listView.performItemClick(listView.getChildAt(1) ?: listView, 1, 1)
        assertEquals("二", picked?.popTitle())

        DialogHelper.showMessageById(host, R.string.copy_success)
        assertTrue(awaitUntil { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message).text.toString() == "已复制" })
    }

    private fun findInput(root: View) = find(root, InputDialogView::class.java)

    private fun findList(root: View) = find(root, android.widget.ListView::class.java)

    private fun <V : View> find(root: View, type: Class<V>): V {
        if (type.isInstance(root)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) runCatching { return find(root.getChildAt(i), type) }
        throw NoSuchElementException(type.name)
    }
}
