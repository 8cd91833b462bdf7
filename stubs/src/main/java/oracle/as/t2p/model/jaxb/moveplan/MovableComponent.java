// Stand-in for the cloning framework's move plan component (JAXB bean).
package oracle.as.t2p.model.jaxb.moveplan;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class MovableComponent {

    private String componentName;
    private String componentType;
    private String description;
    private String version;
    private MoveDescriptor moveDescriptor;
    private List<MovableComponent> movableComponent = new ArrayList<MovableComponent>();

    public String getComponentName() { return componentName; }

    public void setComponentName(String componentName) { this.componentName = componentName; }

    public String getComponentType() { return componentType; }

    public void setComponentType(String componentType) { this.componentType = componentType; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public String getVersion() { return version; }

    public void setVersion(String version) { this.version = version; }

    public MoveDescriptor getMoveDescriptor() { return moveDescriptor; }

    public void setMoveDescriptor(MoveDescriptor moveDescriptor) { this.moveDescriptor = moveDescriptor; }

    // The child components, a live list
    public List<MovableComponent> getMovableComponent() { return movableComponent; }
}
