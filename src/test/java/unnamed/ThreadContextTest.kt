/*
 * Tests updateThreadContext and restoreThreadContext with ThreadLocal elements from
 * kotlinx.coroutines. A context with no such element counts 0 and leaves the thread locals alone.
 * With one or more elements, update sets each thread local to its element's value and returns what
 * restore needs to put the old values back.
 */
package unnamed

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.asContextElement
import org.junit.Assert.assertEquals
import org.junit.Test

class ThreadContextTest {
    /**
     * withInitial gives each thread local a known old value to compare against after restore.
     */
    private val first = ThreadLocal.withInitial { "old1" }
    private val second = ThreadLocal.withInitial { "old2" }

    @Test
    fun noElementLeavesTheThreadAlone() {
        val context = CoroutineName("plain")
        assertEquals(0, countAll(context))
        restoreThreadContext(context, updateThreadContext(context, null))
        assertEquals("old1", first.get())
    }

    @Test
    fun oneElementIsSetAndRestored() {
        val context = CoroutineName("one") + first.asContextElement("new1")
        val old = updateThreadContext(context, null)
        assertEquals("new1", first.get())
        restoreThreadContext(context, old)
        assertEquals("old1", first.get())
    }

    @Test
    fun severalElementsAreSetAndRestoredEach() {
        val context = first.asContextElement("new1") + second.asContextElement("new2")
        assertEquals(2, countAll(context))
        val old = updateThreadContext(context, null)
        assertEquals("new1" to "new2", first.get() to second.get())
        restoreThreadContext(context, old)
        assertEquals("old1" to "old2", first.get() to second.get())
    }
}
