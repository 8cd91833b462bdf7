package oracle.osb.t2p.constants;

/**
 * Shared by the copy and paste sides. OSB_CONFIGURATION_JAR_EXPORT_DIR also names the plan
 * subdirectory: under configplans when copying, and next to the move plan when pasting.
 */
public interface OSBPluginConstants {
  
  //The name of this plugin and its component
  public static final String PLUGIN_COMPONENT_NAME = "OSB"; 
  
  //The description used for the user in the interview of the plugin
    public static final String PLUGIN_DESCRIPTION = "OSB specific configuration";
  
    //The type of this plugin's component - an identifying string
    public static final String PLUGIN_COMPONENT_TYPE= "OSB";
  
  //The version used by this plugin - a floating point string, e.g "1.0".
    public static final String PLUGIN_VERSION= "1.0";
  
   //The name of the parameter that points to the OSB passphrase file
  public static final String PARAMETER_PASSPHRASE_FILE = "osb.configuration.passphrase.file"; 
  
  //The name of the OSB configuration jar
  public static final String OSB_CONFIGURATION_JAR_NAME="sbconfig.jar";

 //The repository relative directory of the OSB configuration jar
  public static final String OSB_CONFIGURATION_JAR_EXPORT_DIR = "OSB";

 //The File name of the OSB configuration xml
  public static final String OSB_CONFIGURATION_FILE_NAME="osb_configuration_plan.xml";
  
   //The move plan property holding the passphrase file, its description and default value
    /**
     * The paste side looks up this move plan property through PARAMETER_PASSPHRASE_FILE, so the
     * two names must stay equal.
     */
   public static final String PASSPHRASE_PROPERTY_NAME = "osb.configuration.passphrase.file";
    public static final String PASSPHRASE_PROPERTY_DESCRIPTION = "The file containing the passphrase for importing OSB resources";
    public static final String PASSPHRASE_PROPERTY_VALUE = "";
  
}
