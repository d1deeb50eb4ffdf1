package com.melderel.ev.login;

/**
 * The outcome of a login: code 0 success, 1 success with a password change required, anything
 * else an error with its message.
 */
public class LoginResultEvent {

    private final int code;
    private final String message;

    public LoginResultEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoginResultEvent{code=" + code + ", message='" + message + "'}";
    }
}
