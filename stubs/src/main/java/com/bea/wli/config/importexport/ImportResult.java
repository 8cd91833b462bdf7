// Stand-in for the server's result of an import: the resources it could not import.
package com.bea.wli.config.importexport;

import java.io.Serializable;
import java.util.List;

import com.bea.wli.config.Ref;

public class ImportResult implements Serializable {

    private final List<Ref> failed;

    public ImportResult(List<Ref> failed) {
        this.failed = failed;
    }

    public List<Ref> getFailed() { return failed; }
}
