/*
 * Names four OkHttp HttpLoggingInterceptor levels, one constant per level with the same name, and
 * exposes each constant's level both as a public final field and through getLevel().
 */
package com.pelleza.networking;

import okhttp3.logging.HttpLoggingInterceptor;

public enum HttpLogLevel {
    NONE(HttpLoggingInterceptor.Level.NONE),
    BASIC(HttpLoggingInterceptor.Level.BASIC),
    HEADERS(HttpLoggingInterceptor.Level.HEADERS),
    BODY(HttpLoggingInterceptor.Level.BODY);
    
    public final HttpLoggingInterceptor.Level level;

    private HttpLogLevel(HttpLoggingInterceptor.Level level) {
        this.level = level;
    }

    public final HttpLoggingInterceptor.Level getLevel() {
        return this.level;
    }
}
