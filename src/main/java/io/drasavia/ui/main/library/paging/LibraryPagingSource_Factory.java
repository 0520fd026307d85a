/*
 * Builds LibraryPagingSource objects from three providers: an API path, an order string, and a
 * listener that takes an Integer. The constructor and create only keep the providers. Each get
 * resolves them at call time, casts them, and passes them to newInstance, which calls the source's
 * constructor.
 */
package io.drasavia.ui.main.library.paging;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LibraryPagingSource_Factory implements Provider {
    private final Provider apiPathProvider;
    private final Provider contentCountListenerProvider;
    private final Provider orderProvider;

    /**
     * Arguments arrive as path, order, then listener, unlike the field declaration order; create
     * matches this sequence.
     */
    public LibraryPagingSource_Factory(Provider apiPathProvider, Provider orderProvider, Provider contentCountListenerProvider) {
        this.apiPathProvider = apiPathProvider;
        this.orderProvider = orderProvider;
        this.contentCountListenerProvider = contentCountListenerProvider;
    }

    @Override
    public LibraryPagingSource get() {
        // Each provider is read anew on every call, so two calls may build sources with different
        // values. Wrong types fail at these casts with ClassCastException.
        return newInstance((String) this.apiPathProvider.get(), (String) this.orderProvider.get(), (Function1) this.contentCountListenerProvider.get());
    }

    public static LibraryPagingSource_Factory create(Provider apiPathProvider, Provider orderProvider, Provider contentCountListenerProvider) {
        return new LibraryPagingSource_Factory(apiPathProvider, orderProvider, contentCountListenerProvider);
    }

    public static LibraryPagingSource newInstance(String apiPath, String order, Function1<? super Integer, Unit> contentCountListener) {
        return new LibraryPagingSource(apiPath, order, contentCountListener);
    }
}
