package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * The saved values of a context's thread elements, in fold order. store puts a value at the cursor,
 * next takes one from it, and rewind moves the cursor back to the start.
 */
internal class ThreadState(val context: CoroutineContext, n: Int) {
    private val values = arrayOfNulls<Any>(n)
    private var i = 0

    fun store(value: Any?) {
        values[i++] = value
    }

    fun rewind() {
        i = 0
    }

    fun next(): Any? = values[i++]
}
