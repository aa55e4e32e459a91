/*
 * Method annotation giving the response class; it also switches Download, Post and Get to their
 * observe variants.
 */
package app.net.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Parser {
    Class value();
}
