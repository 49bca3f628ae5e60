package elite.core.lib;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class Tools {

    /**
     * Loads config.properties from the CONFIG folder, with {app_path} as the working directory and
     * the backslashes as the platform's separator.
     */
    public static Properties getConfiguration() throws Exception {
        String path = Constants.Path.CONFIG.replace("{app_path}", System.getProperty("user.dir")).replace("\\", File.separator);
        Properties p = new Properties();
        FileInputStream f = new FileInputStream(path + File.separator + "config.properties");
        try {
            p.load(f);
        } finally {
            f.close();
        }
        return p;
    }

    /**
     * Declared fields of the class and of its superclasses, superclass fields first.
     */
    public static List<Field> getAllFields(Class<?> c) {
        List<Field> fields = new ArrayList<Field>();
        if (c.getSuperclass() != null) {
            fields.addAll(getAllFields(c.getSuperclass()));
        }
        fields.addAll(Arrays.asList(c.getDeclaredFields()));
        return fields;
    }

    /**
     * Returns -1 when the value is not in the array.
     */
    public static int indexOfArray(Object[] array, Object value) {
        return Arrays.asList(array).indexOf(value);
    }

    public static String onlyNumber(String txt) {
        return txt.replaceAll("[^0-9]", "");
    }

    /**
     * Keeps the digits and the decimal comma, e.g. "1.234,56" gives "1234,56".
     */
    public static String onlyFloatNumber(String txt) {
        return txt.replaceAll("[^0-9,]", "");
    }

    /**
     * Aligns the text to the right of size characters, filling the left with fill, e.g. "7", 4,
     * "0" gives "0007".
     */
    public static String padLeft(String txt, int size, String fill) {
        while (txt.length() < size) {
            txt = fill + txt;
        }
        return txt;
    }
}
