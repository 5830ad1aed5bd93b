package app.spread

/** A cross-promotion item: [url] names its image under assets/spread/, [link] is the page it opens. */
data class SpreadItem(val link: String, val url: String)
