// Stands in for the unidentified library class that mode 1 of the R8-merged DispatchLambda casts to;
// nothing is read from it.
package app.dispatch

open class DispatchTarget
