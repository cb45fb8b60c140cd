/*
 * A fold step that switches each thread-context element to the context and stores the value it
 * returns in ThreadState, in fold order, for the later restore.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object UpdateStateReducer : Function2<ThreadState, CoroutineContext.Element, ThreadState> {
    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is ThreadContextElement<*>) {
            val oldValue = element.updateThreadContext(state.context)
            state.store(oldValue)
        }
        return state
    }
}
