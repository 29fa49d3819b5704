package com.obravia.connect.base.model;

/**
 * The user and password the app signs in to the AI server with.
 */
public class Credentials {
    public final String user;
    public final String password;

    public Credentials(String user, String password) {
        this.user = user;
        this.password = password;
    }
}
