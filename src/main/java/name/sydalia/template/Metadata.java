package name.sydalia.template;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The project's record of the Kotlin metadata its Java classes were written from. It is a plain
 * annotation: kotlin.Metadata would make the Kotlin compiler read these Java classes as Kotlin.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Metadata {
    /**
     * CLASS retention keeps these values in the class file, but reflection at run time cannot read
     * them.
     */
    int k() default 1;

    int[] mv() default {};

    int[] bv() default {};

    String[] d1() default {};

    String[] d2() default {};
}
