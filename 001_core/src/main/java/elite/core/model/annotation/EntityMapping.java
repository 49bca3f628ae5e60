/*
 * Runtime-retained annotation for types that names a table, with an optional description and an
 * optional set of property-to-field pairs.
 */
package elite.core.model.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Entity Mapping Table
 *
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface EntityMapping {

    public abstract String tableName();

    public abstract String description() default "";

    /**
     * Defaults to an empty array.
     */
    public abstract FieldMapping[] fieldMapping() default {};

}
