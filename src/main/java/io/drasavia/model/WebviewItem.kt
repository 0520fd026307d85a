package io.drasavia.model

class WebviewItem
