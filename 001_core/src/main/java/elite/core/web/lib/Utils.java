/*
 * Builds an HTML link list from [label, href] pairs for the current request.
 */
package elite.core.web.lib;

import javax.servlet.http.HttpServletRequest;

public class Utils {

    public static String buildNav(String[][] items, HttpServletRequest req) {
        String ret = "<ul>";

        for(String[] i : items) {
            String css = "";
            // Case-insensitive substring test: servlet path /admin/Users contains href users, so
            // that link gets class selected.
            if (req.getServletPath().toLowerCase().contains(i[1].toLowerCase())) {
                css = "selected";
            }
            ret += "<li><a href='"+i[1]+"' class='"+css+"'>"+i[0]+"</a></li>";
        }

        ret += "</ul>";
        return ret;
    }
}
