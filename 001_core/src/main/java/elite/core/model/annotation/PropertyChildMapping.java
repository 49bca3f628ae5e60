/*
 * Runtime-retained annotation for fields or methods that names a table; only the table is
 * required, and the description defaults to empty.
 */
package elite.core.model.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Helper annotation to build complex classes
 *
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface PropertyChildMapping {

    public abstract String table();

    public abstract String description() default "";
}
