/*
 * Shows a titled message with up to two buttons as a DialogFragment. Builder collects the texts
 * and listeners, and its show hands the builder to a new TipDialog before the fragment manager
 * shows it. onCreateDialog then builds an AlertDialog from that builder. A click on either button
 * runs that button's listener, if one was given, and then dismisses the fragment.
 */
package name.sydalia.template

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * A tip with a title, a message and up to two buttons.
 */
class TipDialog : DialogFragment() {
    interface OnButtonClickListener {
        fun onClick(view: View, tipFragment: TipDialog)
    }

    /**
     * Set only by Builder.show. A TipDialog made any other way, as when the fragment manager
     * recreates one, has null here and gets the base class's plain dialog.
     */
    private var builder: Builder? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val b = builder ?: return super.onCreateDialog(savedInstanceState)
        val dialog = AlertDialog.Builder(requireContext()).setTitle(b.title).setMessage(b.message).create()
        // An empty handler is enough to make the button appear; its click behaviour is replaced
        // once the dialog is shown.
        b.negativeText?.let { dialog.setButton(DialogInterface.BUTTON_NEGATIVE, it) { _, _ -> } }
        b.positiveText?.let { dialog.setButton(DialogInterface.BUTTON_POSITIVE, it) { _, _ -> } }
        // The buttons can be fetched only after the dialog is shown, so their handlers are set
        // here. Setting a plain click listener also replaces the AlertDialog's own handler, so
        // dismiss() below is what closes the fragment.
        dialog.setOnShowListener {
            listOf(DialogInterface.BUTTON_NEGATIVE to b.negativeListener, DialogInterface.BUTTON_POSITIVE to b.positiveListener)
                .forEach { (which, listener) ->
                    dialog.getButton(which)?.setOnClickListener { view ->
                        listener?.onClick(view, this)
                        // Dismisses after the listener, and also when no listener was given.
                        dismiss()
                    }
                }
        }
        return dialog
    }

    class Builder(private val activity: FragmentActivity) {
        var title: String? = null
        var message: String? = null
        var negativeText: String? = null
        var negativeListener: OnButtonClickListener? = null
        var positiveText: String? = null
        var positiveListener: OnButtonClickListener? = null

        fun setTitle(title: String) = apply { this.title = title }

        fun setMessage(message: String) = apply { this.message = message }

        fun setNegativeButton(text: String, listener: OnButtonClickListener?) = apply {
            negativeText = text
            negativeListener = listener
        }

        fun setPositiveButton(text: String, listener: OnButtonClickListener?) = apply {
            positiveText = text
            positiveListener = listener
        }

        /**
         * Defaults to the activity passed to the constructor; the fragment is added under the tag
         * "tip".
         */
        fun show(activity: FragmentActivity = this.activity): TipDialog {
            val dialog = TipDialog()
            dialog.builder = this
            dialog.show(activity.supportFragmentManager, "tip")
            return dialog
        }
    }
}
