// Stand-in for the cloning framework's JAXB object factory of the move plan.
package oracle.as.t2p.model.jaxb.moveplan;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public MovePlan createMovePlan() { return new MovePlan(); }

    public MovableComponent createMovableComponent() { return new MovableComponent(); }

    public MoveDescriptor createMoveDescriptor() { return new MoveDescriptor(); }

    public ConfigProperty createConfigProperty() { return new ConfigProperty(); }

    public ItemMetadata createItemMetadata() { return new ItemMetadata(); }
}
