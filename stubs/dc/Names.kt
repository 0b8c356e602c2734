// Guava's Function and Supplier (served) under the names R8 gave the copies media3 carries.
package dc

typealias e_2 = com.google.common.base.Function<Any?, Any?>

typealias l_2 = com.google.common.base.Supplier<Any?>
