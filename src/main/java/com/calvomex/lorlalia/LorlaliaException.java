/*
 * Checked exception of the app that carries only a message string.
 */
package com.calvomex.lorlalia;

public class LorlaliaException extends Exception {

    private static final long serialVersionUID = 1L;

    public LorlaliaException(String msg) {
        super(msg);
    }
}
