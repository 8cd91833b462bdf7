// Stand-in for the cloning framework's move plan config property (JAXB bean).
package oracle.as.t2p.model.jaxb.moveplan;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class ConfigProperty {

    private String name;
    private String description;
    private String value;
    private ItemMetadata itemMetadata;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public String getValue() { return value; }

    public void setValue(String value) { this.value = value; }

    public ItemMetadata getItemMetadata() { return itemMetadata; }

    public void setItemMetadata(ItemMetadata itemMetadata) { this.itemMetadata = itemMetadata; }
}
