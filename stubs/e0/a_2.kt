// Stands in for a compose-material ripple node (compose, not served; guess) under its R8 name: the
// interaction source it follows (J).
package e0

class a_2(@JvmField val J: v.f_2)
