package io.drasavia.model

class ExternalIdpItem
