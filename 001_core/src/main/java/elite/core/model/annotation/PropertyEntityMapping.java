/*
 * Runtime-retained annotation for fields or methods that lists several field names, unlike
 * PropertyMapping's single field, with an optional description and primary-key flag.
 */
package elite.core.model.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Property Entity Mapping Field (Table target)
 *
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface PropertyEntityMapping {

    public abstract String[] fields();

    public abstract String description() default "";

    public abstract boolean primaryKey() default false;
}
