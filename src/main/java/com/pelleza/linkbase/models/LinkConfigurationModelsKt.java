/*
 * Holds fixed lists of token type names and environment names, exposed as public static fields and
 * through getters that return those same list objects.
 */
package com.pelleza.linkbase.models;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Known token types and environments for link configuration.
 */
public final class LinkConfigurationModelsKt {

    /**
     * Six entries, kept in the order passed to listOf.
     */
    public static final List<String> tokenTypes = CollectionsKt.listOf("access", "public", "processor", "assets", "consumeritem", "a");
    public static final List<String> environments = CollectionsKt.listOf("production", "development", "sandbox");

    /**
     * Returns the field itself, not a copy, so every caller shares one list.
     */
    public static final List<String> getTokenTypes() {
        return tokenTypes;
    }

    public static final List<String> getEnvironments() {
        return environments;
    }
}
