/*
 * Builds LibraryViewModel objects from four providers: page size, API path, order, and an
 * Integer-taking listener. The constructor and create only store the providers. Each get resolves
 * all four at call time and hands them to newInstance, which forwards them to the view model's
 * constructor.
 */
package io.drasavia.ui.main.library.paging;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LibraryViewModel_Factory implements Provider {
    private final Provider apiPathProvider;
    private final Provider contentCountListenerProvider;
    private final Provider orderProvider;
    private final Provider pageSizeProvider;

    /**
     * pageSize comes first, then path, order and listener. create uses the same sequence, which
     * differs from the field declaration order.
     */
    public LibraryViewModel_Factory(Provider pageSizeProvider, Provider apiPathProvider, Provider orderProvider, Provider contentCountListenerProvider) {
        this.pageSizeProvider = pageSizeProvider;
        this.apiPathProvider = apiPathProvider;
        this.orderProvider = orderProvider;
        this.contentCountListenerProvider = contentCountListenerProvider;
    }

    @Override
    public LibraryViewModel get() {
        // The page size provider must yield a non-null Integer: intValue on null throws
        // NullPointerException, and a different type throws ClassCastException. The other three
        // values are cast but may be null.
        return newInstance(((Integer) this.pageSizeProvider.get()).intValue(), (String) this.apiPathProvider.get(), (String) this.orderProvider.get(), (Function1) this.contentCountListenerProvider.get());
    }

    public static LibraryViewModel_Factory create(Provider pageSizeProvider, Provider apiPathProvider, Provider orderProvider, Provider contentCountListenerProvider) {
        return new LibraryViewModel_Factory(pageSizeProvider, apiPathProvider, orderProvider, contentCountListenerProvider);
    }

    /**
     * Takes the page size as a primitive int and builds the view model directly, with no providers
     * involved.
     */
    public static LibraryViewModel newInstance(int pageSize, String apiPath, String order, Function1<? super Integer, Unit> contentCountListener) {
        return new LibraryViewModel(pageSize, apiPath, order, contentCountListener);
    }
}
