/*
 * Sets a child's presenter field to the given parent, replacing any presenter it held.
 */
package com.pelleza.ribs;

public final class ParentLinker {

    public static <R extends Router<R, C, I>, C extends Component<R, C, I>, I extends Interactor<R, C, I>, P extends Presenter<?>>
    void linkParent(final PresenterInteractor<R, C, I, P> child, final P parent) {
        child.presenter = parent;
    }

}
