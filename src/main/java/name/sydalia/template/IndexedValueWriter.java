package name.sydalia.template;

/**
 * 按序号把元素写入 {@link JsonTokenWriter} 的写入器
 * @param <T> 元素类型
 */
public interface IndexedValueWriter<T> {

    /**
     * 判断该元素是否需要写入
     * @param value 某一个元素
     * @param i 该项元素的位置
     * @return 是否写入
     */
    boolean accepts(T value, int i);

    /**
     * 写入一个元素到 {@link JsonTokenWriter}
     * @param writer json 写入器
     * @param value 要写入的元素
     * @param index 元素的位置
     */
    void writeValue(JsonTokenWriter writer, T value, int index);

    /**
     * 写入一组数据时的开头
     * @param writer json 写入器
     * @param index 位置
     */
    void writeHeader(JsonTokenWriter writer, int index);

    /**
     * 获取要遍历的元素范围
     * @return 返回遍历次数
     */
    int getCount();
}
