/*
 * Sends the text typed into the note field to the address that Preferences builds from the session
 * token. The request goes out as a JSON body whose content field holds the note. SendByApiCallback
 * receives the call's outcome, together with this fragment and the caller's callback.
 * handleResponse then shows the server's message and empties the field.
 */
package name.sydalia.rss.main.read

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import name.sydalia.account.AccountSdk
import name.sydalia.rss.R
import name.sydalia.template.ResultCallback
import name.sydalia.template.Preferences
import name.sydalia.template.ToastHelper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The note input: sends the written note to the user's API address.
 */
class NoteInputFragment : Fragment() {
    private lateinit var etNote: EditText
    private lateinit var tvResult: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_note_input, container, false)
        etNote = view.findViewById(R.id.etNote)
        tvResult = view.findViewById(R.id.tvResult)
        // The button sends the field's current text, which may be empty, and shows a toast with
        // the outcome. When the failure message is null, a fixed failure text is shown instead.
        view.findViewById<View>(R.id.btnSend).setOnClickListener {
            send(etNote.text.toString(), object : ResultCallback<Any?> {
                override fun onSuccess(result: Any?) = ToastHelper.show("已发送")
                override fun onFailure(message: String?) = ToastHelper.show(message ?: "发送失败")
            })
        }
        return view
    }

    /** Posts the note as JSON to the API address; the answer goes to the callback. */
    fun send(note: String, callback: ResultCallback<Any?>) {
        // The token is null when no user is logged in, and it is still passed on to build the
        // address.
        val address = Preferences.buildApiAddress(AccountSdk.getInstance().getUserSession()?.token)
        val body = JSONObject().put("content", note).toString().toRequestBody("application/json".toMediaType())
        // A new client is made on each send. enqueue returns at once, and the answer arrives later
        // on OkHttp's thread.
        OkHttpClient().newCall(Request.Builder().url(address).post(body).build()).enqueue(SendByApiCallback(this, callback))
    }

    /** Shows the server's answer and clears the sent note. */
    fun handleResponse(json: JSONObject) {
        // optString gives an empty string when the answer has no message field, so the result view
        // is then cleared.
        tvResult.text = json.optString("message")
        etNote.setText("")
    }

    companion object {
        /**
         * The class's simple name, so each instance gives the tag "NoteInputFragment".
         */
        fun tag(fragment: NoteInputFragment): String = fragment.javaClass.simpleName
    }
}
