package name.sydalia.template;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.SinceKotlin;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * 对应 kotlin.OverloadResolutionByLambdaReturnType 的注解
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
@Metadata(d1 = "\0\n\n\u0002\u0018\u0002\n\u0002\u0010\u001b\n\0\b\u0087\u0002\u0018\u00002\u00020\u0001B\0\u00a8\u0006\u0002", d2 = {"Lkotlin/OverloadResolutionByLambdaReturnType;", "", "kotlin-stdlib"}, k = 1, mv = {1, 5, 1})
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.FUNCTION)
@SinceKotlin(version = "1.4")
public @interface OverloadResolutionMarker {
}
