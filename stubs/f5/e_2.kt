// Stands in for an unidentified media3 object (not served) handed to r4.j_2 by a R8-merged supplier.
package f5

class e_2
