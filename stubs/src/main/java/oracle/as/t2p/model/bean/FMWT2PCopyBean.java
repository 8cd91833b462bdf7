// Stand-in for the cloning framework's bean handed to every copy phase.
package oracle.as.t2p.model.bean;

public class FMWT2PCopyBean {

    private final CopyArgumentBean copyArgumentBean;

    public FMWT2PCopyBean(CopyArgumentBean copyArgumentBean) {
        this.copyArgumentBean = copyArgumentBean;
    }

    public CopyArgumentBean getCopyArgumentBean() { return copyArgumentBean; }
}
