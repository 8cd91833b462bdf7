// Stand-in for the cloning framework's data type of a config property.
package oracle.as.t2p.model.jaxb.moveplan;

public enum DataType {
    STRING
}
