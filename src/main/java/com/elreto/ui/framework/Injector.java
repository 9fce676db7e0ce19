package com.elreto.ui.framework;

/**
 * Holds the application's one component; ElretoApplication builds it before any screen or service
 * is created.
 */
public final class Injector {

    private static ApplicationComponent component;

    private Injector() {
    }

    static void init(ElretoApplication application) {
        component = DaggerApplicationComponent.builder()
                .androidModule(new AndroidModule(application))
                .elretoModule(new ElretoModule())
                .build();
    }

    public static ApplicationComponent getComponent() {
        return component;
    }
}
