/*
 * Provides one shared SearchModel object through a public static field.
 */
package io.drasavia.ui.search.model;

public final class SearchModelSingleton implements SearchModel {

    public static final SearchModelSingleton instance = new SearchModelSingleton();

}
