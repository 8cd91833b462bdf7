// Stand-in for the cloning framework's scope of a config property.
package oracle.as.t2p.model.jaxb.moveplan;

public enum DataScope {
    READ_WRITE
}
