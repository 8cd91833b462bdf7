// Stand-in for the cloning framework's metadata of a config property (JAXB bean).
package oracle.as.t2p.model.jaxb.moveplan;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class ItemMetadata {

    private DataType dataType;
    private boolean password;
    private DataScope scope;

    public DataType getDataType() { return dataType; }

    public void setDataType(DataType dataType) { this.dataType = dataType; }

    public boolean isPassword() { return password; }

    public void setPassword(boolean password) { this.password = password; }

    public DataScope getScope() { return scope; }

    public void setScope(DataScope scope) { this.scope = scope; }
}
