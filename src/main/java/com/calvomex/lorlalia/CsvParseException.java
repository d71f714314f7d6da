package com.calvomex.lorlalia;

/** A CSV file for import that can't be read; the message names the line and what is wrong. */
public class CsvParseException extends Exception {
    public CsvParseException(String message) {
        super(message);
    }
}
