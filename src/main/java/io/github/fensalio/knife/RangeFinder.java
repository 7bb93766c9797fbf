package io.github.fensalio.knife;

import android.text.SpannableStringBuilder;
import android.util.Log;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import name.sydalia.template.Metadata;
import org.jetbrains.annotations.NotNull;
import kotlin.Pair;
import kotlin.text.StringsKt;

@Metadata(
        bv = {1, 0, 3},
        d1 = {"\0@\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010!\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0006\b\u00c6\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u001a\u0010\u001bJO\u0010\u000b\u001a\u00020\n2\u0006\u0010\u0003\u001a\u00020\u00022.\u0010\b\u001a*\u0012\u0010\u0012\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u00050\u0004j\u0014\u0012\u0010\u0012\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u0005`\u00072\b\b\u0002\u0010\t\u001a\u00020\u0006\u00a2\u0006\u0004\b\u000b\u0010\fJ/\u0010\u0010\u001a\u0014\u0012\u0010\u0012\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u00050\u000f2\u0006\u0010\u0003\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0010\u0010\u0011JO\u0010\u0012\u001a\u00020\n2\u0006\u0010\u0003\u001a\u00020\u00022.\u0010\b\u001a*\u0012\u0010\u0012\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u00050\u0004j\u0014\u0012\u0010\u0012\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00060\u0005`\u00072\b\b\u0002\u0010\t\u001a\u00020\u0006\u00a2\u0006\u0004\b\u0012\u0010\fR\u0016\u0010\u0015\u001a\u00020\u00028\u0002@\u0002X\u0082D\u00a2\u0006\u0006\n\u0004\b\u0013\u0010\u0014R\u0016\u0010\u0018\u001a\u00020\u00168\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u000b\u0010\u0017R\u0016\u0010\u0019\u001a\u00020\u00168\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u0010\u0010\u0017\u00a8\u0006\u001c"},
        d2 = {"Lio/github/fensalio/knife/n;", "", "", "content", "Ljava/util/ArrayList;", "Lname/sydalia/template/nv0;", "", "Lkotlin/collections/ArrayList;", "list", "offset", "Lname/sydalia/template/ex0;", "b", "(Ljava/lang/String;Ljava/util/ArrayList;I)V", "Landroid/text/SpannableStringBuilder;", "highlightKey", "", "a", "(Landroid/text/SpannableStringBuilder;Ljava/lang/String;)Ljava/util/List;", "d", "c", "Ljava/lang/String;", "TAG", "Ljava/util/regex/Pattern;", "Ljava/util/regex/Pattern;", "pattenUrl", "pattenFlomo", "<init>", "()V", "knife_release"},
        k = 1,
        mv = {1, 4, 2}
)
public final class RangeFinder {
    @NotNull
    public static final RangeFinder INSTANCE = new RangeFinder();
    private static final Pattern pattenFlomo;
    private static final Pattern pattenUrl;
    private static final String TAG = "ParseUtils";

    private RangeFinder() {
    }

    // offset 取默认值 0 时的调用入口
    public static void collectHashtags$default(RangeFinder finder, String content, ArrayList list, int offset, int mask, Object marker) {
        finder.collectHashtags(content, list, (mask & 4) != 0 ? 0 : offset);
    }

    // offset 取默认值 0 时的调用入口
    public static void collectUrls$default(RangeFinder finder, String content, ArrayList list, int offset, int mask, Object marker) {
        finder.collectUrls(content, list, (mask & 4) != 0 ? 0 : offset);
    }

    @NotNull
    public final List<Pair<Integer, Integer>> findHighlights(@NotNull SpannableStringBuilder content, @NotNull String highlightKey) {
        Matcher matcher = Pattern.compile(Pattern.quote(highlightKey)).matcher(content);
        List list = new ArrayList();
        while (matcher.find()) {
            String group = matcher.group();
            list.add(new Pair(matcher.start(), matcher.start() + group.length()));
        }
        return list;
    }

    // 获取hashTag,根据 #这个符号
    public final void collectHashtags(@NotNull String content, @NotNull ArrayList<Pair<Integer, Integer>> list, int offset) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(list, "list");
        // tag规则
        Matcher matcher = pattenFlomo.matcher(content);
        int searchFrom = 0;
        // 通过tag规则去匹配获取tag数据
        while (matcher.find()) {
            // Tag
            String tag = matcher.group();
            // 获取长度
            int tagLength = tag.length();
            // tag查找,返回当前tag对应的起始下标
            int tagIndex = StringsKt.indexOf(content, tag, searchFrom, false);
            list.add(new Pair<>( tagIndex + offset,tagIndex + tagLength + offset));
            // 调试
            StringBuilder builder = new StringBuilder();
            builder.append(">>> ");
            builder.append(tagIndex + offset);
            builder.append(" - ");
            builder.append(tagIndex + tagLength + offset);
            builder.append(" : ");
            builder.append(tag);
            builder.append(" ");
            Log.d("ParseTagIndex", builder.toString());
            searchFrom = tagIndex + tagLength;
        }
    }

    public final void collectUrls(@NotNull String content, @NotNull ArrayList<Pair<Integer, Integer>> list, int offset) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(list, "list");
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        int searchFrom = 0;

        while (matcher.find()) {
            String url = matcher.group();
            int urlLength = url.length();
            int urlIndex = StringsKt.indexOf(content, url, searchFrom, false);
            list.add(new Pair<>( urlIndex + offset,urlIndex + urlLength + offset));
            StringBuilder builder = new StringBuilder();
            builder.append(">>> ");
            builder.append(urlIndex + offset);
            builder.append(" - ");
            builder.append(urlIndex + urlLength + offset);
            builder.append(" : ");
            builder.append(url);
            builder.append(" ");
            Log.d("ParseTagIndex", builder.toString());
            searchFrom = urlIndex + urlLength;
        }
    }

    static {
        pattenFlomo = Pattern.compile("#([^\\s<#]+)");
        pattenUrl = Pattern.compile("\\b(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");
    }
}
