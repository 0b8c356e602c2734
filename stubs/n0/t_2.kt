// compose-runtime's ComposableLambdaImpl (not served) under this R8 name, pointed at its stand-in.
package n0

typealias t_2 = app.compose.LambdaHolder
