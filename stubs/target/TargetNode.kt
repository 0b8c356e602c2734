// Stands in for a compose-ui node (compose, not served) that performs accessibility-style actions and
// can be refreshed; it keeps the actions asked of it.
package target

open class TargetNode {
    val performedActions = ArrayList<Int>()
    var refreshCount = 0

    fun performAction(action: Int): Boolean = performedActions.add(action)

    fun refresh() {
        refreshCount++
    }
}
