package unnamed

/**
 * A marker object; toString gives its name.
 */
internal class Symbol(private val name: String) {
    override fun toString(): String = name
}
