package name.sydalia.rss.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable
import java.util.Date

/**
 * A note on a passage of a content; anchorId is the content's id.
 */
@Entity
class XNote(
    @ColumnInfo
    @PrimaryKey(autoGenerate = true) var noteId: Int = 0,

    @ColumnInfo var createdAt: Date? = Date(),

    @ColumnInfo var updateAt: Date? = Date(),

    @ColumnInfo var note: String? = "",//笔记

    @ColumnInfo var annotation: String? = "",//划线的原文

    @ColumnInfo var anchorId: Int? = -1,

    @Ignore var mAnchorContent: XContent? = null
) : Serializable
