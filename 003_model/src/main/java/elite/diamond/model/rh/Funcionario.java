package elite.diamond.model.rh;

import elite.core.model.annotation.EntityMapping;
import elite.core.model.annotation.PropertyMapping;
import elite.diamond.model.lib.EmpresaBase;

/**
 * The key is ID_EMP from EmpresaBase plus ID_FUNC. FuncionarioService looks employees up by PIS.
 */
@EntityMapping(tableName = "TB_FUNC", description = "Funcionário")
public class Funcionario extends EmpresaBase {

    @PropertyMapping(field = "ID_FUNC", primaryKey = true)
    private int idFuncionario;

    @PropertyMapping(field = "PIS")
    private String PIS;

}
