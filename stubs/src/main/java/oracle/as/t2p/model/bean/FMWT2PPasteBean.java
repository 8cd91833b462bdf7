// Stand-in for the cloning framework's bean handed to every paste phase.
package oracle.as.t2p.model.bean;

import oracle.as.t2p.model.jaxb.moveplan.MovePlan;

public class FMWT2PPasteBean {

    private final PasteArgumentBean pasteArgumentBean;
    private final MovePlan movePlan;

    public FMWT2PPasteBean(PasteArgumentBean pasteArgumentBean, MovePlan movePlan) {
        this.pasteArgumentBean = pasteArgumentBean;
        this.movePlan = movePlan;
    }

    public PasteArgumentBean getPasteArgumentBean() { return pasteArgumentBean; }

    public MovePlan getMovePlan() { return movePlan; }
}
