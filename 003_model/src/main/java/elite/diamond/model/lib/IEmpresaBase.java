package elite.diamond.model.lib;

/**
 * The contract for reading and writing the company id, which EmpresaBase implements.
 */
public interface IEmpresaBase {
    
    int getIdEmpresa();
    void setIdEmpresa(int idEmpresa);
}
