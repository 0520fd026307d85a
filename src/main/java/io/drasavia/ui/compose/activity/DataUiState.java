package io.drasavia.ui.compose.activity;

/**
 * The state of a data request's screen: DataLoadingState, DataInProgress, DataSuccess or DataError.
 */
public interface DataUiState {
}
