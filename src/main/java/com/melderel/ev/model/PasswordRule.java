/*
 * Plain holder of a password policy: a length range, a type code and a string of special
 * characters. Only the length bounds have getters; type and special can only be set.
 */
package com.melderel.ev.model;

/**
 * The server's password policy as cached in SystemCache.
 */
public class PasswordRule {

    private int minLength;
    private int maxLength;
    private int type;
    private String special;

    public int getMinLength() {
        return minLength;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSpecial(String special) {
        this.special = special;
    }
}
