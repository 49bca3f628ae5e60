/*
 * Gives subclasses reflective access by name. Method lookup ignores case and returns the first
 * public method matching in getMethods order, or null. Value access reaches public fields only,
 * inherited ones included, through getField. toString lists each field from Tools.getAllFields as
 * "name: value", one per line, logging fields it cannot read.
 */
package elite.core.model;

import elite.core.client.application.Application;
import elite.core.lib.Tools;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Entity {

	public String getDescription() {
		return "";
	}

    public Method getMethod(String methodName) throws Exception {
        for (Method mtd : getClass().getMethods()) {
            if (mtd.getName().toUpperCase().equals(methodName.toUpperCase())) {
                return mtd;
            }
        }
        return null;
    }

    public Object getValue(String propertyName) throws Exception {
        Field field = this.getClass().getField(propertyName);
        field.setAccessible(true);
        return field.get(this);
    }

    /**
     * A null value returns early, so this cannot clear a field to null.
     */
    public void setValue(String propertyName, Object value) throws Exception {
        if (value == null) return;
        Field field = this.getClass().getField(propertyName);
        field.setAccessible(true);
        field.set(this, value);
    }

    @Override
    public String toString() {
        String ret = "[";
        for (Field field : Tools.getAllFields(this.getClass())) {
            field.setAccessible(true);
            try {
                Object val = field.get(this);
                ret += field.getName() + ": " + (val == null ? "null" : val.toString()) + "\n";
            } catch(Exception ex) {
                Application.log(ex);
            }
        }
        return ret + "]";
    }
}
