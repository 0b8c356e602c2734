package comparators

typealias ChannelOrderComparator = app.sorting.ChannelOrderComparator
