/*
 * Hook that Logger passes each logged value to, when one is assigned.
 */
package by.renvitro.parser

interface CustomLogger {
    fun lol(o: Any?)
}
