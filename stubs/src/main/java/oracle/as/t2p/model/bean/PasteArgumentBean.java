// Stand-in for the cloning framework's pasteConfig arguments.
package oracle.as.t2p.model.bean;

public class PasteArgumentBean {

    private final String domainHostname;
    private final int domainPort;
    private final String domainAdminUsername;
    private final String domainPassword;
    private final String archiveLocation;
    private final String movePlanLocation;

    public PasteArgumentBean(String domainHostname, int domainPort, String domainAdminUsername, String domainPassword,
            String archiveLocation, String movePlanLocation) {
        this.domainHostname = domainHostname;
        this.domainPort = domainPort;
        this.domainAdminUsername = domainAdminUsername;
        this.domainPassword = domainPassword;
        this.archiveLocation = archiveLocation;
        this.movePlanLocation = movePlanLocation;
    }

    public String getDomainHostname() { return domainHostname; }

    public int getDomainPort() { return domainPort; }

    public String getDomainAdminUsername() { return domainAdminUsername; }

    public String getDomainPassword() { return domainPassword; }

    public String getArchiveLocation() { return archiveLocation; }

    public String getMovePlanLocation() { return movePlanLocation; }
}
