/*
 * Runs a six-round multiple-choice quiz asking for the Poqomchi word behind a Spanish word,
 * drawing each round at random, without repeats, from fifteen rows. onCreate builds quizArray from
 * quizData and shows the first round. checkAnswer scores a button press, and its non-cancelable
 * dialog either calls showNextQuiz again or, after the sixth round, sends the score to
 * ResultPoqomchi. A banner ad is added to the layout and released in onDestroy.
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

public class JuegoPoqomchi extends AppCompatActivity {

    private TextView countLabel;
    private TextView questionLabel;
    private Button answerBtn1;
    private Button answerBtn2;
    private Button answerBtn3;
    private Button answerBtn4;

    /**
     * Captured before the shuffle, so the button whose text matches it is the correct one wherever
     * it lands.
     */
    private String rightAnswer;
    /**
     * Ends between 0 and 6 and is the value the results screen receives.
     */
    private int rightAnswerCount = 0;
    private int quizCount = 1;
    /**
     * With 15 rows and one row removed per round, six rounds leave nine rows unused; a value above
     * 15 would make nextInt receive a bound of zero and throw.
     */
    private static final int QUIZ_COUNT  = 6;

    private AdView adView;

    /**
     * Shrunk only by showNextQuiz, one row per call; each inner list goes from five entries to
     * four when its question is removed.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    // Create Quize: question, right answer, then three wrong choices
    String[][] quizData = {
            {"La palabra Ir en poqomchi es", "Ojik", "Kixlaan", "Qees", "Nimq’ijinik"},
            {"La palabra Pan en poqomchi es", "Kaxlan wi’k’", "Ixmak’al", "Tapa’l", "Waxiqiib’"},
            {"La palabra Dar en poqomchi es", "Ye’ej", "Puq’uuj", "B’uuch", "Chi’his"},
            {"La palabra Ocho en poqomchi es", "Waxiqiib’", "Jii’b’ees", "Suun", "Kikow"},
            {"La palabra Bajar en poqomchi es", "Qajik", "B’eeh", "Rab’", "K’ih"},
            {"La palabra Ustedes en poqomchi es", "Hat taq", "Puq’uj", "Q’eb’ej", "Kojijer"},
            {"La palabra Favor en poqomchi es", "Atob’il", "Koot", "Ch’aht", "Ikej"},
            {"La palabra Abrir en poqomchi es", "Tehej", "Raa’", "Xab’oon", "Yitz’ool"},
            {"La palabra Pero en poqomchi es", "Xa re’la’", "B’anooj", "Kaxoon", "K’o’naal"},
            {"La palabra Yo en poqomchi es", "Re’hin", "Pan q’iij", "Kinooj peet", "Ab’ixoom"},
            {"La palabra Caminar en poqomchi es", "B’ehik", "Uhtz’ub’", "Jalwachiil", "Chaq’ik"},
            {"La palabra Gracias en poqomchi es", "Jale’", "Ab’aj ha’", "Nooq’", "Yu’naak"},
            {"La palabra Los en poqomchi es", "Taqeh", "Ju’is", "Chaq’ab’", "Toqooj"},
            {"La palabra Otro Nombre en poqomchi es", "Tokoom", "Xoht", "Ch’ob’inik", "Chooh"},
            {"La palabra Quedarse en poqomchi es", "Kahnik", "Najt", "Rooch’", "Chihkinik"}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.juego_poqomchi);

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
        // A missing extra yields 0.
        int num = intent.getIntExtra("QUIZ_CATEGORY", 0);
        Log.v("CATEGORY_TAG", "" + num);

        // Fresh ArrayList rows are needed because showNextQuiz calls remove on them.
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

        showNextQuiz();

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
        // In the first round the bound is 15, giving an index from 0 to 14; by the sixth round the
        // bound is 10.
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
        // Indexes 0 to 3 hold the right answer and three wrong choices in shuffled order; for the
        // Ocho row, Waxiqiib' may land on any of the four buttons.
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
        // Reading the label of the pressed button lets all four buttons share this one handler.
        String btnText = answerBtn.getText().toString();

        String alertTitle;

        if(btnText.equals(rightAnswer)){
            // Correct
            alertTitle = "Correcto!";
            // Only an exact text match counts.
            rightAnswerCount++;
        }else{
            // 不正解
            alertTitle = "Incorrecto!";
        }

        // Create Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(alertTitle);
        builder.setMessage("Respuesta : " + rightAnswer);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // クイズが最後なら結果画面へ
                if(quizCount == QUIZ_COUNT){

                    // 結果画面へ移動
                    Intent intent = new Intent(getApplicationContext(), ResultPoqomchi.class);
                    // RIGHT_ANSWER_COUNT is the key ResultPoqomchi receives the score under.
                    intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                    startActivity(intent);
                } else{
                    // After round 2, this makes the label read Pregunta3 before the next row is
                    // drawn.
                    quizCount++;
                    showNextQuiz();
                }
            }
        });
        // Keeps Back or an outside tap from closing the dialog, which would bypass the OK handler
        // and leave the current question answerable a second time.
        builder.setCancelable(false);
        builder.show();
    }
}
