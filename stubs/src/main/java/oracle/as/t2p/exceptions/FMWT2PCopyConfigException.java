// Stand-in for the cloning framework's copy config exception.
package oracle.as.t2p.exceptions;

public class FMWT2PCopyConfigException extends Exception {

    public FMWT2PCopyConfigException(String message) {
        super(message);
    }

    public FMWT2PCopyConfigException(Throwable cause) {
        super(cause);
    }
}
