// Stand-in for the server's reference to a service bus resource: its type and path.
package com.bea.wli.config;

import java.io.Serializable;
import java.util.Objects;

public class Ref implements Serializable {

    // Stands for the whole domain: every ref is under it
    public static final Ref DOMAIN = new Ref("Domain", "");

    private final String typeId;
    private final String path;

    public Ref(String typeId, String path) {
        this.typeId = typeId;
        this.path = path;
    }

    // Reads the form that toString writes, PATH.TYPE, as in the domain's osb/ folder
    public static Ref parse(String name) {
        int dot = name.lastIndexOf('.');
        return new Ref(name.substring(dot + 1), name.substring(0, dot));
    }

    public String getTypeId() { return typeId; }

    public String getPath() { return path; }

    // Whether this ref is the given one's or lies below it
    public boolean isUnder(Ref root) {
        return root.path.isEmpty() || path.startsWith(root.path + "/") || equals(root);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Ref && ((Ref) o).typeId.equals(typeId) && ((Ref) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(typeId, path);
    }

    @Override
    public String toString() {
        return path + "." + typeId;
    }
}
