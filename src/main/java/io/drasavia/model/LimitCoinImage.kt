package io.drasavia.model

class LimitCoinImage

class LimitCoinText
