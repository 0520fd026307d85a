/*
 * Builds LibraryGrigViewModel objects from five providers: page size, API path, order, and two
 * Integer-taking listeners. Construction and create only store the providers. Each get resolves
 * all five at call time and hands them to newInstance, which forwards them to the view model's
 * constructor.
 */
package io.drasavia.ui.main.library.paging;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LibraryGrigViewModel_Factory implements Provider {
    private final Provider apiPathProvider;
    private final Provider contentCountListenerProvider;
    private final Provider itemRedarwListenerProvider;
    private final Provider orderProvider;
    private final Provider pageSizeProvider;

    /**
     * pageSize comes first here, before the path, order and the two listeners. Any caller of this
     * constructor or of create must pass the providers in this sequence, not the field declaration
     * order.
     */
    public LibraryGrigViewModel_Factory(Provider pageSizeProvider, Provider apiPathProvider, Provider orderProvider, Provider contentCountListenerProvider, Provider itemRedarwListenerProvider) {
        this.pageSizeProvider = pageSizeProvider;
        this.apiPathProvider = apiPathProvider;
        this.orderProvider = orderProvider;
        this.contentCountListenerProvider = contentCountListenerProvider;
        this.itemRedarwListenerProvider = itemRedarwListenerProvider;
    }

    @Override
    public LibraryGrigViewModel get() {
        // The page size is unboxed with intValue, so a provider returning null throws
        // NullPointerException and a non-Integer throws ClassCastException. Meanwhile null strings
        // or listeners pass through to the constructor. A provider returning 20, for example,
        // reaches the constructor as the primitive int 20.
        return newInstance(((Integer) this.pageSizeProvider.get()).intValue(), (String) this.apiPathProvider.get(), (String) this.orderProvider.get(), (Function1) this.contentCountListenerProvider.get(), (Function1) this.itemRedarwListenerProvider.get());
    }

    public static LibraryGrigViewModel_Factory create(Provider pageSizeProvider, Provider apiPathProvider, Provider orderProvider, Provider contentCountListenerProvider, Provider itemRedarwListenerProvider) {
        return new LibraryGrigViewModel_Factory(pageSizeProvider, apiPathProvider, orderProvider, contentCountListenerProvider, itemRedarwListenerProvider);
    }

    /**
     * Takes an unboxed int, so callers that already hold the values can build the view model
     * without any providers.
     */
    public static LibraryGrigViewModel newInstance(int pageSize, String apiPath, String order, Function1<? super Integer, Unit> contentCountListener, Function1<? super Integer, Unit> itemRedarwListener) {
        return new LibraryGrigViewModel(pageSize, apiPath, order, contentCountListener, itemRedarwListener);
    }
}
