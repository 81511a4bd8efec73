/*
 * A single-method callback; the implementer decides what submit() does.
 */
package addaccount

/**
 * Told by AccountViewModel after each validation pass of the manual code form.
 */
interface AccountActions {
    fun submit()
}
