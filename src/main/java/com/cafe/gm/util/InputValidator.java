package com.cafe.gm.util;

/** Checks of what the user typed before it is sent. */
public final class InputValidator {
    private InputValidator() {
    }

    /** An account is a mainland mobile number: 11 digits starting with 1. */
    public static boolean isValidAccount(String account) {
        return account != null && account.matches("1\\d{10}");
    }

    /** A password is 6 to 20 characters long. */
    public static boolean isValidPassword(CharSequence password) {
        return password.length() >= 6 && password.length() <= 20;
    }
}
