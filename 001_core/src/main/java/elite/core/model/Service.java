package elite.core.model;

import elite.core.lib.Tools;
import elite.core.model.db.DBEntity;

import java.lang.reflect.ParameterizedType;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Lookups by type argument need a subclass that fixes E, as in class ItemService extends
 * Service<Item>. With new Service<Item>() the generic superclass is Object, and the cast to
 * ParameterizedType throws ClassCastException.
 */
public class Service <E> {        
    
     /**
      * Empty means unset. A URL given through setUrlDbConnection before init is used instead of
      * jdbc.url.
      */
     private static String urlDbConnection = "";
    
    public static boolean init ()throws Exception{
        
        Properties p = Tools.getConfiguration();
        if (urlDbConnection.equals("")) { urlDbConnection = p.getProperty("jdbc.url"); }
        DAO.init(p.getProperty("jdbc.className"), urlDbConnection, p.getProperty("jdbc.userName"), "DB_PASSWORD_PLACEHOLDER");
        
        System.out.println("Conectando ao banco de dados ...");
        System.out.println(urlDbConnection);
        // SHOW_SQL is static, so this applies to every DAO.
        DAO.SHOW_SQL = true;
        DAO.openConnection();
        
        System.out.println("Conectado!");        
        
        return true;
    }
    

    /**
     * Salva banco de dados recebendo objetos
     * 
     * @param lst       List<E> de objetos
     * @return
     * @throws java.lang.Exception
     */
    public boolean save (List<E> lst) throws Exception {        
        
        // lst must be non-empty and hold one class, since the column layout comes from its first
        // element.
        DBEntity dbe = ModelTools.getDBEntityOfObject(lst.toArray());
        return new DAO().save(dbe);
       
    }

    /**
     * Deleta banco de dados recebendo objetos
     * 
     * @param lst       List<E> de objetos
     * @return
     * @throws java.lang.Exception
     */
    public boolean delete (List<E> lst) throws Exception {

        // Same layout rule as save: non-empty, one class.
        DBEntity dbe = ModelTools.getDBEntityOfObject(lst.toArray());
        return new DAO().delete(dbe);

    }

    public E getByPrimaryKey(Object... values) throws Exception {
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        Class cls = (Class) type.getActualTypeArguments()[0];
        return (E) getByPrimaryKey(cls, values);
    }

    public Object getByPrimaryKey(Class c, Object... values) throws Exception {
        DBEntity dbe = ModelTools.getDBEntityOfClass(c);
        // values must follow the order of the primary key fields collected by getDBEntityOfClass.
        // Only the first row is returned; no row gives null.
        dbe = new DAO().getAll(dbe, dbe.getPrimaryKeyFields().toArray(new String[0]), values);
        List lst = ModelTools.getObjectsOfDBEntity(c, dbe);
        return lst.size()>0 ? lst.get(0) : null;
    }

    /**
     * Coleta lista de objetos do banco de dados
     * 
     * @return
     * @throws java.lang.Exception
     */
    public List<E> getAll() throws Exception {
        // No key fields are passed, so no key condition applies.
        return getAll(new String[0], new Object[0]);
    }

    /**
     * Coleta lista de objetos do banco de dados
     * 
     * @param fields    Campos chave (WHERE chave=valor)
     * @param values    Valores chave
     * @return
     * @throws java.lang.Exception
     */
    public List<E> getAll (String[] fields, Object[] values) throws Exception {
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        Class cls = (Class) type.getActualTypeArguments()[0];
        return getAll(cls, fields, values);
    }

    public List<E> getAll(Class c, String[] fields, Object[] values) throws Exception {
        DBEntity dbe = ModelTools.getDBEntityOfClass(c);
        dbe = new DAO().getAll(dbe, fields, values);
        return ModelTools.getObjectsOfDBEntity(c, dbe);
    }
    
     /**
     * Coleta lista de objetos do banco de dados
     * 
     * @param sql       Lista com sql
     * @param values    Lista de valores chave
     * @return
     * @throws java.lang.Exception
     */
    protected List<E> getAll (List<String> sql, List values) throws Exception {
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        Class cls = (Class) type.getActualTypeArguments()[0];
        return getAll(cls, sql, values);
    }

    protected List<E> getAll(Class c, List<String> sql, List values) throws Exception {
        DBEntity dbe = ModelTools.getDBEntityOfClass(c);
        dbe = new DAO().getAll(dbe, sql, values.toArray());
        return ModelTools.getObjectsOfDBEntity(c, dbe);
    }

    /**
     * Coleta id do banco de dados correspondente à sequence informada
     * @param sequenceName nome da sequence do banco de dados
     * @return
     * @throws java.lang.Exception
     */
    public int getId(String sequenceName) throws Exception {
        
        List<String> sql = new ArrayList<String>();
        sql.add("SELECT NEXTVAL(?)");
        // The sequence name is passed as a bound parameter, with DAO.SIGNAL_FIELD on both sides.
        ResultSet rs = DAO.executeQuery(sql, new Object[]{DAO.SIGNAL_FIELD + sequenceName + DAO.SIGNAL_FIELD});
        // first() needs a scrollable ResultSet; on a forward-only one JDBC throws SQLException.
        // The next value is read as an int.
        rs.first();
        int id = rs.getInt(1);
        rs.getStatement().close();
        
        return id;
        
     }

    public static String getUrlDbConnection() {
        return urlDbConnection;
    }

    public static void setUrlDbConnection(String urlDbConnection) {
        Service.urlDbConnection = urlDbConnection;
    }
 
}
