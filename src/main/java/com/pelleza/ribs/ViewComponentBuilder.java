package com.pelleza.ribs;

import android.view.ViewGroup;

public abstract class ViewComponentBuilder<R extends ViewRouter<?, ?, ?, ?>, D> extends ComponentBuilder {

    public ViewComponentBuilder(final Object data) {
        super(data);
    }

    /**
     * This method is not supported for view builders, use the buildView method instead.
     * Always throws a {@link NoSuchMethodException}, unchecked.
     */
    @Override
    public Router build() {
        // unsupportedBuild always throws
        unsupportedBuild();
        throw null;
    }

    /**
     * Builds the router and its view from the parent's view group.
     */
    public abstract R buildView(ViewGroup parentViewGroup);

    /**
     * NoSuchMethodException is checked, so it is thrown and then rethrown unchecked. That lets
     * callers use it without declaring it.
     */
    public final R unsupportedBuild() {
        try {
            throw new NoSuchMethodException(
                    "Use the build method with the parent view group parameter for view builders");
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
