// Stand-in for the server's exception for a resource that does not exist.
package com.bea.wli.config.component;

public class NotFoundException extends Exception {

    public NotFoundException(String message) {
        super(message);
    }
}
