/*
 * Runtime-retained pair of a property name and a field name; EntityMapping nests these in its
 * fieldMapping array.
 */
package elite.core.model.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Field Map -> Property - Field
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldMapping {

    public abstract String propertyName();

    public abstract String fieldName();

}
