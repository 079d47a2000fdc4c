/*
 * Function reference with two constructors. Without a receiver it binds NoReceiver.INSTANCE;
 * otherwise it binds the given object.
 */
package reflect.lambda;

public class LambdaReference extends FunctionReference {
    public LambdaReference(int i, Class cls, String str, String str2) {
        super(i, CallableReference.NoReceiver.INSTANCE, cls, str, str2);
    }

    public LambdaReference(int i, Object obj, Class cls, String str, String str2) {
        super(i, obj, cls, str, str2);
    }
}
