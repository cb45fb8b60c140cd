/*
 * Folds a coroutine context, starting from 0, into either its only thread-context element or the
 * count of such elements.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object CountReducer : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(countOrElement: Any?, element: CoroutineContext.Element): Any? {
        return when {
            element !is ThreadContextElement<*> -> countOrElement
            else -> {
                // An element held from an earlier step is not an Int, so it counts as 1: a second
                // element gives 2, a third gives 3.
                val count = countOrElement as? Int ?: 1
                if (count == 0) element else count + 1
            }
        }
    }
}
