/*
 * Method annotation giving the URL; RequestHandler sends through postAsync, or observePost when
 * Parser is present.
 */
package app.net.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Download {
    String value();
}
