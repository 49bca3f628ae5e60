/*
 * Holds the company id shared by every entity that extends this class; the field maps to column
 * ID_EMP and is flagged as a primary key, so subclasses that flag their own id end up with a
 * two-part key.
 */
package elite.diamond.model.lib;

import elite.core.model.Entity;
import elite.core.model.annotation.PropertyMapping;

public class EmpresaBase extends Entity implements IEmpresaBase {

    @PropertyMapping(field = "ID_EMP", primaryKey = true)
    protected int idEmpresa;


    /**
     * @return the idEmpresa
     */
    public int getIdEmpresa() {
        return idEmpresa;
    }

    /**
     * @param idEmpresa the idEmpresa to set
     */
    public void setIdEmpresa(int idEmpresa) {
        this.idEmpresa = idEmpresa;
    }
}
