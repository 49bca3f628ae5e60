/*
 * Runtime-retained annotation for fields or methods that names one field; the description and the
 * primary-key and read-only flags are optional.
 */
package elite.core.model.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Property Mapping - Field
 *
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface PropertyMapping {

    public abstract String field();

    public abstract String description() default "";

    // primaryKey and readOnly both default to false.
    public abstract boolean primaryKey() default false;

    public abstract boolean readOnly() default false;


}
