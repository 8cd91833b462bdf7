// Stand-in for the cloning framework's paste config exception.
package oracle.as.t2p.exceptions;

public class FMWT2PPasteConfigException extends Exception {

    public FMWT2PPasteConfigException(String message) {
        super(message);
    }

    public FMWT2PPasteConfigException(Throwable cause) {
        super(cause);
    }
}
