/*
 * Shows the user's notes in a list and lets each note open the content it is anchored to or be
 * copied, shared or deleted from a popup menu. Activity-scoped view models are fetched in
 * onCreate, the adapter is built in onCreateView, and notes are requested and observed in
 * onActivityCreated. The fragment's own view model feeds the adapter a full list on load and
 * single notes as they change, and it carries out deletions.
 */
package name.sydalia.template

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import name.sydalia.rss.R
import name.sydalia.rss.entity.XContent
import name.sydalia.rss.entity.XNote
import name.sydalia.rss.main.MainViewModel

class NoteAnnotationFragment : BaseFragment<AnnotationViewModel>() {
    private lateinit var rvAnnotations: RecyclerView
    private lateinit var mAdapter: NoteAdapter<XNote>
    private lateinit var vmMain: MainViewModel
    private lateinit var vmHome: HomeViewModel

    private fun observeData() {
        // A changed note is handed to the adapter on its own, so the list is not reloaded after
        // each edit.
        viewModel.noteChanged().observe(viewLifecycleOwner, Observer { xNote: XNote -> mAdapter.updateNote(xNote) })
        viewModel.notesLoaded().observe(viewLifecycleOwner, Observer { xNotes: List<XNote?>? -> mAdapter.setNotes(xNotes) })
    }

    private fun showPopupMenu(view: View, tvShow: TextView, xNote: XNote?) {
        // A null note shows no menu at all.
        xNote ?: return
        val popupMenu = PopupMenu(context, view, Gravity.END)
        popupMenu.menuInflater.inflate(R.menu.menu_note, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.action_copy -> {
                    // The text copied is whatever the row's TextView shows, not a field read from
                    // the note.
                    CommonUtils.copyToClipboard(context as Activity, tvShow.text.toString())
                    ToastHelper.showToast(R.string.msg_copied)
                    Analytics2.logEvent("menuCopy")
                }
                R.id.action_delete -> {
                    // Nothing is deleted until the positive button is pressed, and cancelling does
                    // nothing.
                    CustomAlertDialog.Builder(requireContext())
                            .message("确定要删除该条本地记录吗？")
                            .positiveRes(R.string.action_delete, object : CustomAlertDialog.OnButtonClickListener {
                                override fun onClick(v: View, dialog: CustomAlertDialog) {
                                    mViewModel?.deleteNote(xNote)
                                }
                            })
                            .negativeCancel()
                            .show()
                    // This event is logged when the dialog opens, so it counts requests, not
                    // confirmed deletions.
                    Analytics2.logEvent("menuDelete")
                }
                R.id.action_share -> {
                    LogUtils.shareText(requireContext(), tvShow.text.toString())
                    Analytics2.logEvent("menuShare")
                }
                else -> {
                }
            }
            // True marks every item click as handled, including ids outside the three cases.
            true
        }
        popupMenu.show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The load is requested before the observers are attached, and observeData runs here so
        // the observers are bound to the view's lifecycle.
        loadNotes()
        observeData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to the host activity, so they are shared with it rather than
        // owned by this fragment.
        vmHome = ViewModelProvider(activity as ViewModelStoreOwner).get(HomeViewModel::class.java)
        vmMain = ViewModelProvider(activity as ViewModelStoreOwner).get(MainViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_annotation, null)
        rvAnnotations = view.findViewById(R.id.rvAnnotations)
        mAdapter = NoteAdapter<XNote>(requireContext())
        // These callbacks serve the span adapter inside each row: the menu callback opens the
        // popup, a content click opens that content, and note and tag clicks do nothing.
        val spanAdapter = AnnotationSpanAdapter(requireContext(),
                object : AnnotationSpanAdapter.ContentListener {
                    override fun onNoteClick(note: XNote?) {}
                    override fun onNoteMenu(anchorView: View, tvNote: TextView, xNote: XNote?) {
                        showPopupMenu(anchorView, tvNote, xNote)
                    }

                    override fun onTagClick(tag: String) {}
                    override fun onContentClick(content: XContent?) {
                        content?.let { vmMain.openContent(content) }
                    }
                })
        mAdapter.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View?, viewHolder: RecyclerView.ViewHolder?, position: Int) {
                // The cast assumes every adapter item is an XNote, and any other item type would
                // throw here.
                val note = mAdapter.getItem(position) as XNote
                val content = note.mAnchorContent
                // Tapping a note with no anchor content does nothing.
                if (content != null) {
                    vmMain.openContent(content)
                }
            }
        })
        mAdapter.setSpanAdapter(spanAdapter)
        rvAnnotations.adapter = mAdapter
        Analytics2.logPageView("noteList")
        return view
    }

    /**
     * This only forwards the request to the view model, and results arrive through the notesLoaded
     * observer.
     */
    fun loadNotes() {
        viewModel.loadNotes()
    }
}
