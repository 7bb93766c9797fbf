package io.github.fensalio.knife;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import name.sydalia.template.Metadata;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import kotlin.Pair;

// 每行文字的属性
@Metadata(
   bv = {1, 0, 3},
   d1 = {"\u00006\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010!\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0017\n\u0002\u0010\u000b\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\t\u0018\0 '2\u00020\u0001:\u0001\u0013B\u0007\u00a2\u0006\u0004\b1\u00102J\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u000f\u0010\u0005\u001a\u00020\u0002H\u0016\u00a2\u0006\u0004\b\u0005\u0010\u0004J\u001b\u0010\t\u001a\u00020\b2\f\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\u00020\u0006\u00a2\u0006\u0004\b\t\u0010\nR$\u0010\u0012\u001a\u0004\u0018\u00010\u000b8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\f\u0010\r\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011R\u0016\u0010\u0015\u001a\u00020\u00028\u0002@\u0002X\u0082D\u00a2\u0006\u0006\n\u0004\b\u0013\u0010\u0014R$\u0010\u0018\u001a\u0004\u0018\u00010\u000b8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u0016\u0010\r\u001a\u0004\b\u0016\u0010\u000f\"\u0004\b\u0017\u0010\u0011R$\u0010\u001c\u001a\u0004\u0018\u00010\u00028\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u0019\u0010\u0014\u001a\u0004\b\f\u0010\u0004\"\u0004\b\u001a\u0010\u001bR$\u0010\u001f\u001a\u0004\u0018\u00010\u000b8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u001d\u0010\r\u001a\u0004\b\u0019\u0010\u000f\"\u0004\b\u001e\u0010\u0011R$\u0010\"\u001a\u0004\u0018\u00010\u000b8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b \u0010\r\u001a\u0004\b\u001d\u0010\u000f\"\u0004\b!\u0010\u0011R\"\u0010)\u001a\u00020#8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u000e\u0010$\u001a\u0004\b%\u0010&\"\u0004\b'\u0010(R4\u0010.\u001a\u0014\u0012\u0010\u0012\u000e\u0012\u0004\u0012\u00020\u000b\u0012\u0004\u0012\u00020\u000b0*0\u00068\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\t\u0010+\u001a\u0004\b\u0013\u0010,\"\u0004\b-\u0010\nR(\u00100\u001a\b\u0012\u0004\u0012\u00020\u00000\u00068\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b%\u0010+\u001a\u0004\b \u0010,\"\u0004\b/\u0010\n\u00a8\u00063"},
   d2 = {"Lio/github/fensalio/knife/f;", "", "", "r", "()Ljava/lang/String;", "toString", "", "tagTextList", "Lname/sydalia/template/ex0;", "i", "(Ljava/util/List;)V", "", "c", "Ljava/lang/Integer;", "g", "()Ljava/lang/Integer;", "q", "(Ljava/lang/Integer;)V", "start", "a", "Ljava/lang/String;", "TAG", "d", "n", "end", "f", "m", "(Ljava/lang/String;)V", "content", "e", "p", "length", "b", "o", "index", "", "Z", "h", "()Z", "k", "(Z)V", "isBullet", "Lname/sydalia/template/nv0;", "Ljava/util/List;", "()Ljava/util/List;", "j", "boldList", "l", "childLines", "<init>", "()V", "knife_release"},
   k = 1,
   mv = {1, 4, 2}
)
public final class MarkdownLine {
   // 子行
   @NotNull
   private List<MarkdownLine> childLines;
   // 加粗数据
   @NotNull
   private List<Pair<Integer, Integer>> boldList;
   // 索引下标
   @Nullable
   private Integer index;
   // 是不是列表
   private boolean isBullet;
   // 内容
   @Nullable
   private String content;
   // 开始下标
   @Nullable
   private Integer start;
   // 结束下标
   @Nullable
   private Integer end;
   // 长度
   @Nullable
   private Integer length;
   // 日志TAG
   private final String TAG;
   @NotNull
   public static final String LINE_BREAK = "<br>";
   @NotNull
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   public MarkdownLine() {
      this.TAG = "KnifeLine";
      this.childLines = new ArrayList();
      this.boldList = new ArrayList();
   }

   @NotNull
   public final List<Pair<Integer, Integer>> getBoldList() {
      return this.boldList;
   }

   @NotNull
   public final List<MarkdownLine> getChildLines() {
      return this.childLines;
   }

   @Nullable
   public final String getContent() {
      return this.content;
   }

   @Nullable
   public final Integer getEnd() {
      return this.end;
   }

   @Nullable
   public final Integer getIndex() {
      return this.index;
   }

   @Nullable
   public final Integer getLength() {
      return this.length;
   }

   @Nullable
   public final Integer getStart() {
      return this.start;
   }

   public final boolean isBullet() {
      return this.isBullet;
   }

   // 把tag文字添加到tagTextList
   public final void appendTagTexts(@NotNull List<String> tagTextList) {
      Intrinsics.checkNotNullParameter(tagTextList, "tagTextList");
      // 已经是最后行
      if (this.childLines.isEmpty()) {
         String text = this.content;
         if (text == null) {
            text = "";
         }

         ArrayList ranges = new ArrayList();
         // tag数据获取
         RangeFinder.INSTANCE.collectHashtags(text, ranges, 0);
         Iterator iterator = ranges.iterator();

         while(iterator.hasNext()) {
            Pair range = (Pair)iterator.next();
            CharSequence tagText = text.subSequence(((Number)range.getFirst()).intValue(), ((Number)range.getSecond()).intValue());
            if (!CollectionsKt.contains(tagTextList, tagText)) {
               // 添加数据
               StringBuilder builder = new StringBuilder();
               builder.append("textTag is ");
               builder.append(tagText);
               Log.d(this.TAG, builder.toString());
               tagTextList.add(tagText.toString());
            }
         }
      } else {
         // 遍历所有子数据
         Iterator childIterator = this.childLines.iterator();

         while(childIterator.hasNext()) {
            ((MarkdownLine)childIterator.next()).appendTagTexts(tagTextList);
         }
      }
   }

   public final void setBoldList(@NotNull List<Pair<Integer, Integer>> boldList) {
      Intrinsics.checkNotNullParameter(boldList, "<set-?>");
      this.boldList = boldList;
   }

   public final void setBullet(boolean isBullet) {
      this.isBullet = isBullet;
   }

   public final void setChildLines(@NotNull List<MarkdownLine> childLines) {
      Intrinsics.checkNotNullParameter(childLines, "<set-?>");
      this.childLines = childLines;
   }

   public final void setContent(@Nullable String content) {
      this.content = content;
   }

   public final void setEnd(@Nullable Integer end) {
      this.end = end;
   }

   public final void setIndex(@Nullable Integer index) {
      this.index = index;
   }

   public final void setLength(@Nullable Integer length) {
      this.length = length;
   }

   public final void setStart(@Nullable Integer start) {
      this.start = start;
   }

   @NotNull
   public final String toHtml() {
      String html;
      if (this.isBullet) {
         if (this.childLines.isEmpty()) {
            StringBuilder itemBuilder = new StringBuilder();
            itemBuilder.append("<li>");
            itemBuilder.append(this.content);
            itemBuilder.append("</li>");
            html = itemBuilder.toString();
         } else {
            StringBuilder listBuilder = new StringBuilder();
            listBuilder.append("<ul>");
            Iterator childIterator = this.childLines.iterator();

            while(childIterator.hasNext()) {
               listBuilder.append(((MarkdownLine)childIterator.next()).toHtml());
            }

            listBuilder.append("</ul>");
            html = listBuilder.toString();
         }
      } else {
         String text = this.content;
         if (text != null) {
            html = Intrinsics.stringPlus(text, LINE_BREAK);
         } else {
            html = "";
         }
      }

      return html;
   }

   @Override
   @NotNull
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("KnifeLine(index=");
      builder.append(this.index);
      builder.append(", isBullet: ");
      builder.append(this.isBullet);
      builder.append(" start=");
      builder.append(this.start);
      builder.append(", end=");
      builder.append(this.end);
      builder.append(", length=");
      builder.append(this.length);
      builder.append(", content=");
      builder.append(this.content);
      builder.append(')');
      return builder.toString();
   }

   @Metadata(
         bv = {1, 0, 3},
         d1 = {"\0\u000e\n\0\n\u0002\u0010\0\n\u0002\u0010\u000e\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006R\u0016\u0010\u0003\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0007"},
         d2 = {"io/github/fensalio/knife/f$a", "", "", "ChangeLine", "Ljava/lang/String;", "<init>", "()V", "knife_release"},
         k = 1,
         mv = {1, 4, 2}
   )
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
