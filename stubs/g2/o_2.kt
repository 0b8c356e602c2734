// Stands in for an unidentified compose type under its R8 name, which a merged lambda hands back as it is.
package g2

open class o_2
