package name.sydalia.template

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.File
import java.lang.reflect.Type
import name.sydalia.rss.entity.ExportEntityRss

/**
 * Turns the app's data into JSON and back: the subclass says what the data is and how it is read
 * from the database; importing stores what the file holds.
 */
abstract class AbstractDataConverter<T : ExportEntityRss> {

    abstract fun unsupportedOperation(): String

    abstract fun createData(): T

    abstract fun loadFromDatabase(data: T, type: BackupWay.Type)

    abstract fun buildExport(data: T, strong: Boolean?): String

    abstract fun getDataType(): Type

    abstract fun getTypeAdapters(): List<AdapterFactory>

    abstract fun configureGson(gsonBuilder: GsonBuilder)

    abstract fun getName(): String

    abstract fun isEnabled(): Boolean

    fun getGson(): Gson {
        // configureGson runs last, on a builder that already holds the Date adapter and the
        // factories.
        val builder = GsonBuilder().registerTypeAdapter(java.util.Date::class.java, DateTypeAdapter())
        getTypeAdapters().forEach { builder.registerTypeAdapterFactory(it) }
        configureGson(builder)
        return builder.create()
    }

    fun <E> convertList(dao: BaseDao<E>): List<E> = dao.getAll()

    /**
     * The count comes from the list when one is given; otherwise getAll is read just to count.
     */
    fun <E> appendSection(dao: BaseDao<E>, list: List<E>?, builder: ExportBuilder, title: String, strong: Boolean?) {
        builder.appendSection(title, list?.size ?: dao.getAll().size, strong == true)
    }

    /** All the data as JSON. */
    fun exportData(): String {
        val data = createData()
        // Always the local way; the data is filled before it is serialized.
        loadFromDatabase(data, BackupWay.Type.local)
        return getGson().toJson(data)
    }

    /** Stores what a JSON file made by exportData holds; a file that is not such JSON fails. */
    fun importData(file: File): ImportResult {
        return try {
            // fromJson gives null for an empty file, which is reported without touching the
            // database.
            val data: T = getGson().fromJson(file.readText(), getDataType()) ?: return ImportResult(null, false, "文件为空")
            val stored = data.saveToDatabase()
            ImportResult(data.mSourceList, true, "成功导入${stored}条数据")
        } catch (e: Exception) {
            Logger.log(getName(), "import failed ${e.message}")
            ImportResult(null, false, "导入失败：文件格式不正确")
        }
    }
}
