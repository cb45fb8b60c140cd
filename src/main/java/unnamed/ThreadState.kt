package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * The saved values of a context's thread elements, in fold order. a stores at the cursor, d takes
 * from it, and c rewinds the cursor to the start.
 */
internal class ThreadState(private val context: CoroutineContext, n: Int) {
    private val values = arrayOfNulls<Any>(n)
    private var i = 0

    fun a(value: Any?) {
        values[i++] = value
    }

    fun b(): CoroutineContext = context

    fun c() {
        i = 0
    }

    fun d(): Any? = values[i++]
}
