// Stand-in for the cloning framework's string helper.
package oracle.as.clone.util;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return null == s || s.isEmpty();
    }
}
