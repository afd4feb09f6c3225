/*
 * Zero-argument function interface whose invoke operator allows plain call syntax.
 */
package app.ads

interface Invoke0<out R> : Function<R> {
    operator fun invoke(): R
}
