/*
 * Describes one table: its name, an ordered field list and primary-key names kept in a
 * DBEntityField, and rows of DBEntityValue whose values line up by position with that field list.
 * Setters return this so calls can be chained.
 */
package elite.core.model.db;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Generic Entity Data Store Definition (Table)
 * Set of fields, primary keys, table, list of instances for every persisted or expected retrieval.
 */
public class DBEntity {

    protected String tableName;

    protected DBEntityField fields;

    protected List<DBEntityValue> values;

    public DBEntity() {
        this.fields = new DBEntityField();
        values = new ArrayList<DBEntityValue>();
    }

    public List<String> getFields() {
        return fields.getFields();
    }

    public DBEntity setFields(List<String> fields) {
        this.fields.setFields(fields);
        return this;
    }

    public List<String> getPrimaryKeyFields() {
        return fields.getPrimaryKeyFields();
    }

    public DBEntity setPrimaryKeyFields(List<String> primaryKeyFields) {
        this.fields.setPrimaryKeyFields(primaryKeyFields);
        return this;
    }

    public String getTableName() {
        return tableName;
    }

    public DBEntity setTableName(String tableName) {
        this.tableName = tableName;
        return this;
    }

    public List<DBEntityValue> getValues() {
        return values;
    }

    public DBEntity setValues(List<DBEntityValue> values) {
        this.values = values;
        return this;
    }

    /**
     * Maps each primary-key name to its position in getFields and reads that position from the row
     * at index, e.g. fields [id, name, code], keys [code, id] and row [7, a, x] give [x, 7]; a key
     * missing from the fields makes indexOf return -1 and get throw.
     */
    public Collection getPrimaryKeyValues(int index) {
        List lst = new ArrayList();
        for(String f : getPrimaryKeyFields()) {
            int indexValue = getFields().indexOf(f);
            lst.add(getValues().get(index).getValues().get(indexValue));
        }
        return lst;
    }
}
