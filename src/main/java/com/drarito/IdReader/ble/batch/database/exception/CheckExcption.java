/*
 * Unchecked exception for the database layer; each constructor only passes a message, a cause or
 * both to RuntimeException, so callers never need to declare it.
 */
package com.drarito.IdReader.ble.batch.database.exception;

public class CheckExcption extends RuntimeException {
    private static final long serialVersionUID = 409746655014305330L;

    public CheckExcption() {}

    public CheckExcption(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public CheckExcption(String detailMessage) {
        super(detailMessage);
    }

    public CheckExcption(Throwable throwable) {
        super(throwable);
    }
}
