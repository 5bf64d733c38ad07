package ben.roberto.rbs.traductordeidiomasguatemala;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until what OkHttp's callbacks posted to it has made the condition true. */
class Espera {
    static void hasta(BooleanSupplier condicion) throws InterruptedException {
        for (int i = 0; i < 400 && !condicion.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condicion.getAsBoolean());
    }
}
