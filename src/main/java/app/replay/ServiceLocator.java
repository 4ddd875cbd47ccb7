package app.replay;

import app.core.DiagnosticsManager;
import app.fileops.FileOperation;
import app.future.BackgroundExecutor;
import app.time.TimeProvider;
import monitoring.SessionProvider;

/**
 * Service Locator for Session Replay dependencies.
 * Centralizes access to SDK services needed by SR SDK.
 */
public interface ServiceLocator {
    /**
     * Each getter returns its declared type whatever its name says; for example, getTaskExecutor
     * yields a FileOperation and getCacheProvider a SessionDirectoryManager.
     */
    EventCallbacks getEventCallbacks();

    FileOperation getTaskExecutor();

    BackgroundExecutor getReportProvider();

    TimeProvider getTimeProvider();

    SessionDirectoryManager getCacheProvider();

    SessionStore getSessionStore();

    TaskQueue getTaskQueue();

    NetworkManager getNetworkManager();

    DiagnosticsManager getDiagnosticsManager();

    com.instabug.library.q_2 getCoreService();

    SessionProvider getSessionProvider();
}
