package name.sydalia.template;

import android.text.Spanned;

/**
 * 把文本解析为 Spanned 的解析器
 */
public interface SpannedParser {
    /**
     * 解析一段文本得到一个 Spanned
     * @param text 原始文本内容
     * @return 格式化后的文本内容
     */
    Spanned parse(String text);
}
