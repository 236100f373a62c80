/*
 * Pairs a model class with its factory; the factory is untyped, so the caller casts it before
 * invoking it.
 */
package lifecycle.viewmodel;

/**
 * Creates models of one class: factory is a kotlin Function1 from the creation extras to the model.
 */
public final class Initializer {

    public final Class modelClass;

    public final Object factory;

    public Initializer(Class modelClass, Object factory) {
        this.modelClass = modelClass;
        this.factory = factory;
    }
}
