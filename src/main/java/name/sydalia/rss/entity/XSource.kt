/*
 * Room entity for a feed source row, also used as an in-memory tree node for groups and for
 * special list entries. The @Ignore flags (isAll, isUnread, isStar, isTrash, isHeader) and the
 * parentSource/subCard links are not stored, so callers must rebuild them after loading.
 * Feed-to-group membership is persisted only through parentSourceId. The popup and list interfaces
 * read icon, title and id from the same fields.
 */
package name.sydalia.rss.entity

import android.net.Uri
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import name.sydalia.base.widget.TitleItem
import name.sydalia.rss.R
import name.sydalia.template.PopItem
import name.sydalia.template.SourceList
import java.io.Serializable
import java.util.Date

@Entity(tableName = "source")
class XSource(

    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,

    @ColumnInfo
    var parentSourceId: Int? = -1,

    @ColumnInfo
    var created: Date? = Date(),

    @ColumnInfo
    var updated: Date? = Date(),

    @ColumnInfo
    var refresh: Long? = 0,

    @ColumnInfo
    var title: String? = "",

    @ColumnInfo
    var subtitle: String? = "",

    @ColumnInfo
    var favicon: String? = "",

    @ColumnInfo
    var aboutUrl: String? = "",

    @ColumnInfo
    var link: String? = "",

    @ColumnInfo
    var idRss: String = "",

    @ColumnInfo
    var isAutoLoadFull: Boolean? = false,

    @ColumnInfo
    var isOpenAutoBrowser: Boolean? = false,

    @ColumnInfo
    var isGroupExpand: Boolean? = false,

    @Ignore
    var isAll: Boolean = false,
    @Ignore
    var isUnread: Boolean = false,
    @Ignore
    var isStar: Boolean = false,
    @Ignore
    var isTrash: Boolean = false,
    @Ignore
    var isHeader: Boolean = false,
    @Ignore
    var isAttachUI: Boolean = false,
    @Ignore
    var parentSource: XSource? = null,

    @Ignore
    var subCard: MutableList<XSource> = arrayListOf(),

    @ColumnInfo
    var generator: String? = ""
) : Serializable, PopItem, SourceList.SourceMarker, TitleItem {

    override fun entityId(): String {
        return id.toString()
    }

    val parent: XSource?
        get() {
            return parentSource
        }

    val subItems: List<XSource>
        get() {
            return subCard
        }

    fun isGroup(): Boolean {
        // A group is recognised by having no in-memory parent and an empty idRss, so a feed row
        // with an empty idRss and no parent also counts as a group.
        return parent == null && idRss.isEmpty()
    }

    fun isNotInGroup(): Boolean {
        // parentSourceId defaults to -1, so a new feed with a non-empty idRss counts as ungrouped
        // until the id is set.
        return idRss.isNotEmpty() && (parentSourceId == null || parentSourceId == -1)
    }

    fun isRealSource(): Boolean {
        // isUnread, isStar and isTrash are not checked, so those entries count as real unless they
        // also match isGroup.
        if (isAll) return false
        if (isHeader) return false
        if (isGroup()) return false
        return true
    }

    override fun popId(): Int {
        return idRss.hashCode()
    }

    override fun popIconUrl(): String {
        return if (favicon.isNullOrBlank()) link + "/favicon.ico" else favicon!!
    }

    override fun popIconDefault(): Int {
        if (isAll) {
            return R.drawable.ic_baseline_list_24
        }
        if (isStar) {
            return R.drawable.ic_favorite_black_24dp
        }
        return R.drawable.ic_baseline_rss_feed_24
    }

    /**
     * For isAll this returns the feed icon, while popIconDefault returns the list icon.
     */
    override fun popIconRes(): Int {
        if (isAll) {
            return R.drawable.ic_baseline_rss_feed_24
        }
        if (isStar) {
            return R.drawable.ic_favorite_black_24dp
        }
        return super.popIconRes()
    }

    override fun popTitle(): String {
        return try {
            // The host of idRss is used only when title is null, so an empty title stays empty.
            title ?: Uri.parse(idRss).host ?: ""
        } catch (e: Exception) {
            "未知"
        }
    }

    override fun toString(): String {
        return "${title}  -  ${idRss}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as XSource

        // hashCode uses only idRss, so it agrees with this equality, which needs both id and idRss
        // to match.
        return if (id != other.id) false else idRss == other.idRss
    }

    override fun hashCode(): Int {
        return idRss.hashCode()
    }

    fun notSupportRefresh(): Boolean {
        // Star and unread entries report no refresh support. Trash and all entries are not
        // excluded here.
        return isStar || isUnread
    }

    fun hasAboutUrl(): Boolean {
        return !aboutUrl.isNullOrBlank()
    }
}
