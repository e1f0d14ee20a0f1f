/*
 * Swaps in an instrumentation configuration that matches the parent's in every setting but one:
 * its shouldAcquire also claims the javax.microedition package.
 */
package com.talriro.androidevolution;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, but loading the J2ME bridge (javax.microedition) inside the sandbox.
 * Robolectric never loads a javax class itself, so the bridge would otherwise see the plain
 * android.jar classes instead of the sandbox's, and no drawing would work under it.
 */
public class BridgeTestRunner extends RobolectricTestRunner
{
    public BridgeTestRunner(Class<?> testClass) throws InitializationError
    {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method)
    {
        // The Builder copies the parent configuration, and its fields feed the constructor below,
        // so every other setting stays as Robolectric chose.
        InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
                b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
                b.packagesToNotInstrument, b.classesToNotInstrumentRegex)
        {
            @Override
            public boolean shouldAcquire(String name)
            {
                // Names in the bridge package are acquired outright; any other name falls through
                // to the parent's rule.
                return name.startsWith("javax.microedition.") || super.shouldAcquire(name);
            }
        };
    }
}
