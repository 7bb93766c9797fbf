/*
 * Three loading phases, declared in order: ready, loading, loaded.
 */
package name.sydalia.template;

public enum LoadState {
    /**
     * 可以开始加载数据了
     */
    ready,

    /**
     * 正在加载
     */
    loading,

    /**
     * 已经加载完毕
     */
    loaded
}
