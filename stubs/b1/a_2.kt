// Stands in for compose-material's ripple state layer (compose, not served; guess) under its R8 name: its
// alpha animation (v).
package b1

class a_2(@JvmField val v: Any)
