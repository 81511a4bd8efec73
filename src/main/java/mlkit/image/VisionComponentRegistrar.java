/*
 * One class plays two roles. As a component factory, create asks the container for the set of
 * a_2.a_3 components and builds an a_2 from that set. As a supplier, get returns the result of
 * create on the model manager held by ModelManagerHolder. Each role has its own static instance,
 * next to two shared dependency factories.
 */
package mlkit.image;

import component.ComponentContainer;
import component.ComponentContext;
import component.ComponentFactory;

import factories.DependencyFactory;
import factories.DependencyFactoryTwo;

import java.util.Set;

import models.ModelManagerHolder;

import registry.ComponentInterface;
import registry.ComponentOptions;
import registry.ComponentRegistry;

/**
 * Component factory for the internal vision component, also used as a supplier
 * backed by {@link ModelManagerHolder}.
 */
public final class VisionComponentRegistrar implements ComponentFactory, ComponentInterface {
    public static final VisionComponentRegistrar FACTORY_INSTANCE = new VisionComponentRegistrar();
    public static final DependencyFactory DEPENDENCY_FACTORY = new DependencyFactory();
    public static final DependencyFactoryTwo SECOND_DEPENDENCY_FACTORY = new DependencyFactoryTwo();
    public static final VisionComponentRegistrar SUPPLIER_INSTANCE = new VisionComponentRegistrar();

    @Override
    public Object get() {
        ComponentOptions options = ComponentRegistry.defaultOptions;
        return ModelManagerHolder.INSTANCE.get().create();
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        // The cast requires the container to be a ComponentContext; any other container throws
        // ClassCastException.
        Set set = ((ComponentContext) componentContainer).setOf(com.google.mlkit.vision.common.internal.a_2.a_3.class);
        return new com.google.mlkit.vision.common.internal.a_2(set);
    }
}
