// Stand-in for the cloning framework's move plan (JAXB root element).
package oracle.as.t2p.model.jaxb.moveplan;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "movePlan")
@XmlAccessorType(XmlAccessType.FIELD)
public class MovePlan {

    private MovableComponent movableComponent;

    public MovableComponent getMovableComponent() { return movableComponent; }

    public void setMovableComponent(MovableComponent movableComponent) { this.movableComponent = movableComponent; }
}
