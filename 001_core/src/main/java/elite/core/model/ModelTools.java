package elite.core.model;

import elite.core.lib.Tools;
import elite.core.model.annotation.EmbeddedMapping;
import elite.core.model.annotation.EntityMapping;
import elite.core.model.annotation.PropertyChildMapping;
import elite.core.model.annotation.PropertyEntityMapping;
import elite.core.model.annotation.PropertyMapping;
import elite.core.model.db.DBEntity;
import elite.core.model.db.DBEntityValue;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Maps annotated classes to DBEntity descriptions and back. Values are positional: value i of a
 * DBEntityValue belongs to field i of its DBEntity. Every reader and writer here finds a column by
 * looking up its name in that field list.
 */
public class ModelTools {

    //
    // Mapeia propriedades
    //
    public static DBEntity getDBEntityOfClass (Class<?> c) throws Exception{
        return getDBEntityOfClass(c, null, null, null);
    }

    public static DBEntity getDBEntityOfClass (Class<?> c, DBEntity dbeMaster, String tableName, Field fieldMaster) throws Exception{
        DBEntity e = new DBEntity();
        
        if (tableName!=null && !tableName.equals("")){
            e.setTableName(tableName);
        }else{
            e.setTableName( c.getAnnotation(EntityMapping.class).tableName() );
        }
        
        getDBFieldsOfClass(e, c, dbeMaster, fieldMaster);
        // This single value has no column values, only the child entity descriptions. Reads use
        // them as templates for nested entities.
        e.setValues(Arrays.asList(new DBEntityValue[]{getDBEntityValueOfClass(c, e, dbeMaster)})); //Valores apenas para child
        return e;
    }

    /**
     * Appends to the fields already on e, so recursion into embedded classes builds up one entity.
     * Unlike getDBFieldsOfObject, read-only properties are included, so they are read but never
     * written.
     */
    public static DBEntity getDBFieldsOfClass (DBEntity e, Class<?> c, DBEntity dbeMaster, Field fieldMaster){
        
        List<String> primaryKeyFields = new ArrayList<String>();
        List<String> fields = new ArrayList<String>();
        
        // Se dbeMaster não for null, os campos deste devem ser adicionados, pois são campos estrangeiros que mapeiam as entities entre si
        if (dbeMaster!=null){
            // Master key columns come first and also count as keys of the child, so they fill the
            // leading positions as the link to the master.
            fields.addAll(dbeMaster.getPrimaryKeyFields());
            primaryKeyFields.addAll(dbeMaster.getPrimaryKeyFields());
        }
        
        //Coleta propriedades
        for (Field field : Tools.getAllFields(c)) {
            field.setAccessible(true);

            //Propriedade simples mapeada
            PropertyMapping pMap = field.getAnnotation(PropertyMapping.class);
            if (pMap!=null){
                fields.add(pMap.field());
                if (pMap.primaryKey()){ primaryKeyFields.add(pMap.field()); }
            }
            
            //For Entity Mapping é usado para pegar o id de uma propriedade - está sendo usado apenas para pegar as fields com anotacao PropertyEntityMapping (entity id property)
            PropertyEntityMapping peMap = field.getAnnotation(PropertyEntityMapping.class);
            if (peMap!=null) {
                for (String f : peMap.fields()) { fields.add(f); }
            }
            
            //Propriedades de uma classe embarcada
            EmbeddedMapping eMap = field.getAnnotation(EmbeddedMapping.class);
            if (eMap!=null) {                
                // The embedded class stores its columns in e before this level finishes, so they
                // end up ahead of this class's own columns.
                getDBFieldsOfClass(e, field.getType(), null, null);
            }

            
        }

        List<String> newPrimaryKeyFields = new ArrayList<String>();
        if (e.getPrimaryKeyFields()!=null) { newPrimaryKeyFields.addAll(e.getPrimaryKeyFields()); }
        newPrimaryKeyFields.addAll(primaryKeyFields);
        e.setPrimaryKeyFields(newPrimaryKeyFields);

        List<String> newFields = new ArrayList<String>();
        if (e.getFields()!=null) { newFields.addAll(e.getFields()); }

        //fieldMaster não nulo, dbeMaster é master, fields é detail
        if (fieldMaster!=null && fieldMaster.getAnnotation(PropertyChildMapping.class)!=null && c.getAnnotation(EntityMapping.class)!=null){
            newFields.addAll(primaryKeyFields);
        }else{
            newFields.addAll(fields);
        }
        // A detail entity also reads its other columns, each listed once.
        for (String f : fields) {
            if (!newFields.contains(f)) { newFields.add(f); }
        }
        
        e.setFields(newFields);

        return e;

    }
    
    //Coleta valores e entities child da classe recursivamente, EV não recebe ID
    public static DBEntityValue getDBEntityValueOfClass (Class<?> c, DBEntity dbe, DBEntity dbeMaster) throws Exception {
        DBEntityValue ev = new DBEntityValue();

        //Coleta propriedades em filhas
        List<DBEntity> childs = new ArrayList<DBEntity>();
        for (Field field : Tools.getAllFields(c)) {

            //Se propriedade for filha
            PropertyChildMapping cMap = field.getAnnotation(PropertyChildMapping.class);
            if (cMap!=null){

                field.setAccessible(true);

                // Se o field não for collection ou list, pula etapa
                if (!field.getType().isAssignableFrom(Collection.class) && !field.getType().isAssignableFrom(List.class)) continue;

                // The field needs a type argument, as in List<Item>; a raw List makes this cast
                // throw ClassCastException.
                ParameterizedType type = (ParameterizedType) field.getGenericType();
                // This entity becomes the child's master, so the child's field list starts with
                // this entity's key columns.
                childs.add(getDBEntityOfClass( (Class) (type.getActualTypeArguments()[0]) , dbe, cMap.table(), field) ); //Dados child
                
            }

        }
        ev.setChilds(childs);
        
        return ev;
    }
    
    
    
    //
    // Coleta objetos
    //
    
    public static List getObjectsOfDBEntity (Class<?> c, DBEntity dbe) throws Exception{
        // One instance per value row; c needs an accessible no-argument constructor for
        // newInstance.
        List lst = new ArrayList();
        for (DBEntityValue e : dbe.getValues()) {
            Object o = c.newInstance();
            getPropertyOfDBEntity(o, dbe, e);
            lst.add(o);
        }
        return lst;
    }

    public static Object getPropertyOfDBEntity (Object o, DBEntity dbe, DBEntityValue e) throws Exception{
        for (Field field : Tools.getAllFields(o.getClass())) {
            field.setAccessible(true);
            
            //Property mapped
            PropertyMapping pMap = field.getAnnotation(PropertyMapping.class);
            if (pMap!=null){
                //Pega indice do campo em dbe
                int index = Tools.indexOfArray(dbe.getFields().toArray(), pMap.field());
                if (index>-1){
                    Object obj = objectOfValue(e.getValues().get(index), field);
                    if (obj!=null){ field.set(o, obj); }
                }
            }
            
            //Propriedade entity
            PropertyEntityMapping peMap = field.getAnnotation(PropertyEntityMapping.class);
            // Each such property runs its own query for every loaded object.
            if (peMap!=null) {
                
                //1 - Pega DBE do field
                DBEntity dbeField = getDBEntityOfClass(field.getType());

                //2 - Cria array com os valores chaves do dbe onde a entity foi gerada
                Object[] values = new Object[dbeField.getPrimaryKeyFields().size()];
                for (int i=0; i<dbeField.getPrimaryKeyFields().size(); i++) {
                    // Every key column of the referenced class must be in dbe. A missing one gives
                    // index -1, and get then throws IndexOutOfBoundsException.
                    int index = Tools.indexOfArray(dbe.getFields().toArray(), dbeField.getPrimaryKeyFields().get(i));
                    values[i] = e.getValues().get(index);
                }

                //3 - Pega DBE e Entity do banco
                dbeField = new DAO().getAll(dbeField, dbeField.getPrimaryKeyFields().toArray(new String[0]), values);

                List lst = getObjectsOfDBEntity(field.getType(), dbeField);
                // Only the first row found is used; if there is none, the property keeps its
                // initial value.
                if (lst.size()>0){ field.set(o, lst.get(0)); }

            }
            
            //Propriedades de uma classe embarcada
            EmbeddedMapping eMap = field.getAnnotation(EmbeddedMapping.class);            
            if (eMap!=null) {                                
                // A new embedded object is built from the same row and set even when none of its
                // columns are present.
                Object embObj = field.getType().newInstance();
                getPropertyOfDBEntity(embObj, dbe, e);
                field.set(o, embObj);
            }
            
            //Propriedade filha
            PropertyChildMapping pcMap = field.getAnnotation(PropertyChildMapping.class);
            if (pcMap!=null) {
                for (DBEntity dbeChild : e.getChilds()) {
                    // Children are matched by table name; if several child entities share a table,
                    // the last one wins.
                    if (dbeChild.getTableName().equals(pcMap.table())){                        
                        ParameterizedType type = (ParameterizedType) field.getGenericType();                        
                        field.set(o, getObjectsOfDBEntity( (Class<?>) (type.getActualTypeArguments()[0]), dbeChild) );
                    }
                }
            }
            
        }
        return o;
    }
    
    
    
    //
    // Cria Entities de objetos
    //
    
    public static DBEntity getDBEntityOfObject (Object[] objects) throws Exception{
        return getDBEntityOfObject(objects, null, null, null, null);
    }
    
    /**
     * The column layout comes from the first object only. All objects must share one class, and
     * embedded properties must be non-null in that first object to be mapped. objects must not be
     * empty, or e stays null and setValues throws NullPointerException.
     */
    public static DBEntity getDBEntityOfObject (Object[] objects, DBEntity dbeMaster, List valuesMaster, String tableName, Field fieldMaster) throws Exception {
    
        DBEntity e = null;
        List<DBEntityValue> entityValues = new ArrayList();
        for (Object o : objects) {
            
            //Cria Entity se necessário
            if (e==null) {                
                e = new DBEntity();
                
                if (tableName!=null && !tableName.equals("")){
                    e.setTableName(tableName);
                }else{
                    e.setTableName( o.getClass().getAnnotation(EntityMapping.class).tableName() );
                }
                
                getDBFieldsOfObject(e, o, dbeMaster, fieldMaster);
            }
            
            entityValues.add( getDBEntityValueOfObject(o, e, dbeMaster, valuesMaster) );
            
        }
        e.setValues(entityValues);

        return e;
    }
    
    //Coleta valores e entities child do objeto recursivamente, EV não recebe ID
    public static DBEntityValue getDBEntityValueOfObject (Object o, DBEntity dbe, DBEntity dbeMaster, List valuesMaster) throws Exception {
        DBEntityValue ev = new DBEntityValue();

        // Row values are built before the children because each child copies its master key
        // columns from ev.getValues().
        ev.setValues(getValuesOfObject(o, dbe.getFields(), dbeMaster==null ? null : dbeMaster.getFields(), valuesMaster) );
        
        //Coleta propriedades em filhas
        List<DBEntity> childs = new ArrayList<DBEntity>();
        for (Field field : Tools.getAllFields(o.getClass())) {

            //Se propriedade for filha
            PropertyChildMapping cMap = field.getAnnotation(PropertyChildMapping.class);
            if (cMap!=null) {
               field.setAccessible(true);
               Object obj = field.get(o);
               // Null collections and non-collection child properties produce no child entity.
               if (obj!=null && obj instanceof Collection){
                   childs.add(getDBEntityOfObject( ((Collection)obj).toArray(), dbe, ev.getValues(), cMap.table(), field) ); //Dados child
               }
            }
            
        }
        ev.setChilds(childs);

        return ev;
    }
    
    //Coleta valores de objeto
    protected static List getValuesOfObject(Object o, List<String> fields, List<String> fieldsMaster, List valuesMaster) throws Exception{
        
        Object[] values = new Object[fields.size()];
        
        for (Field f : Tools.getAllFields(o.getClass())) {
            f.setAccessible(true);

            //Property mapped
            PropertyMapping pMap = f.getAnnotation(PropertyMapping.class);
            if (pMap!=null){
                //Pega indice do campo em propriedades
                int index = Tools.indexOfArray(fields.toArray(), pMap.field());
                if (index>-1){
                    values[index] = valueOfObject(f.get(o)); //Pega valor do objeto para este campo
                }
            }
            
            //Propriedade entity - para cada field da Entity, pega a propriedade Mapped e coleta seu valor
            PropertyEntityMapping peMap = f.getAnnotation(PropertyEntityMapping.class);
            // A null referenced object leaves its key columns null. lst follows the order of
            // peMap.fields(), so value i belongs to column peMap.fields()[i]. The referenced class
            // must map those same column names.
            if (peMap!=null && f.get(o)!=null) {
                //Se ID Entity não estiver configurado corretamente, ocorrerá erro aqui, portanto a Entity deve estar perfeitamente mappeada
                List lst = getValuesOfObject(f.get(o), Arrays.asList(peMap.fields()), null, null);
                for (int i=0; i<lst.size(); i++) {
                    int index = Tools.indexOfArray(fields.toArray(), peMap.fields()[i]);
                    if (index>-1){ values[index] = lst.get(i); }
                }
            }
            
            //Propriedades de uma classe embarcada
            EmbeddedMapping eMap = f.getAnnotation(EmbeddedMapping.class);            
            if (eMap!=null) {  
                // The embedded object must be non-null here. It is read against the outer entity's
                // full field list, so its non-null values land at the matching positions and
                // replace any other value mapped to the same column.
                List lst = getValuesOfObject(f.get(o), fields, null, null);
                for (int i=0; i<lst.size(); i++) {
                    if (lst.get(i)!=null){
                        values[i] = lst.get(i);
                    }
                }
            }


        }
        // Master values are applied last and matched by name. The child's master key columns
        // always take the master's values, even over the child's own properties of the same name.
        if (fieldsMaster!=null && valuesMaster!=null){
            for (int i=0; i<fieldsMaster.size(); i++) {
                int index = Tools.indexOfArray(fields.toArray(), fieldsMaster.get(i));
                if (index>-1){
                    values[index] = valueOfObject(valuesMaster.get(i));
                }
            }
        }

        return Arrays.asList(values);
    }
    
    /**
     * Unlike getDBFieldsOfClass, read-only properties are left out, so they are never written.
     */
    protected static DBEntity getDBFieldsOfObject (DBEntity e, Object o, DBEntity dbeMaster, Field fieldMaster) throws Exception {
        
        List<String> primaryKeyFields = new ArrayList<String>();
        List<String> fields = new ArrayList<String>();
        
        // Se dbeMaster não for null, os campos deste devem ser adicionados, pois são campos estrangeiros que mapeiam as entities entre si
        if (dbeMaster!=null){
            fields.addAll(dbeMaster.getPrimaryKeyFields());
            primaryKeyFields.addAll(dbeMaster.getPrimaryKeyFields());
        }
        
        //Coleta propriedades
        for (Field field : Tools.getAllFields(o.getClass())) {
            field.setAccessible(true);

            //Propriedade simples mapeada
            PropertyMapping pMap = field.getAnnotation(PropertyMapping.class);
            if (pMap!=null && !pMap.readOnly()){
                
                fields.add(pMap.field());
                if (pMap.primaryKey()){ primaryKeyFields.add(pMap.field()); }
                
            }
            
            PropertyEntityMapping peMap = field.getAnnotation(PropertyEntityMapping.class);
            // A referenced entity adds the column names listed in its annotation, which join the
            // key when the annotation says so.
            if (peMap!=null) {
                for (String f : peMap.fields()) {
                    fields.add(f);
                    if (peMap.primaryKey()) { primaryKeyFields.add(f); }
                }
            }
            
            //Propriedades de uma classe embarcada
            EmbeddedMapping eMap = field.getAnnotation(EmbeddedMapping.class);            
            if (eMap!=null) {       
                Object embObj = field.get(o);
                // A null embedded object adds no columns, so the columns depend on the object
                // being examined.
                if (embObj!=null) {
                    getDBFieldsOfObject(e, embObj, null, null);
                }                
            }
            
        }

        List<String> newPrimaryKeyFields = new ArrayList<String>();
        if (e.getPrimaryKeyFields()!=null) { newPrimaryKeyFields.addAll(e.getPrimaryKeyFields()); }
        newPrimaryKeyFields.addAll(primaryKeyFields);
        e.setPrimaryKeyFields(newPrimaryKeyFields);

        
        List<String> newFields = new ArrayList<String>();
        if (e.getFields()!=null) { newFields.addAll(e.getFields()); }
        
        //fieldMaster não nulo, dbeMaster é master, fields é detail
        if (fieldMaster!=null && fieldMaster.getAnnotation(PropertyChildMapping.class)!=null && o.getClass().getAnnotation(EntityMapping.class)!=null){
            newFields.addAll(primaryKeyFields);
        }else{
            newFields.addAll(fields);
        }
        
        e.setFields(newFields);

        return e;
        
    }

    
    
    //Retorna valor da propriedade, convertendo enum em texto
    protected static Object valueOfObject(Object o) throws Exception{
        if (o instanceof Enum){
            return o.toString(); //Retorna valor do enum
        }else{
            return o; //Retorna o
        }
    }
    
    protected static Object objectOfValue(Object o, Field f) throws Exception{
        if (f.getType().isEnum()){
            // A null or unknown stored value is caught and gives null, which leaves the property
            // unchanged.
            try{                 
                return Enum.valueOf((Class<Enum>)f.getType(), o.toString());
            }catch(Exception e){ 
                return null; //Valor inválido para o enum
            }
        }else if (o!=null && o.getClass().isAssignableFrom(BigDecimal.class) && f.getType().isAssignableFrom(Double.class)){
            return ((BigDecimal)o).doubleValue();
        }else{
            return o; //Retorna o
        }
    }
    
}
