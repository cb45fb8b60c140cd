/*
 * A fold step that starts from null and keeps the first thread-context element in the context;
 * elements after that one are ignored.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object FindElementReducer : Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> {
    override fun invoke(
        result: ThreadContextElement<*>?,
        element: CoroutineContext.Element
    ): ThreadContextElement<*>? {
        return result ?: element as? ThreadContextElement<*>
    }
}
