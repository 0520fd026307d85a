/*
 * Interface with no methods, implemented by home model types such as HomeModelEmpty.
 */
package io.drasavia.ui.screens.home.model;

public interface HomeModelType {
}
