/*
 * Singleton supplier that returns, boxed as an Integer, the value of kBIWe_2.dKuqY's t5wN1_7
 * result read through AzqVm and narrowed to int.
 */
package reflect.lambda;

import elCRb.JbdOY_2;
import elCRb.QimnY_2;
import elCRb.u7PS5;

import sulvg.kBIWe_2;

public final class SdkIntSupplier implements u7PS5 {
    public static final SdkIntSupplier INSTANCE = new SdkIntSupplier();

    @Override
    public final Object t5wN1_7() {
        QimnY_2 current = JbdOY_2.qQ1BU;
        return Integer.valueOf((int) kBIWe_2.dKuqY.t5wN1_7().AzqVm());
    }
}
