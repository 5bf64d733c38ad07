/*
 * Runs a fifteen-round multiple-choice vocabulary quiz in which each question asks for the Popti
 * word for a Spanish word and offers four buttons. onCreate copies the quizData rows into
 * quizArray, then showNextQuiz draws a random row, shows it and removes it so no row is asked
 * twice. A button press calls checkAnswer, which compares the button text with rightAnswer,
 * updates rightAnswerCount and shows a dialog. The dialog's OK button either advances to the next
 * round or, after round QUIZ_COUNT, opens ResultPopti with the score. A banner ad is loaded under
 * the quiz and destroyed with the activity.
 */
package ben.roberto.rbs.traductordeidiomasguatemala;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * All quiz state lives in instance fields initialised at declaration, so every new instance of the
 * activity starts at round one with a score of zero.
 */
public class JuegoPopti extends AppCompatActivity {

    private TextView countLabel;
    private TextView questionLabel;
    private Button answerBtn1;
    private Button answerBtn2;
    private Button answerBtn3;
    private Button answerBtn4;

    /**
     * Set by showNextQuiz before the choices are shuffled, so checkAnswer can still find the right
     * choice by its text after its position has changed.
     */
    private String rightAnswer;
    /**
     * Score passed to the results screen; it rises by one per correct press and is never lowered,
     * so it ends between 0 and QUIZ_COUNT.
     */
    private int rightAnswerCount = 0;
    /**
     * One-based number of the round on screen; the first question shows as "Pregunta1", and the
     * counter only rises when OK is pressed.
     */
    private int quizCount = 1;
    /**
     * Must not exceed the 50 rows of quizData, because each round removes one row from quizArray
     * and Random.nextInt throws on a bound of zero.
     */
    private static final int QUIZ_COUNT  = 15;

    private AdView adView;

    /**
     * Pool of rounds not yet asked, each a mutable list of question, right answer and three wrong
     * choices; it shrinks by one row per round, so after the fifteenth round 35 rows remain.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    // Create Quiz: question, right answer, then three wrong choices
    String[][] quizData = {
            {"La palabra Idioma en popti es", "AB'XUB'AL", "HAB'IL", "NAB'EB'AL", "KAB'AB'"},
            {"La palabra Hermana en popti es", "ANAB'E", "SAHA'", "CHALTU'", "WAB'EHAL"},
            {"La palabra Noche en popti es", "AQ'B'ALIL", "AH", "EHE", "WAH"},
            {"La palabra Donde en popti es", "B'AY", "AWALB'AL", "UHILAL", "RINHAN"},
            {"Las palabras Allí, Allá en popti es", "B'ETET", "JOPCHA'", "YICH SANH", "WAKAX"},
            {"La palabra Aquí en popti es", "B'EY TI'", "HAJAN", "JEB'", "LAK'B'AB'ILIKOJ"},
            {"La palabra Allá en popti es", "B'EYTU'", "NAB'EB'AL", "WAH", "SAHA'"},
            {"La palabra Tamal en popti es", "B'ITX", "KAB'AB'", "HAB'IL", "EHE"},
            {"La palabra Entonces en popti es", "CHALTU'", "UHILAL", "JOPCHA'", "AWALB'AL"},
            {"La palabra Residencia en popti es", "EHOB'AL", "LANHANTO", "Q’AXNA'", "XAK'AN"},
            {"Las palabras Así Es en popti es", "HAKTU'", "XEKELE' OJ", "HAJA'", "KAB'EB'"},
            {"Las palabras Qué Tal en popti es", "HANIK'", "KAB'KAB'", "AMAQ'", "AQ'IN"},
            {"La palabra ¿Cuánto? en popti es", "HANTAJ", "Q'AB'", "WAHTANH", "CHILA'"},
            {"La palabra ¿Qué? en popti es", "HAY", "CHIPLOQ'", "XIH", "IK'ALE"},
            {"Las palabras Tú, Usted, Vos en popti es", "HAYACH", "ILB'IL", "Q'ANB'OJ", "USKAY"},
            {"La palabra Ustedes en popti es", "HAYEX", "WENTANA", "NAHAT", "OHTAJ"},
            {"La palabra Yo en popti es", "HAYIN", "AWALB'AL", "XEKELE' OJ", "AMAQ"},
            {"La palabra Nosotros en popti es", "HAYONH", "KAB'EB'", "WAHTANH", "Q'AB'"},
            {"La palabra Mañana en popti es", "HEKAL", "USKAY", "CHIPLOQ'", "WAHTANH"},
            {"La palabra Sí en popti es", "HO'", "RINHAN", "HAJAN", "USKAY"},
            {"La palabra Siete en popti es", "HUJEB'", "XIH", "OHTAJ", "WENTANA"},
            {"Las palabras Otro, Otra en popti es", "HUNXA", "CHILA'", "WAH", "UHILAL"},
            {"La palabra Mujer en popti es", "IX", "EHE", "LANHANTO", "CHIPLOQ'"},
            {"Las palabras Aquel, Aquella  en popti es", "ICH", "WAKAX", "LANHANTO", "AQ'IN"},
            {"La palabra Adiós en popti es", "JILAKOB'AH", "AMAQ'", "ILB'IL", "XIH"},
            {"Las palabras Hasta mañana en popti es", "JILAKOB'AH HEKAL", "OKOJ", "EHOJKANH", "WALE'"},
            {"Las palabras Pasado mañana en popti es", "KAB'E", "B'ELWOJ", "PAHAB'", "INTAM"},
            {"La palabra Anteayer en popti es", "KAB'I", "XHUT'AN", "KAJ", "PAHB'A'"},
            {"Las palabras Está bien en popti es", "KACH", "WITX'I'E", "AK", "MAHO'"},
            {"La palabra Ayudar en popti es", "KOLO'", "YOLOTZ'", "HATAX", "OJLENE"},
            {"La palabra Colaborar en popti es", "KOLWAHOJ", "SAJACH K'OLTZ'UM", "YUL NUQ'E", "JEPA'"},
            {"La palabra Educación en popti es", "KUYB'ANILE", "B'EL", "KAJLEMNIXH (ak')", "HATX'B'EN"},
            {"La palabra Zoología en popti es", "KUYNOQ'AL (ak')", "WEXE", "LAPCHA'", "XALAB'"},
            {"La palabra Lingüística en popti es", "KUYTI' (ak')", "ES", "ETZA", "UHWESB'AL"},
            {"La palabra Educar en popti es", "KUYU'", "XUQ'E'", "JOS", "KAB'NHE'"},
            {"Las palabras Quetzal Macho en popti es", "K'UK'UL", "KAJMASMOH", "KAJSANIK", "WAYB'AL"},
            {"La palabra Amable en popti es", "K'ULCH'AN SK'UL", "AQ'OM ANHEH", "MAHO'", "KAB'EB'"},
            {"La palabra Saludar en popti es", "LAQ'A'WOJ", "WAHTANH", "XIH", "OHTAJ"},
            {"La palabra Ordenado en popti es", "LATZ'B'IL", "OHTAJ", "RINHAN", "EHOJKANH"},
            {"La palabra Papá  en popti es", "MAME", "EHE", "LANHANTO", "YICH SANH"},
            {"La palabra Paciencia en popti es", "NIMANK'ULAL", "UHILAL", "B'ELWOJ", "AWALB'AL"},
            {"La palabra Jóvenes en popti es", "NIXHTEJTO", "WAB'EHAL", "XUQ'E'", "WENTANA"},
            {"La palabra Niño en popti es", "NI'AN", "AMAQ", "B'EL", "CHIPLOQ'"},
            {"La palabra Hermano en popti es", "NOHE", "XEKELE' OJ", "YOLOTZ'", "EHOJKANH"},
            {"La palabra Hermana (o) en popti es", "NON", "HAJA'", "CHILA'", "KAB'KAB'"},
            {"La palabra Amar en popti es", "OCHE'", "AQ'IN", "NAHAT", "WAH"},
            {"La palabra Dignidad en popti es", "PIXANE", "OJLENE", "B'EL", "EHOJKANH"},
            {"La palabra Su Bondad en popti es", "SK'ULAL", "PAHB'A'", "SAJACH K'OLTZ'UM", "WAHTANH"},
            {"La palabra También en popti es", "SOMANTA", "USKAY", "ILB'IL", "CHALTU'"},
            {"Las palabras Paz, Tranquilidad en popti es", "AQ'ANK'ULAL", "PAHB'A'", "YOLOTZ'", "Q'ANB'OJ"}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.juego_popti);

        // Lock the screen to portrait
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        );

        // Connect each variable to the views in the layout file
        countLabel = findViewById(R.id.countLabel);
        questionLabel = findViewById(R.id.questionLabel);
        answerBtn1 = findViewById(R.id.answerBtn1);
        answerBtn2 = findViewById(R.id.answerBtn2);
        answerBtn3 = findViewById(R.id.answerBtn3);
        answerBtn4 = findViewById(R.id.answerBtn4);

        // Receive "QUIZ_CATEGORY" data from the previous screen
        Intent intent = getIntent();
        // Defaults to 0 when the previous screen sent no QUIZ_CATEGORY extra; the value is written
        // to the verbose log under CATEGORY_TAG.
        int num = intent.getIntExtra("QUIZ_CATEGORY", 0);
        Log.v("CATEGORY_TAG", "" + num);



        // Each row is copied into its own ArrayList because showNextQuiz removes an entry from it,
        // which a String[] row cannot support.
        for(int i = 0; i < quizData.length; i++){
            ArrayList<String> tmpArray = new ArrayList<>();
            // Add Question
            tmpArray.add(quizData[i][0]);
            // Add Answer("正解", "選択肢", "選択肢", "選択肢")
            tmpArray.add(quizData[i][1]);
            tmpArray.add(quizData[i][2]);
            tmpArray.add(quizData[i][3]);
            tmpArray.add(quizData[i][4]);

            quizArray.add(tmpArray);
        }

        // Fills the labels and buttons for round one, so the quizCount of 1 set at declaration is
        // what the first label shows.
        showNextQuiz();

        // The placement ID is read from the banner string resource, and the ad is requested in the
        // 50 dp banner size.
        adView = new AdView(this, getResources().getString(R.string.banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
    }

    // Destroying banner ad
    @Override
    protected void onDestroy() {
        // The null check skips cleanup if onCreate did not get as far as creating the ad view.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    // Display question and answer
    public void showNextQuiz(){
        // Refresh Question Count
        countLabel.setText("Pregunta" + quizCount);

        // Create Random Number
        Random random = new Random();
        // Picks an index from 0 to size-1 among the rows still unused; for example, with 48 rows
        // left the bound is 48 and index 47 is the last row.
        int randomNum = random.nextInt(quizArray.size());

        // Get data for random numbers from quizArray
        ArrayList<String> quiz = quizArray.get(randomNum);
        //Get the question from quiz to the questionLabel
        questionLabel.setText(quiz.get(0));

        // Right Answer
        rightAnswer = quiz.get(1);

        // Delete "Question" from quiz
        quiz.remove(0);

        // List Random
        Collections.shuffle(quiz);
        // Set Answer To Button With List By Rundom
        answerBtn1.setText(quiz.get(0));
        // Once the question has been removed, the list holds exactly four choices, so indexes 0 to
        // 3 cover every button. For the Noche row, [AQ'B'ALIL, AH, EHE, WAH] might shuffle to
        // [EHE, AQ'B'ALIL, WAH, AH], putting the right answer on the second button.
        answerBtn2.setText(quiz.get(1));
        answerBtn3.setText(quiz.get(2));
        answerBtn4.setText(quiz.get(3));

        // Delete Question Used
        quizArray.remove(randomNum);
    }

    // 選択した回答が正解かを判定
    public void checkAnswer(View view){
        // Check Answer
        Button answerBtn = findViewById(view.getId());
        // The clicked view is looked up again by its id to read its label; the match is an exact,
        // case-sensitive String comparison with rightAnswer.
        String btnText = answerBtn.getText().toString();

        String alertTitle;

        if(btnText.equals(rightAnswer)){
            // Correct
            alertTitle = "Correcto!";
            rightAnswerCount++;
        }else{
            // 不正解
            alertTitle = "Incorrecto!";
        }

        // Create Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(alertTitle);
        // メッセージ 正解を表示する
        builder.setMessage("Respuesta : " + rightAnswer);
        // The listener reads quizCount and rightAnswerCount when OK is pressed, not when the
        // dialog is built, so it sees the score including this answer.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // クイズが最後なら結果画面へ
                if(quizCount == QUIZ_COUNT){

                    // 結果画面へ移動
                    Intent intent = new Intent(getApplicationContext(), ResultPopti.class);
                    // The extra carries the final score, from 0 to 15, under the key
                    // RIGHT_ANSWER_COUNT.
                    intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                    startActivity(intent);
                } else{
                    // Incrementing before showNextQuiz makes the label show the new round number;
                    // after round 3, for example, it reads Pregunta4.
                    quizCount++;
                    showNextQuiz();
                }
            }
        });
        // Without this, dismissing the dialog with Back or an outside tap would skip the OK
        // handler. That would leave the same question on screen with quizCount unchanged, so it
        // could be answered and scored again.
        builder.setCancelable(false);
        builder.show();
    }
}
