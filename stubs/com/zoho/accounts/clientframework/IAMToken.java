// Stand-in for the help desk's sign-in library (com.zoho.accounts.clientframework): an OAuth token.
package com.zoho.accounts.clientframework;

public class IAMToken {
    private final String token;

    public IAMToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
