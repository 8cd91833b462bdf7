// Stand-in for the cloning framework's copyConfig arguments.
package oracle.as.t2p.model.bean;

public class CopyArgumentBean {

    private final String domainHostname;
    private final int domainPort;
    private final String domainAdminUsername;
    private final String domainPassword;
    private final String additionalParameters;

    public CopyArgumentBean(String domainHostname, int domainPort, String domainAdminUsername, String domainPassword,
            String additionalParameters) {
        this.domainHostname = domainHostname;
        this.domainPort = domainPort;
        this.domainAdminUsername = domainAdminUsername;
        this.domainPassword = domainPassword;
        this.additionalParameters = additionalParameters;
    }

    public String getDomainHostname() { return domainHostname; }

    public int getDomainPort() { return domainPort; }

    public String getDomainAdminUsername() { return domainAdminUsername; }

    public String getDomainPassword() { return domainPassword; }

    public String getAdditionalParameters() { return additionalParameters; }
}
