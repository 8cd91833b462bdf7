// Stand-in for the server's service bus configuration MBean, of the core or of a session.
package com.bea.wli.sb.management.configuration;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.customization.Customization;
import com.bea.wli.config.resource.ResourceQuery;

public interface ALSBConfigurationMBean {

    public static final String TYPE = ALSBConfigurationMBean.class.getName();

    // The refs of the query's type
    Set<Ref> getRefs(ResourceQuery query) throws NotFoundException;

    // Every ref under the given one; Ref.DOMAIN gives all
    Set<Ref> getRefs(Ref root);

    // A jar of those resources, its entries encrypted when a passphrase is given
    byte[] export(Collection<Ref> refs, boolean includeDependencies, String passphrase) throws Exception;

    // Sets each customization's values on its ref
    void customize(List<Customization> customizations) throws NotFoundException;
}
