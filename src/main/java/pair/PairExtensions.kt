/*
 * Cast a pair's first element to BugReport and its second to Boolean; a mismatched element throws.
 */
package pair

import bugreport.BugReport

val Pair<*, *>.bugReport
    get() = first as BugReport


val Pair<*, *>.flag
    get() = second as Boolean
