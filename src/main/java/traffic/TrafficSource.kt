package traffic

/**
 * Where a visit to the app came from, as the push and in-app SDK tracks it.
 */
class TrafficSource
