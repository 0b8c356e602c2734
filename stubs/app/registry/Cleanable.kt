// Stands in for an unidentified library interface of the R8-merged SwitchDispatcher (no member of its
// own is left).
package app.registry

interface Cleanable
