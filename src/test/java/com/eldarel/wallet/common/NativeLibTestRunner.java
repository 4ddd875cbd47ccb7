package com.eldarel.wallet.common;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner for tests that reach NativeHandler or the server stand-in. Each Robolectric sandbox has its own
 * class loader and the JVM loads a native library in one class loader only, so NativeHandler (and the stand-in,
 * started once per JVM by {@link StandInServer}) stay outside the sandboxes: use {@code @RunWith(NativeLibTestRunner.class)}.
 */
public class NativeLibTestRunner extends RobolectricTestRunner {
    public NativeLibTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("com.eldarel.wallet.common.NativeHandler")
                .doNotAcquireClass("com.eldarel.wallet.common.StandInServer")
                .doNotAcquirePackage("stubs.server")
                .build();
    }
}
