// Stand in for the library interfaces the R8-merged SwitchDispatcher implements that have no member of
// their own left (Dispatchable, Cleanable), as interfaces.
package app.support

interface Dispatchable
