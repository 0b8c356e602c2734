package databinding

/** The name StartActivity gives the binding of acitivty_start. */
typealias AcitivtyStartBinding = app.ui.channel.FrameBinding
