/*
 * Abstract builder that stores its data once at construction and lets subclasses build a router.
 */
package com.pelleza.ribs;

public abstract class ComponentBuilder<R extends Router<?, ?, ?>, D> {

    public final D data;

    public ComponentBuilder(final D data) {
        this.data = data;
    }

    public final D getData() {
        return data;
    }

    public abstract R build();
}
