/*
 * Groups channels under one category; toString prints both in readable form.
 */
package app.data

data class ChannelGroup(val category: Category, val channels: List<Channel>) {
    override fun toString(): String = "Group(category=$category, channels=$channels)"
}
