// Stands in for compose-ui's AndroidComposeView (HostView) and the registration, node and state types
// the R8-merged ActionLambda casts to (compose, not served).
package host

import graphics.GraphicsContext

open class HostView(private val graphicsContext: GraphicsContext = GraphicsContext()) {
    fun getGraphicsContext(): GraphicsContext = graphicsContext
}

open class HostRegistration

open class HostNode

open class HostState
