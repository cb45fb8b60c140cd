/*
 * A fold step that passes each thread-context element, in context order, the next saved value from
 * ThreadState so that element can restore its thread state.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object RestoreStateReducer : Function2<ThreadState, CoroutineContext.Element, ThreadState> {
    override fun invoke(
        state: ThreadState,
        element: CoroutineContext.Element
    ): ThreadState {
        if (element is ThreadContextElement<*>) {
            @Suppress("UNCHECKED_CAST")
            (element as ThreadContextElement<Any?>).restoreThreadContext(state.context, state.next())
        }
        return state
    }
}
