package name.sydalia.rss.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable
import java.util.Date
import name.sydalia.base.widget.TitleItem
import name.sydalia.template.Identifiable
import name.sydalia.template.PopMenu

@Entity(tableName = "content")
class XContent(

        //主键id
        @ColumnInfo(name = "id")
        @PrimaryKey(autoGenerate = true) var id: Int = 0,

        @ColumnInfo(name = "idRss")//订阅源返回的Id
        var idRss: String? = "",

        //订阅源id
        @ColumnInfo var sourceId: Int? = -1,

        //订阅源name
        @Deprecated("不在依赖该字段")
        @ColumnInfo var sourceName: String? = "",

        @ColumnInfo var published: Date? = Date(),//发布时间

        @ColumnInfo var updated: Date? = Date(),//更新时间

        @ColumnInfo var title: String? = "",//文章标题

        @ColumnInfo var content: String? = "",//文章内容

        @ColumnInfo var conver: String? = "",//封面Url

        @ColumnInfo var author: String? = "",//作者

        @ColumnInfo var summary: String? = "",//摘要

        @ColumnInfo var imgs: String? = "",//多张封面

        @ColumnInfo var category: String? = "",//RSS内指定的分组

        @ColumnInfo var hasConsume: Boolean = false,//是否已经收听

        @ColumnInfo var favorite: Boolean? = false,//是否收藏

        @ColumnInfo var isRemoved: Boolean? = false,//是否节略

        @ColumnInfo var isFulled: Boolean? = false, //是否是全文

        @ColumnInfo var favoriteAt: Date? = Date(),//收藏时间

        @ColumnInfo var removedAt: Date? = Date(),//节略时间

        @ColumnInfo var insertAt: Date? = Date(),//插入时间

        @Ignore var source: XSource? = null, //订阅源

        @Ignore var noteCount: Int? = 0,//笔记数量

        @Ignore var readStatusBottom: Boolean = false,//首页是否在最底部

        @ColumnInfo var link: String? = "" //文章链接

): Serializable, Identifiable, PopMenu.Item, TitleItem {

        //第一张图
        fun getHeaderImg(): String {
                // imgs holds image URLs separated by single spaces, and the first token is
                // returned; for example "a.jpg b.jpg" gives "a.jpg", while a null or empty imgs
                // gives "".
                imgs?.run {
                        if (imgs!!.isEmpty()){
                                return ""
                        }
                        val split = imgs!!.split(" ")
                        if (split.isNotEmpty()) return split[0]
                }
                return ""
        }

        override fun equals(other: Any?): Boolean {
                if (this === other) return true

                // The exact class is compared, so a subclass instance never equals an XContent.
                if (other?.javaClass != XContent::class.java) return false

                other as XContent

                // Only id is compared, so two rows that are not yet inserted, both with the
                // default id 0, count as equal.
                return this.id == other.id
        }

        override fun hashCode(): Int {
                // Returns id to stay consistent with equals.
                return this.id
        }

        override fun entityId(): String {
                return id.toString()
        }

        override fun popId(): Int {
                return id
        }

        override fun popTitle(): String {
                // title must be non-null here, or the !! throws.
                return title!!
        }

        /**
         * Three lines: title, "by " plus the source title or nothing, then the link; a null title
         * prints as "null".
         */
        fun formatContent(): String {
                return "${title}\n" +
                        "by ${source?.title ?: ""}\n" +
                        "${link?:""}"
        }

        override fun toString(): String {
                // Leaves out id, content and dates.
                return "XContent(idRss=$idRss, sourceId=$sourceId, sourceName=$sourceName, title=$title, isRemoved=$isRemoved, link=$link)"
        }

}
