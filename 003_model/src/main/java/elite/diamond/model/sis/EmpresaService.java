/*
 * Loads the company row flagged LOCAL and keeps it in a static field for the whole program.
 * CaixaService reads that field to scope its queries, so getEmpresaLocal must run before those
 * queries.
 */
package elite.diamond.model.sis;

import elite.core.model.Service;

import java.util.ArrayList;
import java.util.List;

public class EmpresaService extends Service<Empresa> {

    /**
     * Static, so every EmpresaService instance and every caller of getEmpresa shares one value. It
     * stays null until it is set.
     */
    private static Empresa empresa;

    public Empresa getEmpresaLocal() throws Exception {
        List<String> sql = new ArrayList<>();
        sql.add("SELECT *");
        sql.add("FROM \"TB_EMP\"");
        sql.add("WHERE");
        sql.add("    \"LOCAL\" = TRUE");
        // Takes the first matching row. If no row has LOCAL true, get(0) on the empty list throws
        // IndexOutOfBoundsException.
        setEmpresa(getAll(sql, new ArrayList<>()).get(0));
        return empresa;
    }

    public static Empresa getEmpresa() {
        return empresa;
    }

    public static void setEmpresa(Empresa empresa) {
        EmpresaService.empresa = empresa;
    }
}
