package com.calravio.xmatisse.internal.entity;

/**
 * Why an item can not be selected; a {@link com.calravio.xmatisse.filter.Filter} returns it with
 * the message shown to the user.
 */
public class IncapableCause {

    private final String mMessage;

    public IncapableCause(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
