// Stands in for compose-ui-text's ShaderBrushSpan (not served; guess) under its R8 name: the state of its
// size (i).
package f2

import compose.state.b1_2

class b_2(val i: b1_2)
