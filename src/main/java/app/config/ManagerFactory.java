/*
 * Lazy initializer that returns a new VpnConfigManager on each invoke. The lazy singleton in
 * VpnConfigManager calls it once.
 */
package app.config;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ManagerFactory extends Lambda implements Function0 {
    public static final ManagerFactory INSTANCE = new ManagerFactory();

    public ManagerFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new VpnConfigManager();
    }
}
