// Stand-in for the cloning framework's password file reader.
package oracle.as.clone.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class PasswordUtil {

    /**
     * Returns the first line of the file, or null when the file cannot be read or that line is
     * empty. A null charsetName reads the file as UTF-8.
     */
    public static String extractPasswordFromFile(String file, String charsetName) {
        Charset charset = null == charsetName ? StandardCharsets.UTF_8 : Charset.forName(charsetName);
        try (BufferedReader reader = Files.newBufferedReader(Paths.get(file), charset)) {
            String password = reader.readLine();
            return StringUtil.isEmpty(password) ? null : password;
        } catch (IOException e) {
            return null;
        }
    }
}
