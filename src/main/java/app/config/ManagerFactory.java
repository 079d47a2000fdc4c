package app.config;

import functions.NoArgFunction;

import reflect.lambda.LambdaBase;

public final class ManagerFactory extends LambdaBase implements NoArgFunction {
    public static final ManagerFactory INSTANCE = new ManagerFactory();

    public ManagerFactory() {
        super(0);
    }

    /**
     * Each call builds a new VpnConfigManager. No instance is shared.
     */
    @Override
    public final Object invoke() {
        return new VpnConfigManager();
    }
}
