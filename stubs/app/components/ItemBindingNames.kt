// bindingcollectionadapter2's ItemBinding (served) with its variable id and layout written b and c, as
// the R8-merged SwitchDelegate sets them.
package app.components

import me.tatarka.bindingcollectionadapter2.ItemBinding

var ItemBinding<*>.b: Int
    get() = variableId()
    set(value) {
        variableId(value)
    }

var ItemBinding<*>.c: Int
    get() = layoutRes()
    set(value) {
        layoutRes(value)
    }
