/*
 * Walks a parsed URL's path segments as a chain of nodes, each positioned at a segment index.
 * observe, collect and requestPermissions try to consume segments from that position and pass a
 * child node placed after them to a callback. Children share the parent's values list, so values
 * posted anywhere accumulate in one list readable from the root. When a child reports a match, the
 * parent marks itself matched and dead, and later attempts on it do nothing. fetch reads query
 * parameters without moving the position.
 */
package app.navigation.di

import okhttp3.HttpUrl as ParsedUrl

// Matches URL path segments from [index] on; once a child node matches, this node is marked as matched and stops matching.
sealed class RouteNode(
    private val url: ParsedUrl,
    private var index: Int,
    private val values: MutableList<Any>,
    private val parent: RouteNode?
) : ViewBridge {

    private var matched: Boolean = false
    /**
     * Once died is set, a node accepts no further values and starts no new matches.
     */
    private var died: Boolean = false

    val isMatched: Boolean
        get() = matched

    val collectedValues: List<Any>
        get() = values

    private val canMatch: Boolean
        get() = !died && index < url.pathSegments.size

    private fun getSegment(i: Int): String? = url.pathSegments.getOrNull(i)

    override fun postValue(data: Any) {
        if (died) return
        matched = true
        values.add(data)
    }

    override fun fetch(param: NavArgument): Any? = param.parseValueOrDefault(url.queryParameter(param.name))

    override fun observe(type: NavType, resolve: (RouteNode) -> Unit) {
        // A null segment means the node sits past the end of the path.
        val segment = getSegment(index) ?: return
        if (!canMatch) return
        val obj = type.parseValue(segment) ?: return
        // Example: for /users/42 and a node at index 1, IntParser turns "42" into 42 and the child
        // starts at index 2.
        val node = ValueNode(obj, false, this)
        resolve.invoke(node)

        if (node.isMatched) {
            matched = true
            died = true
        }
    }

    override fun clear() {
        if (died) return
        // The values list is shared with the root and the other nodes, so everything collected so
        // far is cleared, not just this node's values.
        matched = true
        died = true
        values.clear()
    }
    override fun collect(param: NavArgument, resolve: (RouteNode) -> Unit) {
        if (!canMatch) return
        // Example: for /page/3 and an argument named "page" at index 0, "3" is parsed as the value
        // and the child starts at index 2.
        if (getSegment(index) != param.name) return

        val obj = param.parseValueOrDefault(getSegment(index + 1)) ?: return
        val node = ValueNode(obj, true, this)
        resolve.invoke(node)
        if (node.isMatched) {
            matched = true
            died = true
        }
    }

    override fun requestPermissions(paths: Array<String>, resolve: (RouteNode, String) -> Unit) {
        val candidates = paths.filter { it.isNotEmpty() }
        if (!canMatch || candidates.isEmpty()) return
        for (path in candidates) {
            var cursor = index
            var matchFound = true
            // Empty pieces from leading, trailing or doubled slashes are skipped. A mismatch does
            // not move the cursor but rejects the candidate.
            for (perm in path.split("/")) {
                if (perm.isEmpty()) continue
                if (getSegment(cursor) == perm) {
                    cursor++
                } else {
                    matchFound = false
                }
            }

            // Example: segments [a, b, c], index 0 and path "a/b" give cursor 2 and size 2; a path
            // made only of slashes gives size 0 and is skipped.
            val size = cursor - index
            if (size != 0 && matchFound) {
                val node = SegmentNode(size, this)
                resolve(node, path)
                if (node.isMatched) {
                    matched = true
                    died = true
                    // The first candidate whose child matches wins, and the rest are not tried.
                    return
                }
            }
        }
    }

    class RootNode(url: ParsedUrl) : RouteNode(url, 0, mutableListOf(), null)

    private class SegmentNode(size: Int, parent: RouteNode) :
        RouteNode(parent.url, parent.index + size, parent.values, parent)

    /**
     * A child from collect skips both the name and the value segment; one from observe skips only
     * the value.
     */
    private class ValueNode(private val obj: Any, bigSegment: Boolean, parent: RouteNode) :
        RouteNode(parent.url, parent.index + if (bigSegment) 2 else 1, parent.values, parent),
        ViewBridge.ValueHolder {
        override fun getValue(): Any = obj
    }
}
