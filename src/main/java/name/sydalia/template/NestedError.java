/*
 * An Error that can carry an Exception. getMessage prefers its own detail message, then the nested
 * exception's message, and then that exception's class name.
 */
package name.sydalia.template;

/** 可以嵌套一个异常的错误类 */
public class NestedError extends Error {
    /**
     * Null when the no-argument or message-only constructor is used.
     */
    Exception nested;

    /** 空参构造 */
    public NestedError() {
        super();
    }

    /**
     * 返回嵌套的异常
     * 
     * @return 异常
     */
    public Exception getException() {
        return nested;
    }

    @Override
    public String getMessage() {
        // The error's own message wins even when a nested exception is set.
        String superMessage = super.getMessage();
        if (superMessage != null) {
            return superMessage;
        }
        if (nested != null) {
            String nestedMessage = nested.getMessage();
            if (nestedMessage == null) {
                // For example, an IOException with no message yields "class java.io.IOException".
                nestedMessage = nested.getClass().toString();
            }
            return nestedMessage;
        }
        return null;
    }

    /** 参数又是一个异常的构造 */
    public NestedError(Exception nested) {
        this.nested = nested;
    }

    /** 构造，但是包含了错误信息 */
    public NestedError(Exception nested, String detailMessage) {
        super(detailMessage);
        this.nested = nested;
    }

    /** 构造，包含错误信息 */
    public NestedError(String detailMessage, Exception nested) {
        super(detailMessage);
        this.nested = nested;
    }

    /** 构造，包含错误信息 */
    public NestedError(String detailMessage) {
        super(detailMessage);
    }
}
