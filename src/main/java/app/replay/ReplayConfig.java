/*
 * Holds session replay settings as key and default-value pairs, reached through one shared
 * instance. Each getter returns its constant Pair: the first element is a preference key string
 * and the second a boxed default. Callers must cast that default to its type (Boolean, Integer,
 * Long, Float or String) as written here.
 */
package app.replay;

import kotlin.Pair;

/**
 * Centralized configuration keys for Session Replay functionality.
 */
public final class ReplayConfig {
    /**
     * The constructor is private, so this is the only instance. The getters are instance methods,
     * so callers go through INSTANCE even though the fields are static.
     */
    public static final ReplayConfig INSTANCE = new ReplayConfig();

    private ReplayConfig() {}

    // Core settings
    private static final Pair ENABLED = new Pair<>("session_replay_enabled", false);
    /**
     * The default boxes to Integer, so reading it as Long would fail the cast.
     */
    private static final Pair SYNC_INTERVAL = new Pair<>("session_replay_sync_interval", 360);
    /**
     * The 0L literal boxes to Long, unlike the int defaults around it.
     */
    private static final Pair LAST_SYNC_TIME = new Pair<>("session_replay_last_sync_time", 0L);

    // Feature toggles (default enabled)
    private static final Pair NETWORK_ENABLED = new Pair<>("session_replay_network", true);
    /**
     * An int literal, so the default is an Integer.
     */
    private static final Pair NETWORK_LIMIT = new Pair<>("session_replay_network_limit", 10240);
    private static final Pair SDK_LOG_ENABLED = new Pair<>("session_replay_instabug_log", true);
    private static final Pair SDK_LOG_MAX_LOGS = new Pair<>("session_replay_instabug_log", 500);
    private static final Pair USER_STEPS_ENABLED = new Pair<>("session_replay_user_steps", true);
    private static final Pair SCREENSHOTS_ENABLED = new Pair<>("session_replay_screenshots", true);

    // Screenshot settings
    private static final Pair SCREENSHOT_COMPRESSION = new Pair<>("session_replay_screenshots_compression", 0.25f);

    // Limits
    private static final Pair MAX_SDK_MB = new Pair<>("session_replay_max_sdk_mb", 50f);
    /**
     * Integer default, separate from the limit returned by getSdkLogMaxLogs.
     */
    private static final Pair MAX_LOGS = new Pair<>("session_replay_max_logs", 500);

    // Sampling
    private static final Pair SAMPLING_RATE = new Pair<>("session_replay_sampling_rate", 30);

    // Session size limits
    private static final Pair MAX_SESSION_MB = new Pair<>("session_replay_max_session_mb", 15f);
    /**
     * The f suffix makes this default a Float, like the other megabyte limits.
     */
    private static final Pair MAX_SESSION_SCREENSHOTS_MB = new Pair<>("session_replay_max_session_screenshots_mb", 2f);

    // Feature flags
    private static final Pair DEPEND_SYNC_V3 = new Pair<>("depend_sync_v3", true);
    /**
     * Boolean default that getMonitoringAvailable returns.
     */
    private static final Pair MONITORING_AVAILABLE = new Pair<>("session_replay_monitoring_available", true);

    // Session link
    private static final Pair SESSION_LINK_FALLBACK = new Pair<>("sr_session_link", "broken_link");

    /**
     * Returns the shared constant itself. kotlin.Pair is immutable, so callers cannot alter the
     * stored key or default.
     */
    public Pair getEnabled() {
        return ENABLED;
    }

    public Pair getSdkLogEnabled() {
        return SDK_LOG_ENABLED;
    }

    public Pair getLastSyncTime() {
        return LAST_SYNC_TIME;
    }

    public Pair getMaxLogs() {
        return MAX_LOGS;
    }

    public Pair getMaxSdkMb() {
        return MAX_SDK_MB;
    }

    public Pair getNetworkEnabled() {
        return NETWORK_ENABLED;
    }

    public Pair getSamplingRate() {
        return SAMPLING_RATE;
    }

    public Pair getSyncInterval() {
        return SYNC_INTERVAL;
    }

    public Pair getUserStepsEnabled() {
        return USER_STEPS_ENABLED;
    }

    public Pair getDependSyncV3() {
        return DEPEND_SYNC_V3;
    }

    public Pair getSdkLogMaxLogs() {
        return SDK_LOG_MAX_LOGS;
    }

    public Pair getMaxSessionScreenshotsMb() {
        return MAX_SESSION_SCREENSHOTS_MB;
    }

    public Pair getMaxSessionMb() {
        return MAX_SESSION_MB;
    }

    public Pair getMonitoringAvailable() {
        return MONITORING_AVAILABLE;
    }

    public Pair getNetworkLimit() {
        return NETWORK_LIMIT;
    }

    /**
     * Default is a Float, so callers cast the second element to Float, not Double.
     */
    public Pair getScreenshotCompression() {
        return SCREENSHOT_COMPRESSION;
    }

    public Pair getScreenshotsEnabled() {
        return SCREENSHOTS_ENABLED;
    }

    /**
     * The only setting here whose default is a String.
     */
    public Pair getSessionLinkFallback() {
        return SESSION_LINK_FALLBACK;
    }
}
