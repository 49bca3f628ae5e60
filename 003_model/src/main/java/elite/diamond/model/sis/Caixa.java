package elite.diamond.model.sis;

import elite.core.model.annotation.EntityMapping;

/**
 * Cash register. Its columns are those of EmpresaCaixa.
 */
@EntityMapping(tableName = "TB_CX", description = "Caixa")
public class Caixa extends EmpresaCaixa {

}
