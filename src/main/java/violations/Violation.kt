package violations

/**
 * A violation as the dashboard lists it: time in milliseconds, severity minor, serious,
 * very-serious or most-serious.
 */
class Violation(
    val hashId: String?,
    val time: Long?,
    val title: String?,
    val detail: String?,
    val severity: String?,
)
