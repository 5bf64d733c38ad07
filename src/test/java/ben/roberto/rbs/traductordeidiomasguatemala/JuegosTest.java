package ben.roberto.rbs.traductordeidiomasguatemala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class JuegosTest {

    static final int[] BOTONES = {R.id.answerBtn1, R.id.answerBtn2, R.id.answerBtn3, R.id.answerBtn4};

    /** Answers every question, right on even turns and wrong on odd ones; returns the result screen's intent. */
    static Intent jugar(Activity juego, String[][] quizData, int preguntas) {
        assertTrue(((LinearLayout) juego.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        for (int turno = 0; turno < preguntas; turno++) {
            String pregunta = ((TextView) juego.findViewById(R.id.questionLabel)).getText().toString();
            String correcta = null;
            for (String[] quiz : quizData) {
                if (quiz[0].equals(pregunta)) {
                    correcta = quiz[1];
                }
            }
            for (int id : BOTONES) {
                Button boton = juego.findViewById(id);
                assertFalse(boton.getText().toString().isEmpty());
                if (boton.getText().toString().equals(correcta) == (turno % 2 == 0)) {
                    boton.performClick();
                    break;
                }
            }
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent desdeMenu(int menu) {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        shadowOf(main).clickMenuItem(menu);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void juegoPoptiTerminaEnResultado() {
        JuegoPopti juego = Robolectric.buildActivity(JuegoPopti.class, desdeMenu(R.id.action_juego_popti)).setup().get();
        assertEquals("Pregunta1", ((TextView) juego.findViewById(R.id.countLabel)).getText().toString());
        Intent resultado = jugar(juego, juego.quizData, 15);
        assertEquals(ResultPopti.class.getName(), resultado.getComponent().getClassName());
        assertEquals(8, resultado.getIntExtra("RIGHT_ANSWER_COUNT", -1));

        ResultPopti pantalla = Robolectric.buildActivity(ResultPopti.class, resultado).setup().get();
        assertTrue(((TextView) pantalla.findViewById(R.id.resultLabel)).getText().toString().contains("8"));
        pantalla.findViewById(R.id.returnBtn).performClick();
        assertEquals(ActivityMain.class.getName(), shadowOf(pantalla).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void juegoPoqomchiTerminaEnResultado() {
        JuegoPoqomchi juego = Robolectric.buildActivity(JuegoPoqomchi.class, desdeMenu(R.id.action_juego_poqomchi)).setup().get();
        Intent resultado = jugar(juego, juego.quizData, 6);
        assertEquals(ResultPoqomchi.class.getName(), resultado.getComponent().getClassName());
        assertEquals(3, resultado.getIntExtra("RIGHT_ANSWER_COUNT", -1));
        ResultPoqomchi pantalla = Robolectric.buildActivity(ResultPoqomchi.class, resultado).setup().get();
        assertTrue(((TextView) pantalla.findViewById(R.id.resultLabel)).getText().toString().contains("3"));
    }
}
