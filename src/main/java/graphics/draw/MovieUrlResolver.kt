package graphics.draw

typealias MovieUrlResolver = provider.ValueProvider
