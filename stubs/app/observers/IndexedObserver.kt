// Stands in for an R8-merged observer class of an unidentified library (not served): kind 1 observes for
// its owner.
package app.observers

class IndexedObserver(val kind: Int, val owner: Any?)
