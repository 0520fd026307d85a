/*
 * Empty marker interface for search models; it declares no methods.
 */
package io.drasavia.ui.search.model;

public interface SearchModel {

}
