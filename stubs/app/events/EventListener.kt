// Stands in for an unidentified library interface of the R8-merged AppSettingsProvider (no member of
// its own is left).
package app.events

interface EventListener
