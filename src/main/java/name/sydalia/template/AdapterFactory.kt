/*
 * A Gson factory for one exact class. On write, the class's usual JSON is built as a tree, the
 * named screen-only keys are removed, and the tree is written out. On read, the usual adapter is
 * used unchanged.
 */
package name.sydalia.template

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import name.sydalia.rss.entity.XContent
import name.sydalia.rss.entity.XSource

/**
 * Writes an entity of the given type without the fields that only the screens use.
 */
open class AdapterFactory(private val type: Class<*>, private val screenOnly: Set<String>) : TypeAdapterFactory {
    override fun <T> create(gson: Gson, token: TypeToken<T>): TypeAdapter<T>? {
        // Matching on the exact raw class means subclasses are not handled here. Returning null
        // lets Gson try the next factory.
        if (token.rawType != type) return null
        // Asking for the delegate past this factory gives Gson's own adapter for the type and
        // keeps this factory from calling itself.
        val delegate = gson.getDelegateAdapter(this, token)
        val elements = gson.getAdapter(JsonElement::class.java)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) {
                val tree = delegate.toJsonTree(value)
                // Only an object tree has keys to drop. A null value becomes a JSON null and is
                // written as it is.
                if (tree.isJsonObject) screenOnly.forEach { tree.asJsonObject.remove(it) }
                elements.write(out, tree)
            }

            override fun read(reader: JsonReader): T? = delegate.read(reader)
        }
    }
}

/** Sources without their group links. */
class SourceAdapterFactory : AdapterFactory(XSource::class.java, setOf("parentSource", "subCard"))

/** Contents without their source and list state. */
class ContentAdapterFactory : AdapterFactory(XContent::class.java, setOf("source", "noteCount", "readStatusBottom"))
