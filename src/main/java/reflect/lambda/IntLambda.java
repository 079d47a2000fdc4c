/*
 * Function type from rU6sK that also reports how many arguments it takes.
 */
package reflect.lambda;

public interface IntLambda<R> extends rU6sK.t5wN1_2<R> {
    int arity();
}
