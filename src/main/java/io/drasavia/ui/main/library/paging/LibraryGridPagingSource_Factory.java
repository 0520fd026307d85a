/*
 * Builds LibraryGridPagingSource objects from four providers: an API path, an order string, and
 * two listeners that take an Integer. The constructor and create only store the providers. Each
 * get asks every provider for a value at that moment and passes the results to newInstance, which
 * calls the source's constructor.
 */
package io.drasavia.ui.main.library.paging;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LibraryGridPagingSource_Factory implements Provider {
    private final Provider apiPathProvider;
    private final Provider contentCountListenerProvider;
    private final Provider itemRedarwListenerProvider;
    private final Provider orderProvider;

    /**
     * Arguments arrive as path, order, count listener, then redraw listener. This order differs
     * from the field declaration order, and create and newInstance must keep the same sequence.
     */
    public LibraryGridPagingSource_Factory(Provider apiPathProvider, Provider orderProvider, Provider contentCountListenerProvider, Provider itemRedarwListenerProvider) {
        this.apiPathProvider = apiPathProvider;
        this.orderProvider = orderProvider;
        this.contentCountListenerProvider = contentCountListenerProvider;
        this.itemRedarwListenerProvider = itemRedarwListenerProvider;
    }

    @Override
    public LibraryGridPagingSource get() {
        // Because the providers are raw, their types are checked only by these casts. A provider
        // that yields the wrong type throws ClassCastException here; a null passes the casts
        // unchanged.
        return newInstance((String) this.apiPathProvider.get(), (String) this.orderProvider.get(), (Function1) this.contentCountListenerProvider.get(), (Function1) this.itemRedarwListenerProvider.get());
    }

    public static LibraryGridPagingSource_Factory create(Provider apiPathProvider, Provider orderProvider, Provider contentCountListenerProvider, Provider itemRedarwListenerProvider) {
        return new LibraryGridPagingSource_Factory(apiPathProvider, orderProvider, contentCountListenerProvider, itemRedarwListenerProvider);
    }

    /**
     * Builds a source directly from already-resolved values, skipping the providers; both
     * listeners are Kotlin one-argument functions returning Unit.
     */
    public static LibraryGridPagingSource newInstance(String apiPath, String order, Function1<? super Integer, Unit> contentCountListener, Function1<? super Integer, Unit> itemRedarwListener) {
        return new LibraryGridPagingSource(apiPath, order, contentCountListener, itemRedarwListener);
    }
}
