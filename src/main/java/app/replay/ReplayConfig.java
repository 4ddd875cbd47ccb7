package app.replay;

import prefs.CompositeKeys;
import prefs.KeyValuePair;

/**
 * Centralized configuration keys for Session Replay functionality.
 */
public final class ReplayConfig {
    /**
     * The private constructor keeps this the only instance. Every getter hands back the same
     * static pair to all callers.
     */
    public static final ReplayConfig INSTANCE = new ReplayConfig();

    private ReplayConfig() {}

    // Core settings
    private static final KeyValuePair ENABLED = CompositeKeys.key("session_replay_enabled", false);
    /**
     * The type of the default literal sets the value type: int here, long for LAST_SYNC_TIME,
     * float for the compression and MB limits, String for the link fallback. Changing a literal's
     * type changes the pair's type.
     */
    private static final KeyValuePair SYNC_INTERVAL = CompositeKeys.key("session_replay_sync_interval", 360);
    private static final KeyValuePair LAST_SYNC_TIME = CompositeKeys.key("session_replay_last_sync_time", 0L);

    // Feature toggles (default enabled)
    private static final KeyValuePair NETWORK_ENABLED = CompositeKeys.key("session_replay_network", true);
    /**
     * These feature toggles default to true, so each feature is on unless a stored value turns it
     * off.
     */
    private static final KeyValuePair NETWORK_LIMIT = CompositeKeys.key("session_replay_network_limit", 10240);
    private static final KeyValuePair SDK_LOG_ENABLED = CompositeKeys.key("session_replay_instabug_log", true);
    private static final KeyValuePair SDK_LOG_MAX_LOGS = CompositeKeys.key("session_replay_instabug_log", 500);
    private static final KeyValuePair USER_STEPS_ENABLED = CompositeKeys.key("session_replay_user_steps", true);
    private static final KeyValuePair SCREENSHOTS_ENABLED = CompositeKeys.key("session_replay_screenshots", true);

    // Screenshot settings
    private static final KeyValuePair SCREENSHOT_COMPRESSION = CompositeKeys.key("session_replay_screenshots_compression", 0.25f);

    // Limits
    private static final KeyValuePair MAX_SDK_MB = CompositeKeys.key("session_replay_max_sdk_mb", 50f);
    /**
     * Shares its default of 500 with SDK_LOG_MAX_LOGS; changing one does not change the other.
     */
    private static final KeyValuePair MAX_LOGS = CompositeKeys.key("session_replay_max_logs", 500);

    // Sampling
    private static final KeyValuePair SAMPLING_RATE = CompositeKeys.key("session_replay_sampling_rate", 30);

    // Session size limits
    private static final KeyValuePair MAX_SESSION_MB = CompositeKeys.key("session_replay_max_session_mb", 15f);
    /**
     * The 2 MB screenshot cap sits inside the 15 MB whole-session cap.
     */
    private static final KeyValuePair MAX_SESSION_SCREENSHOTS_MB = CompositeKeys.key("session_replay_max_session_screenshots_mb", 2f);

    // Feature flags
    private static final KeyValuePair DEPEND_SYNC_V3 = CompositeKeys.key("depend_sync_v3", true);
    /**
     * Both flags default to true.
     */
    private static final KeyValuePair MONITORING_AVAILABLE = CompositeKeys.key("session_replay_monitoring_available", true);

    // Session link
    private static final KeyValuePair SESSION_LINK_FALLBACK = CompositeKeys.key("sr_session_link", "broken_link");

    /**
     * The key strings act as lookup names. Renaming one stops any value stored under the old name
     * from being read.
     */
    public KeyValuePair getEnabled() {
        return ENABLED;
    }

    public KeyValuePair getSdkLogEnabled() {
        return SDK_LOG_ENABLED;
    }

    public KeyValuePair getLastSyncTime() {
        return LAST_SYNC_TIME;
    }

    public KeyValuePair getMaxLogs() {
        return MAX_LOGS;
    }

    public KeyValuePair getMaxSdkMb() {
        return MAX_SDK_MB;
    }

    public KeyValuePair getNetworkEnabled() {
        return NETWORK_ENABLED;
    }

    public KeyValuePair getSamplingRate() {
        return SAMPLING_RATE;
    }

    public KeyValuePair getSyncInterval() {
        return SYNC_INTERVAL;
    }

    public KeyValuePair getUserStepsEnabled() {
        return USER_STEPS_ENABLED;
    }

    public KeyValuePair getDependSyncV3() {
        return DEPEND_SYNC_V3;
    }

    public KeyValuePair getSdkLogMaxLogs() {
        return SDK_LOG_MAX_LOGS;
    }

    public KeyValuePair getMaxSessionScreenshotsMb() {
        return MAX_SESSION_SCREENSHOTS_MB;
    }

    public KeyValuePair getMaxSessionMb() {
        return MAX_SESSION_MB;
    }

    public KeyValuePair getMonitoringAvailable() {
        return MONITORING_AVAILABLE;
    }

    public KeyValuePair getNetworkLimit() {
        return NETWORK_LIMIT;
    }

    public KeyValuePair getScreenshotCompression() {
        return SCREENSHOT_COMPRESSION;
    }

    public KeyValuePair getScreenshotsEnabled() {
        return SCREENSHOTS_ENABLED;
    }

    public KeyValuePair getSessionLinkFallback() {
        return SESSION_LINK_FALLBACK;
    }
}
