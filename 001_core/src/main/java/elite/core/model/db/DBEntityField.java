package elite.core.model.db;

import java.util.List;

/**
 * Holder for the field names and the primary key names of a DBEntity.
 */
public class DBEntityField {

    protected List<String> fields;

    protected List<String> primaryKeyFields;

    public List<String> getFields() {
        return fields;
    }

    public void setFields(List<String> fields) {
        this.fields = fields;
    }

    public List<String> getPrimaryKeyFields() {
        return primaryKeyFields;
    }

    public void setPrimaryKeyFields(List<String> primaryKeyFields) {
        this.primaryKeyFields = primaryKeyFields;
    }
}
