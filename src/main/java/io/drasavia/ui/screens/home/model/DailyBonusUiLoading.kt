package io.drasavia.ui.screens.home.model

object DailyBonusUiLoading : HomeModelMarker, HomeModelType
