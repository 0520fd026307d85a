package io.drasavia.model

class LandingPageUrl
