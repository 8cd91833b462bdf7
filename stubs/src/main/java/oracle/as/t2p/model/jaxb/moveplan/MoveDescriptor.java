// Stand-in for the cloning framework's move descriptor of a component (JAXB bean).
package oracle.as.t2p.model.jaxb.moveplan;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class MoveDescriptor {

    private List<ConfigProperty> configProperty = new ArrayList<ConfigProperty>();

    // The config properties, a live list
    public List<ConfigProperty> getConfigProperty() { return configProperty; }
}
