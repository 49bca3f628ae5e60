/*
 * Generates and runs SQL for DBEntity descriptions, which carry a table name, field names, primary
 * key fields, value rows and per-row child entities. The SQL runs over a single static JDBC
 * connection. init must store the settings before openConnection, and openConnection must succeed
 * before any statement, since prepareStatement uses the shared connection directly. Auto-commit is
 * off, so writes stay pending until commit. Queries are built as lists of fragments joined by
 * prepareSql, with every value bound as a parameter. save and getAll recurse from a parent row
 * into its child entities.
 */
package elite.core.model;

import elite.core.client.application.Application;
import elite.core.model.db.DBEntity;
import elite.core.model.db.DBEntityValue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class DAO {

    /**
     * Wraps every generated table and column name, producing quoted identifiers; changing this
     * public field alters all SQL built afterwards.
     */
    public static String SIGNAL_FIELD = "\"";
    /**
     * One connection shared by all callers; null until openConnection succeeds and again after
     * closeConnection.
     */
    private static Connection conn;
	private static String jdbcClassName;
	private static String urlConnection; 
	private static String userLogin; 
	private static String userPassword;

	/**
	 * When true, the Collection-based execute methods print each SQL fragment and the argument
	 * list to standard output before running.
	 */
	public static boolean SHOW_SQL = false;

	/**
	 * Only stores the settings. An already open connection keeps its old settings until
	 * closeConnection forces a reconnect.
	 */
	public static void init(String jdbcClassName, String urlConnection, String userLogin, String userPassword) {
		DAO.jdbcClassName = jdbcClassName;
		DAO.urlConnection = urlConnection;
		DAO.userLogin = userLogin;
		DAO.userPassword = userPassword;

    }

	/**
	 * Connects lazily and reuses the connection afterwards. READ_COMMITTED isolation and disabled
	 * auto-commit apply to every later statement. If loading the driver or connecting fails, the
	 * error is logged and null is returned, so the next call tries again.
	 */
	public static Connection openConnection() {
        if (conn == null) {
            try {
                Class.forName(jdbcClassName);
                conn = DriverManager.getConnection(urlConnection, userLogin, userPassword);
                conn.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
                conn.setAutoCommit(false);
            } catch(Exception ex) {
                Application.log(ex);
            }
        }
        return conn;
	}

	/**
	 * Resets the field to null even if the connection was already closed, so the next
	 * openConnection builds a new one.
	 */
	public static void closeConnection() {
        try {
            if (conn != null) {
                if (!conn.isClosed()) {
                    conn.close();
                }
                conn = null;
            }
        } catch(Exception ex) {
            Application.log(ex);
        }
	}

    /**
     * Fails with a NullPointerException if no connection was opened; with auto-commit off, updates
     * are not committed until this runs.
     */
    public static void commit() throws Exception {
        conn.commit();
    }

    /**
     * Surrounds each fragment with a space on both sides before concatenating, so adjacent
     * fragments never merge: {"SELECT *", "FROM \"T\""} becomes " SELECT *  FROM \"T\" ". An empty
     * array gives "".
     */
    public static String prepareSql(String sql[]) {
        String r = "";
        for (String s:sql) {
            r += " "+s+" ";
        }
        return r;
    }
    
    /**
     * JDBC parameter indexes start at 1, hence i runs 1..length and reads args[i - 1]. Null binds
     * as Types.NULL; any java.util.Date becomes a Timestamp keeping milliseconds. Any failure,
     * including a null args array, is logged and null is returned; the execute methods then fail
     * on that null.
     */
    public static PreparedStatement prepareStatement(String sql, Object[] args) {
        try {
            PreparedStatement stm = conn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

            for (int i = 1; i <= args.length; i++) {
                if (args[i - 1] == null) {
                    stm.setNull(i, Types.NULL);
                } else if (args[i - 1] instanceof Date) {
                    stm.setTimestamp(i, new Timestamp(((Date) args[i - 1]).getTime()));
                } else {
                    stm.setObject(i, args[i - 1]);
                }
            }
            return stm;
        } catch(Exception ex) {
            Application.log(ex);
            return null;
        }
    }

    public static ResultSet executeQuery(Collection<String> sql, Object[] args) throws Exception {
        if (SHOW_SQL) {
            for (String s:sql) {
                System.out.println(s);
            }
            System.out.println(Arrays.asList(args));
        }
        return executeQuery(sql.toArray(new String[0]), args);
    }

    protected static ResultSet executeQuery(String sql[], Object[] args) throws Exception {
        return executeQuery(prepareSql(sql), args);
    }
     
    /**
     * Logs and rethrows any failure. Closing the result set's statement releases both.
     */
    protected static ResultSet executeQuery(String sql, Object[] args) throws Exception {
        try {
            // The statement stays open here; getAll and getPrimaryKeyValues close it through
            // rs.getStatement() after reading.
            PreparedStatement stm = prepareStatement(sql, args);
            return stm.executeQuery();
        } catch(Exception ex) {
            Application.log(ex);
            throw ex;
        }
    }

    public static int executeUpdate(Collection<String> sql, Object[] args) {
        if (SHOW_SQL) {
            for (String s:sql) {
                System.out.println(s);
            }
            System.out.println(Arrays.asList(args));
        }
        return executeUpdate(sql.toArray(new String[0]), args);
    }

    protected static int executeUpdate(String sql[], Object[] args) {
        return executeUpdate(prepareSql(sql), args);
    }

    /**
     * Returns -1 on any failure, which insert, update and delete report as false.
     */
    protected static int executeUpdate(String sql, Object[] args) {
        // try-with-resources closes the statement once the count is read. A count of 0 (no row
        // matched) still counts as success for callers testing >= 0.
        try (PreparedStatement stm = prepareStatement(sql, args)) {
            return stm.executeUpdate();            
        } catch(Exception ex) {
            Application.log(ex);
            return -1;
        }
    }

    /**
     * Top-level save: with no master the stale-child deletion phase is skipped.
     */
    public boolean save(DBEntity dbe) throws Exception {
        return save(dbe, null, -1);
    }

    /**
     * With a master, this first queries the master's own table for the key columns of row
     * indexMaster. For each returned key tuple, it looks for a value row of dbe whose whole value
     * list equals that tuple. On a match, rows of dbe's table whose columns named like the
     * master's key fields hold those values are deleted.
     */
    public boolean save(DBEntity dbe, DBEntity dbeMaster, int indexMaster) throws Exception {
        if (dbeMaster != null && indexMaster > -1) {
            List<Object[]> rows = getPrimaryKeyValues(dbeMaster, dbeMaster.getPrimaryKeyFields().toArray(new String[0]), dbeMaster.getPrimaryKeyValues(indexMaster).toArray());
            List<DBEntityValue> values = new ArrayList<>(dbe.getValues());
            for (Object[] cols : rows) {
                DBEntityValue foundValues = null;
                for (DBEntityValue v : values) {
                    if (Arrays.equals(v.getValues().toArray(), cols)) {
                        foundValues = v;
                        break;
                    }
                }
                if (foundValues != null) {
                    values.remove(foundValues);
                    if (!delete(dbe, dbeMaster.getPrimaryKeyFields().toArray(new String[0]), cols)) {
                        return false;
                    }
                }
            }
        }

        // Upsert per row. No existing key row means insert, otherwise update. Children are saved
        // after their parent row, with this entity and row index as master. The first statement
        // that fails ends the save with false.
        for (int i = 0; i < dbe.getValues().size(); i++) {
            // Each row costs one SELECT on its own key before the write. A false return leaves
            // earlier statements in the open transaction; this method neither commits nor rolls
            // back.
            List<Object[]> primaryKeyValues = getPrimaryKeyValues(dbe, dbe.getPrimaryKeyFields().toArray(new String[0]), dbe.getPrimaryKeyValues(i).toArray());
            if (primaryKeyValues.size() == 0 ? !insert(dbe, i) : !update(dbe, i)) {
                return false;
            }
            // salvar os subArrayList
            if (dbe.getValues().get(i).getChilds() != null) {
                for (DBEntity child : dbe.getValues().get(i).getChilds()) {
                    if (!save(child, dbe, i)) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Value i of the row is bound to field i, so row values must follow getFields() order. Fields
     * [ID, NAME] on table T give INSERT INTO "T" ("ID","NAME") VALUES (?,?); the separator is
     * added only while i < size, so no trailing comma appears.
     */
    public boolean insert(DBEntity dbe, int index) {
        String fieldList = "";
        String paramList = "";
        List valueList = new ArrayList();
        int i = 0;
        for (String field : dbe.getFields()) {
            fieldList += SIGNAL_FIELD+field+SIGNAL_FIELD;
            paramList += "?";
            valueList.add(dbe.getValues().get(index).getValues().get(i));
            i++;
            if (i < dbe.getFields().size()) {
                fieldList += ",";
                paramList += ",";
            }
        }
        List<String> sql = new ArrayList<>();
        sql.add("INSERT INTO " + SIGNAL_FIELD + dbe.getTableName() + SIGNAL_FIELD);
        sql.add("(" +fieldList+ ")");
        sql.add("VALUES");
        sql.add("(" +paramList+ ")");
        return executeUpdate(sql, valueList.toArray()) >= 0;
    }

    /**
     * Every field is set, key fields included, and key values are looked up by indexOf in
     * getFields. Fields [ID, NAME] with key [ID] give SET "ID" = ?, "NAME" = ? WHERE "ID" = ? and
     * arguments [id, name, id]. A key field missing from getFields makes get(-1) throw before any
     * SQL runs.
     */
    public boolean update(DBEntity dbe, int index) {
        List<String> sql = new ArrayList<>();
        List valueList = new ArrayList();
        sql.add("UPDATE " + SIGNAL_FIELD + dbe.getTableName() + SIGNAL_FIELD + " SET");
        int i = 0;
        for (String field : dbe.getFields()) {
            String l = "    " + SIGNAL_FIELD + field + SIGNAL_FIELD + " = ?";
            valueList.add(dbe.getValues().get(index).getValues().get(i));
            i++;
            if (i < dbe.getFields().size()) {
                l += ",";
            }
            sql.add(l);
        }
        sql.add("WHERE");
        i = 0;
        for (String field : dbe.getPrimaryKeyFields()) {
            String l = "    " + SIGNAL_FIELD + field + SIGNAL_FIELD + " = ?";
            valueList.add(dbe.getValues().get(index).getValues().get(dbe.getFields().indexOf(field)));
            i++;
            if (i < dbe.getPrimaryKeyFields().size()) {
                l += " AND ";
            }
            sql.add(l);
        }

        return executeUpdate(sql, valueList.toArray()) >= 0;
    }

    /**
     * Deletes row by row using each row's own key values and stops at the first failed statement.
     */
    public boolean delete(DBEntity dbe) throws Exception {
        for (int i = 0; i < dbe.getValues().size(); i++) {
            if (!delete(dbe, dbe.getPrimaryKeyFields().toArray(new String[0]), dbe.getPrimaryKeyValues(i).toArray())) {
                return false;
            }
        }
        return true;
    }

    /**
     * filterValues must match filterFields in length and order; conditions are joined with AND.
     */
    public boolean delete(DBEntity dbe, String filterFields[], Object[] filterValues) throws Exception {
        List<String> sql = new ArrayList<>();
        sql.add("DELETE FROM " + SIGNAL_FIELD + dbe.getTableName() + SIGNAL_FIELD);
        sql.add("WHERE");
        int i = 0;
        for (String field : filterFields) {
            String l = "    " + SIGNAL_FIELD + field + SIGNAL_FIELD + " = ?";
            i++;
            if (i < filterFields.length) {
                l += " AND ";
            }
            sql.add(l);
        }

        return executeUpdate(sql, filterValues) >= 0;
    }

    /**
     * Columns are read by field name, so the SQL must return every field of dbe. The template's
     * first row supplies child templates for every fetched row. Each child is loaded by filtering
     * on the parent's key field names with this row's key values, while the outer result set stays
     * open on the same connection. Rows without children get an empty list, not null. The result
     * is a fresh DBEntity with copied field lists; template rows are not kept.
     */
    public DBEntity getAll(DBEntity dbe, List<String> sql, Object[] filterValues) throws Exception {
        ResultSet rs = executeQuery(sql, filterValues);
        List<DBEntityValue> entityValues = new ArrayList<>();
        while (rs.next()) {
            List values = new ArrayList();
            for (String f : dbe.getFields()) {
                values.add(rs.getObject(f));
            }
            DBEntityValue v = new DBEntityValue();
            v.setValues(values);
            List<DBEntity> childs = new ArrayList<>();
            if (dbe.getValues() != null && dbe.getValues().size() > 0 && dbe.getValues().get(0).getChilds() != null) {
                for (DBEntity child : dbe.getValues().get(0).getChilds()) {
                    List childFilterValues = new ArrayList();
                    for (String f : dbe.getPrimaryKeyFields()) {
                        childFilterValues.add(v.getValues().get(dbe.getFields().indexOf(f)));
                    }
                    childs.add(getAll(child, dbe.getPrimaryKeyFields().toArray(new String[0]), childFilterValues.toArray()));
                }
            }
            v.setChilds(childs);
            entityValues.add(v);
        }
        rs.getStatement().close();

        DBEntity rDbe = new DBEntity();
        rDbe.setTableName(dbe.getTableName());
        rDbe.setFields(new ArrayList<>(dbe.getFields()));
        rDbe.setPrimaryKeyFields(new ArrayList<>(dbe.getPrimaryKeyFields()));
        rDbe.setValues(entityValues);
        return rDbe;
    }

    /**
     * Filter fields ["P"] give SELECT * FROM "T" WHERE "P" = ? ORDER BY "P"; with no filters the
     * rows are ordered by primary key instead. Pass an empty array rather than null when there are
     * no filters, since both arrays are read for their length.
     */
    public DBEntity getAll(DBEntity dbe, String filterFields[], Object[] filterValues) throws Exception {
        List<String> sql = new ArrayList<>();
        sql.add("SELECT *");
        sql.add("FROM " + SIGNAL_FIELD + dbe.getTableName() + SIGNAL_FIELD);
        if (filterFields.length > 0) {
            sql.add("WHERE");
            int i = 0;
            for (String f : filterFields) {
                String l = "    " + SIGNAL_FIELD + f + SIGNAL_FIELD + " = ?";
                i++;
                if (i < filterFields.length) {
                    l += " AND ";
                }
                sql.add(l);
            }
        }
        if (filterFields.length > 0) {
            sql.add("ORDER BY");
            int i = 0;
            for (String f : filterFields) {
                String l = "    " + SIGNAL_FIELD + f + SIGNAL_FIELD;
                i++;
                if (i < filterFields.length) {
                    l += ",";
                }
                sql.add(l);
            }
        } else {
            sql.add("ORDER BY");
            int i = 0;
            for (String f : dbe.getPrimaryKeyFields()) {
                String l = "    " + SIGNAL_FIELD + f + SIGNAL_FIELD;
                i++;
                if (i < dbe.getPrimaryKeyFields().size()) {
                    l += ",";
                }
                sql.add(l);
            }
        }

        return getAll(dbe, sql, filterValues);
    }

    /**
     * Selects only key columns, optionally filtered, ordered by key. Each row comes back as an
     * Object[] in key field order; an empty list means no match, which save uses to choose insert
     * over update.
     */
    public List<Object[]> getPrimaryKeyValues(DBEntity dbe, String filterFields[], Object[] filterValues) throws Exception {
        List<String> sql = new ArrayList<>();
        sql.add("SELECT");
        int i = 0;
        for (String f : dbe.getPrimaryKeyFields()) {
            String l = "    " + SIGNAL_FIELD + f + SIGNAL_FIELD;
            i++;
            if (i < dbe.getPrimaryKeyFields().size()) {
                l += ",";
            }
            sql.add(l);
        }
        sql.add("FROM " + SIGNAL_FIELD + dbe.getTableName() + SIGNAL_FIELD);

        if (filterFields.length > 0) {
            sql.add("WHERE");
            i = 0;
            for (String f : filterFields) {
                String l = "    " + SIGNAL_FIELD + f + SIGNAL_FIELD + " = ?";
                i++;
                if (i < filterFields.length) {
                    l += " AND ";
                }
                sql.add(l);
            }
        }

        sql.add("ORDER BY");
        i = 0;
        for (String f : dbe.getPrimaryKeyFields()) {
            String l = "    " + SIGNAL_FIELD + f + SIGNAL_FIELD;
            i++;
            if (i < dbe.getPrimaryKeyFields().size()) {
                l += ",";
            }
            sql.add(l);
        }
        ResultSet rs = executeQuery(sql, filterValues);
        List<Object[]> rows = new ArrayList<>();
        while (rs.next()) {
            List cols = new ArrayList();
            for (String f : dbe.getPrimaryKeyFields()) {
                cols.add(rs.getObject(f));
            }
            rows.add(cols.toArray());
        }
        rs.getStatement().close();
        return rows;
    }

}
