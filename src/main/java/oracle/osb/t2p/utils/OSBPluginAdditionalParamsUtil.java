package oracle.osb.t2p.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * OSBPlugin Util class for extracting additional parameters
 * 
 */
public final class OSBPluginAdditionalParamsUtil {

	/**
	 * Extracts the value for the given additional parameter key
	 * 
	 * @param additionalParamString
	 * @param key
	 * @return String
	 */
    public static final String extractAdditionalParam(String additionalParamString, String key) {    	
    	// The whole string is parsed again on every call; a missing key or a malformed entry gives
    	// null.
    	return extractAdditionalParams(additionalParamString).get(key);
    }

    /**
     * Extracts each additional parameter passed by the caller and returns a map of key-value pair
     * 
     * @param additionalParamString
     * @return Map
     */
    public static final Map<String, String> extractAdditionalParams(String additionalParamString) {
    	// A new mutable map is returned on every call, so callers may change it freely.
    	Map<String, String> additionalParams = new HashMap<String, String>();
    	
    	// If the params are null, just return the map
    	if (null == additionalParamString) {
    		return additionalParams;
    	}
    	
    	// Split the params based on the comma delimiter
    	
    	/*
    	 * Each parameter (except the last) will have comma at the end
    	 * Each parameter will be a key value pair with = delimiter
    	 * e.g. a=b,b=c,c=d
    	 */
    	String keyValuePairs[] = additionalParamString.split(",");
    	
    	// For each parameter    	
    	for (int i = 0; i < keyValuePairs.length; i++) {
    		String keyValuePair = keyValuePairs[i];
    		
    		// split drops trailing empty strings, so "a=" gives one part and "a=b=c" gives three;
    		// both are rejected. "=b" passes with an empty key, and a repeated key keeps its last
    		// value.
    		String keyValue[] = keyValuePair.split("=");

    		// The params are not in the expected format
    		if (2 != keyValue.length) {
    			// A bad entry is logged and skipped, so the other pairs are still returned.
    			OSBPluginLoggerUtil.logInfoId(74201, new Object[] {keyValuePair});
    		}
    		
    		else {
    			// Put the key value in the map
    			additionalParams.put(keyValue[0], keyValue[1]);
    		}
    	}
    	
    	return additionalParams;
    }
    
}
