package io.drasavia.model

enum class ContentType(val code: String) {
    comic("comic"),
    magazine_comic("magazine_comic"),
}
