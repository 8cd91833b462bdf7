// Stand-in for the cloning framework's constants.
package oracle.as.clone.common;

public interface CloningConstants {

    // The JVM's temp folder
    public static final String TEMP_LOCATION = System.getProperty("java.io.tmpdir");
}
