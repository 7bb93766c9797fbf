/*
 * Stateless checks that tell whether a string looks like a URL or a slashed or dashed date with an
 * optional time, or parses with a given SimpleDateFormat, plus extraction of src attribute values.
 * One shared instance serves all calls. Most date checks use find, so a match anywhere in the
 * string is enough.
 */
package name.sydalia.template;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TextPatterns {

    @NonNull
    public static final TextPatterns INSTANCE = new TextPatterns();

    private TextPatterns() {
    }

    private static final String TEXT_LINK_URL =
            "(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";

    private static final String MARKDOWN_SIMPLE_LINK_REGEXP =
            "(?<!!)\\[(.*?)\\]\\((.*?)\\)";

    private static final Pattern textLinkPattern = Pattern.compile(TEXT_LINK_URL);

    /**
     * Returns true whenever parse throws nothing; SimpleDateFormat.parse may stop before the end
     * of the text, so trailing characters can still count as a match.
     */
    public final boolean matchesFormat(@NonNull String string, @NonNull SimpleDateFormat format) {
        boolean matches = true;
        try {
            format.parse(string);
        } catch (Exception e) {
            matches = false;
        }
        return matches;
    }

    public final boolean isUrl(@NonNull String content) {
        Matcher matcher = textLinkPattern.matcher(content);
        // The first URL match must equal the whole input, so a link with any text around it gives
        // false.
        return matcher.find() && Intrinsics.areEqual(matcher.group(), content);
    }

    public final boolean isSlashDate(@NonNull String string) {
        // find accepts this shape anywhere in the text, so strings that also carry a time match
        // too; the pattern is compiled again on each call.
        Pattern pattern = Pattern.compile("(\\d){4}/(\\d){2}/(\\d){2}");

        Matcher matcher = pattern.matcher(string);

        return matcher.find();
    }

    public final boolean isDashDate(@NonNull String string) {
        Pattern pattern = Pattern.compile("(\\d){4}-(\\d){2}-(\\d){2}");

        Matcher matcher = pattern.matcher(string);

        return matcher.find();
    }

    @NonNull
    public final List<String> extractImageSources(@NonNull String string) {
        // Each match runs from src= up to the first quote, > or whitespace; quotes and src= are
        // then stripped, but a closing > or trailing whitespace stays in the item.
        Pattern pattern = Pattern.compile("src=\\\"?(.*?)(\\\"|>|\\s+)");

        Matcher matcher = pattern.matcher(string);

        List<String> list = new ArrayList();
        while (matcher.find()) {
            String item = matcher.group();

            list.add(StringsKt.replace(StringsKt.replace(item, "\"", "", false), "src=", "", false));
        }
        return list;
    }

    public final boolean isDashDateTime(@NonNull String string) {
        // Exactly one whitespace character must separate the date from the time.
        Pattern pattern = Pattern.compile("(\\d){4}-(\\d){2}-(\\d){2}\\s{1}(\\d){2}:(\\d){2}:(\\d){2}");

        Matcher matcher = pattern.matcher(string);

        return matcher.find();
    }

    /**
     * The whole string is a dashed date, so a trailing time makes it false.
     */
    public final boolean isDashDateOnly(@NonNull String string) {
        Pattern pattern = Pattern.compile("(\\d){4}-(\\d){2}-(\\d){2}");

        Matcher matcher = pattern.matcher(string);

        return matcher.matches();
    }

    public final boolean isDashDateMinute(@NonNull String string) {
        Pattern pattern = Pattern.compile("(\\d){4}-(\\d){2}-(\\d){2}\\s{1}(\\d){2}:(\\d){2}");

        Matcher matcher = pattern.matcher(string);

        return matcher.find();
    }

    public final boolean isSlashDateMinute(@NonNull String string) {
        Pattern pattern = Pattern.compile("(\\d){4}/(\\d){2}/(\\d){2}\\s{1}(\\d){2}:(\\d){2}");

        Matcher matcher = pattern.matcher(string);

        return matcher.find();
    }

    public final boolean isDefaultFormatDate(@NonNull String string) {
        return matchesFormat(string, FormatUtils.INSTANCE.getFormatVivo());
    }

    public final boolean isAlternateFormatDate(@NonNull String string) {
        // Repeats the matchesFormat logic inline with the second format from FormatUtils.
        SimpleDateFormat format = FormatUtils.INSTANCE.getFormatVivoTwo();
        boolean matches = true;
        try {
            format.parse(string);
        } catch (Exception e) {
            matches = false;
        }
        return matches;
    }

    public final boolean isSlashMinuteAlt(@NonNull String string) {
        // Same pattern and same result as isSlashDateMinute.
        Pattern pattern = Pattern.compile("(\\d){4}/(\\d){2}/(\\d){2}\\s{1}(\\d){2}:(\\d){2}");

        Matcher matcher = pattern.matcher(string);

        return matcher.find();
    }

    public final boolean isSlashDateTime(@NonNull String string) {
        Pattern pattern = Pattern.compile("(\\d){4}/(\\d){2}/(\\d){2}\\s{1}(\\d){2}:(\\d){2}:(\\d){2}");

        Matcher matcher = pattern.matcher(string);

        return matcher.find();
    }
}
