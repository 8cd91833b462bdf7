// Stand-in for the server's configuration MBean of an application, of the core or of a session.
package com.bea.wli.config.mbeans;

import java.util.Collection;
import java.util.Set;

import com.bea.wli.config.Ref;
import com.bea.wli.config.importexport.ImportResult;

public interface ConfigMBean {

    // Plan XML listing each ref with its values whose names are in envValueTypes
    byte[] createCustomizationFile(Set<Ref> refs, Set<String> envValueTypes) throws Exception;

    void uploadJarFile(byte[] bytes) throws Exception;

    // Puts every resource of the uploaded jar into the session; lists those it could not read
    ImportResult importUploaded(Collection<Ref> refs, boolean includeDependencies, boolean preserveEnvValues, String passphrase) throws Exception;
}
