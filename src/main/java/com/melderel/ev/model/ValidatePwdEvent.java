/*
 * Holds one password-check result as a string, set once by the constructor and read through the
 * getter. The BREAK_* constants and PASS_CHECK name the result values this class defines.
 */
package com.melderel.ev.model;

public class ValidatePwdEvent {
    private String passwordValidationResult;

    public static final String BREAK_MINLENGTH = "BREAK_MINLENGTH";
    public static final String BREAK_MAXLENGTH = "BREAK_MAXLENGTH";
    public static final String BREAK_TYPECOUNT = "BREAK_TYPECOUNT";
    public static final String BREAK_SPECIALCHARS = "BREAK_SPECIALCHARS";
    public static final String PASS_CHECK = "PASS_CHECK";

    public String getPasswordValidationResult() {
        return passwordValidationResult;
    }

    public ValidatePwdEvent(String passwordValidationResult) {
        this.passwordValidationResult = passwordValidationResult;
    }
}
