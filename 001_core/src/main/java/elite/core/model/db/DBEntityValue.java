/*
 * One row of a DBEntity: column values by position plus nested child DBEntity tables.
 */
package elite.core.model.db;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder for list of entity values and/or child entities
 */
public class DBEntityValue {

    protected List values;

    protected List<DBEntity> childs;

    /**
     * Starts with empty lists, so the getters return non-null lists until a setter or the other
     * constructor replaces them.
     */
    public DBEntityValue() {
        values = new ArrayList();
        childs = new ArrayList<DBEntity>();
    }

    /**
     * Keeps the given lists themselves rather than copies.
     */
    public DBEntityValue(List values, List<DBEntity> childs){
        this.values = values;
        this.childs = childs;
    }

    public List<DBEntity> getChilds() {
        return childs;
    }

    public DBEntityValue setChilds(List<DBEntity> childs) {
        this.childs = childs;
        return this;
    }

    public List getValues() {
        return values;
    }

    public DBEntityValue setValues(List values) {
        this.values = values;
        return this;
    }
}
