package name.sydalia.template;

import org.xmlpull.v1.XmlPullParser;

/**
 * 从 {@link XmlPullParser} 中解析出一个值的解析器
 *
 * @param <E> 解析结果的类型
 */
interface XmlValueParser<E> {

    /**
     * 当一个标签开始解析时
     * @param parser 解析器
     */
    void onStart(XmlPullParser parser) throws XmlParserException;

    /**
     * 当一个标签解析结束时
     * @param parser 解析器
     */
    void onEnd(XmlPullParser parser) throws XmlParserException;

    /**
     * 当一个节点内的文本解析时
     * @param parser 解析器
     */
    void onText(XmlPullParser parser) throws XmlParserException;

    /**
     * 获取解析结果
     * @return 解析得到的对象
     */
    E get();
}
