package name.sydalia.template;

/**
 * 带有标记与键名的元素
 */
public interface NamedElement extends Named {
    /**
     * 获取自身标记
     * @return 标记
     */
    String getLabel();

    /**
     * 获取键名
     * @return 键名
     */
    String getKey();
}
