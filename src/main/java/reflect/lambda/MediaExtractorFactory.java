/*
 * Groups several unrelated interface implementations into one class with four shared instances.
 * They cover FLAC extractor lookup by reflection, an integer supplier, a boolean callback that
 * sets a GuMIM flag, and a Bundle builder for hashtag content. The class also holds shared
 * constants: an hnTOM of 0 and two named markers, NONE and PENDING. It has no instance fields, so
 * the instances differ only in identity.
 */
package reflect.lambda;

import QSHtu.hnTOM;
import QSHtu.lTMJk;
import QSHtu.uVXWQ;

import android.os.Bundle;

import elCRb.JbdOY_2;
import elCRb.QimnY_2;
import elCRb.u7PS5;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import oZvZa.MsQOl_2;

import sulvg.kBIWe_2;

public final class MediaExtractorFactory implements uVXWQ, u7PS5, oZvZa.Xv0Gp_2.t5wN1_2, kEG6s.fzR86_2 {
    public static final hnTOM ZERO = new hnTOM(0);
    public static final MediaExtractorFactory INSTANCE$1 = new MediaExtractorFactory();
    public static final MediaExtractorFactory INSTANCE$2 = new MediaExtractorFactory();
    public static final MediaExtractorFactory INSTANCE$3 = new MediaExtractorFactory();
    public static final MediaExtractorFactory INSTANCE = new MediaExtractorFactory();
    public static final ckvAK.fzR86_2 NONE = new ckvAK.fzR86_2("NONE");
    public static final ckvAK.fzR86_2 PENDING = new ckvAK.fzR86_2("PENDING");

    // Returns the FLAC extractor's constructor when the native FLAC library is available.
    @Override
    public final Constructor t5wN1() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // Boolean.TRUE.equals treats a null or false result alike, and both lead to null. Missing
        // classes surface to the caller as ClassNotFoundException.
        if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null))) {
            // The returned constructor takes one int argument and builds an lTMJk subclass.
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(lTMJk.class).getConstructor(Integer.TYPE);
        }
        return null;
    }

    @Override
    public final Object t5wN1_7() {
        QimnY_2 current = JbdOY_2.qQ1BU;
        // Narrows the value read through kBIWe_2.dKuqY to int and boxes it.
        return Integer.valueOf((int) kBIWe_2.dKuqY.t5wN1_7().aWZoK());
    }

    @Override
    public final void AzqVm(boolean z) {
        // false does nothing. true sets the flag unless the check on GuMIM.t5wN1_2 returns true
        // first.
        if (z) {
            boolean enabled = GuMIM.t5wN1_2.t5wN1;
            if (rQ5qk.t5wN1_2.qQ1BU(GuMIM.t5wN1_2.class)) {
                return;
            }
            try {
                GuMIM.t5wN1_2.t5wN1 = true;
                GuMIM.t5wN1_2.Lb78i.t5wN1();
            } catch (Throwable th) {
                rQ5qk.t5wN1_2.t5wN1(th, GuMIM.t5wN1_2.class);
            }
        }
    }

    public static final Bundle createBundle(MmRnY.t5wN1_2 content) {
        Bundle bundle = new Bundle();
        MmRnY.qQ1BU_2 hashtag = content.e6XiF;
        // When the content has no hashtag, null is passed as the "hashtag" value.
        MsQOl_2.hxBZx(bundle, "hashtag", hashtag != null ? hashtag.sBRtL : null);
        return bundle;
    }
}
