/*
 * Saves and restores the thread-local state of each ThreadContextElement in a coroutine context
 * around code run on a thread. updateThreadContext sets every such element on the current thread
 * and returns a token for the old state: a sentinel when there are none, the one element's old
 * value when there is one, or a ThreadState holding each element and its old value when there are
 * several. restoreThreadContext takes that token and puts back the old values, so each restore
 * call must get exactly what the matching update returned.
 */
package app.coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@JvmField
internal val NO_THREAD_ELEMENTS: Any = Symbol("NO_THREAD_ELEMENTS")

internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState skips the count and is used as the count or element. Otherwise the fold
    // gives 0 for no elements, the element itself for one, and an Int of at least 2 for more. With
    // three elements: 0, then E1, then 2 (E1 is not an Int, so 1+1), then 3.
    val countOrElement = oldState ?: context.fold(0) { count, element ->
        if (element is ThreadContextElement<*>) {
            (count as? Int ?: 1).let { if (it == 0) element else it + 1 }
        } else {
            count
        }
    }

    @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
    return when (countOrElement) {
        0 -> {
            NO_THREAD_ELEMENTS
        }

        is Int -> {
            // Old values and elements are stored in the same slots in context order, so restore
            // can pair them by index.
            context.fold(ThreadState(context, countOrElement)) { state, element ->
                if (element is ThreadContextElement<*>) {
                    val oldValue = element.updateThreadContext(state.context)
                    state.values[state.index] = oldValue
                    state.elements[state.index] = element as ThreadContextElement<Any?>
                    state.index++
                }

                state
            }
        }

        else -> {
            (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
        }
    }
}

@Suppress("MemberVisibilityCanBePrivate")
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    when {
        oldState === NO_THREAD_ELEMENTS -> return
        oldState is ThreadState -> { // slow-path
            // Undoes the elements in reverse order, so the first element set is the last one
            // restored.
            for (i in oldState.elements.indices.reversed())
                oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
        }
        else -> { // fast-path
            // Here oldState is the single element's old value; the fold finds the first
            // ThreadContextElement, which is the only one the context holds.
            @Suppress("UNCHECKED_CAST")
            val element = context.fold<ThreadContextElement<Any?>?>(null) { found, element ->
                found ?: (element as? ThreadContextElement<Any?>)
            } as ThreadContextElement<Any?>
            element.restoreThreadContext(context, oldState)
        }
    }
}
