package il.co.solledex.wcl.utils

interface Logger {

    /**
     * The only abstract member, so every implementer must supply a prefix.
     */
    val loggerPrefix: String

    // No-op by default; implementers override to emit logs.
    fun log(log: String) {
    }

    fun logError(log: String) {
    }
}
