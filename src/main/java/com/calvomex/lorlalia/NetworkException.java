package com.calvomex.lorlalia;

/** A download from the car model server failed (bad URL or an IO error). */
public class NetworkException extends Exception {
    public NetworkException(String message) {
        super(message);
    }
}
