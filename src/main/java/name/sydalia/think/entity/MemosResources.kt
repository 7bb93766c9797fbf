package name.sydalia.think.entity

import android.net.Uri
import java.io.Serializable

/**
 * A resource kept on a memos server (v1 API): its file is served at host/o/r/id/filename.
 */
class MemosResourceV1(var id: Int = 0, var filename: String = "") : Serializable {
    /**
     * trimEnd avoids a double slash, and only the filename is escaped: host "h/", id 5 and "a
     * b.png" give "h/o/r/5/a%20b.png".
     */
    fun uri(host: String): Uri? = Uri.parse("${host.trimEnd('/')}/o/r/$id/${Uri.encode(filename)}")
}

/**
 * A resource kept on a memos server (current API): its file is served at host/file/name/filename.
 */
class Resource(var name: String = "", var filename: String = "") : Serializable {
    /**
     * name is inserted unescaped; only filename is encoded.
     */
    fun uri(host: String): Uri? = Uri.parse("${host.trimEnd('/')}/file/$name/${Uri.encode(filename)}")
}
