/*
 * Holds directory path templates in the nested Path class; every value begins with the literal
 * {app_path} token followed by backslash-separated subfolder names, for example
 * {app_path}\res\img.
 */
package elite.core.lib;

public class Constants {

    public static class Path {

        public static final String BINARY = "{app_path}\\bin";
        public static final String LIBRARY = "{app_path}\\lib";
        public static final String CONFIG = "{app_path}\\cnf";
        public static final String RESOURCE = "{app_path}\\res";
        public static final String RESOURCE__IMG = "{app_path}\\res\\img";
        public static final String LOG = "{app_path}\\log";
        public static final String FILE = "{app_path}\\fil";
        public static final String TEMPORARY = "{app_path}\\tmp";
    }
}
