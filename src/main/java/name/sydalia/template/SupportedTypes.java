/*
 * Annotation for types that lists extensions and modules, both empty by default. It is kept in
 * class files but is not visible at runtime.
 */
package name.sydalia.template;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
@interface SupportedTypes {
   String[] extensions() default {};

   String[] modules() default {};
}
