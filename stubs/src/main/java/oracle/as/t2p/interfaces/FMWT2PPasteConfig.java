// Stand-in for the cloning framework's paste config plugin base class.
package oracle.as.t2p.interfaces;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import oracle.as.t2p.exceptions.FMWT2PPasteConfigException;
import oracle.as.t2p.model.bean.FMWT2PPasteBean;

public abstract class FMWT2PPasteConfig {

    public abstract void doPasteConfigValidation(FMWT2PPasteBean fmwPasteBean) throws FMWT2PPasteConfigException;

    public abstract void doPrePasteConfig(FMWT2PPasteBean fmwPasteBean) throws FMWT2PPasteConfigException;

    public abstract void doPasteConfig(FMWT2PPasteBean fmwPasteBean) throws FMWT2PPasteConfigException;

    public abstract void doPostPasteConfig(FMWT2PPasteBean fmwPasteBean) throws FMWT2PPasteConfigException;

    /**
     * Copies archiveLocation/relativeDir/fileName into destDir and returns its path, or null when
     * the archive has no such file.
     */
    public String extractFileFromRepository(String archiveLocation, String relativeDir, String fileName, String destDir) throws IOException {
        File source = new File(new File(archiveLocation, relativeDir), fileName);
        if (!source.isFile()) {
            return null;
        }
        File dest = new File(destDir, fileName);
        Files.copy(source.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return dest.getPath();
    }
}
