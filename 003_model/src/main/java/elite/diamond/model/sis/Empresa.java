package elite.diamond.model.sis;

import elite.core.model.annotation.EntityMapping;
import elite.diamond.model.lib.EmpresaBase;

/**
 * The company. Its key is ID_EMP from EmpresaBase; EmpresaService picks the row marked LOCAL.
 */
@EntityMapping(tableName = "TB_EMP", description = "Empresa")
public class Empresa extends EmpresaBase {

}
