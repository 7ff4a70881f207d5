// Stand-in for the help desk's sign-in library (com.zoho.accounts.clientframework): why a token fetch failed.
package com.zoho.accounts.clientframework;

public enum IAMErrorCodes {
    no_user("No user is signed in"),
    invalid_user_token("The user token was not accepted"),
    network_error("The sign-in server could not be reached");

    private final String description;

    IAMErrorCodes(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
