/*
 * Empty entry-point interface for the compose activity, with no members.
 */
package io.drasavia.ui.compose.activity;

public interface ComposeActivityEntryPoint {
}
