/*
 * Kotlin class reference that can also hand back its Java Class.
 */
package reflect.lambda;

public interface ClassHolder extends QLMn1.YWWMV_2 {
    Class<?> getJClass();
}
