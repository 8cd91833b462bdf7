// Stand-in for the cloning framework's copy config plugin base class.
package oracle.as.t2p.interfaces;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import oracle.as.t2p.exceptions.FMWT2PCopyConfigException;
import oracle.as.t2p.model.bean.FMWT2PCopyBean;
import oracle.as.t2p.model.jaxb.moveplan.MovableComponent;

public abstract class FMWT2PCopyConfig {

    // The archive folder of the running copyConfig, set by the framework
    private String archiveLocation;

    public void setArchiveLocation(String archiveLocation) {
        this.archiveLocation = archiveLocation;
    }

    public abstract void doCopyConfigValidation(FMWT2PCopyBean fmwt2pCopyBean) throws FMWT2PCopyConfigException;

    public abstract List<MovableComponent> doCopyConfig(FMWT2PCopyBean fmwt2pCopyBean) throws FMWT2PCopyConfigException;

    public abstract void doPostCopyConfig(FMWT2PCopyBean fmwt2pCopyBean) throws FMWT2PCopyConfigException;

    /**
     * Copies the file into ARCHIVE_DIR/relativeDir/.
     */
    public void addFileToRepository(String filePath, String relativeDir) throws IOException {
        File source = new File(filePath);
        File dir = new File(archiveLocation, relativeDir);
        dir.mkdirs();
        Files.copy(source.toPath(), new File(dir, source.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
