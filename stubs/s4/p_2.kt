// Stands in for an unidentified media3 value (not served) built from m4.r_2 by a R8-merged function.
package s4

class p_2(val source: m4.r_2)
