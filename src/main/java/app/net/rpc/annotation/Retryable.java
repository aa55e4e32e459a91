/*
 * Method annotation whose flag, true when left unset, RequestHandler passes to setCacheEnabled for
 * that call.
 */
package app.net.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Retryable {
    boolean value() default true;
}
