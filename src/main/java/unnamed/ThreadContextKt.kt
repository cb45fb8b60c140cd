/*
 * Saves and restores per-thread values for every ThreadContextElement in a coroutine context.
 * updateThreadContext returns a token: ZERO_STATE when the context has none, a ThreadState of
 * stored old values when it has several, or the single element's own old value.
 * restoreThreadContext must get that token with the same context, and it undoes the change in the
 * matching way.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

private val ZERO_STATE = Symbol("ZERO")
private val COUNT_ALL = CountReducer
private val FIND_ELEMENT = FindElementReducer
private val UPDATE_STATE = UpdateStateReducer
private val RESTORE_STATE = RestoreStateReducer


internal fun countAll(context: CoroutineContext): Any =
    context.fold(0, COUNT_ALL)!!

internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A caller may pass an earlier countAll result as oldState, which skips the counting fold.
    val elements = oldState ?: countAll(context)
    if (elements == 0) return ZERO_STATE
    if (elements is Int) return context.fold(ThreadState(context, elements), UPDATE_STATE)
    @Suppress("UNCHECKED_CAST")
    return (elements as ThreadContextElement<Any?>).updateThreadContext(context)
}


internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === ZERO_STATE) return
    if (oldState is ThreadState) {
        // rewind the saved states before handing them back to each element
        oldState.rewind()
        context.fold(oldState, RESTORE_STATE)
    }
    else {
        @Suppress("UNCHECKED_CAST")
        (context.fold(null, FIND_ELEMENT) as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
    }
}
