/*
 * Base lambda that stores its arity, fixed at construction. toString is delegated to the shared
 * factory's renderLambdaToString, so its text depends on which factory ReflectionHolder loaded.
 */
package reflect.lambda;

import eVc4B.kSyvW_2;

import java.io.Serializable;

public abstract class LambdaBase<R> implements IntLambda<R>, Serializable {
    public final int arityValue;

    public LambdaBase(int i) {
        this.arityValue = i;
    }

    @Override // reflect.lambda.IntLambda
    public final int arity() {
        return this.arityValue;
    }

    public final String toString() {
        String rendered = ReflectionHolder.factory.renderLambdaToString(this);
        kSyvW_2.mBO6u(rendered, "renderLambdaToString(this)");
        return rendered;
    }
}
