/*
 * Method annotation whose URL, empty by default, RequestHandler sends through download.
 */
package app.net.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Raw {
    String value() default "";
}
