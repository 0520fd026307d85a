package io.drasavia.model

typealias LanguageItem = Language
