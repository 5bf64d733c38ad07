/*
 * Shows the RIGHT_ANSWER_COUNT extra as the number of right answers, or 0 when the Intent lacks
 * it. Its button starts a new ActivityMain rather than finishing this screen.
 */
package ben.roberto.rbs.traductordeidiomasguatemala;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * End of JuegoPoqomchi: shows how many answers were right and leads back to ActivityMain.
 */
public class ResultPoqomchi extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_poqomchi);

        TextView resultLabel = findViewById(R.id.resultLabel);
        Button returnBtn = findViewById(R.id.returnBtn);

        int score = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultLabel.setText("Respuestas correctas: " + score);

        returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No flags and no finish() here, so this result screen stays below the new
                // ActivityMain on the back stack.
                startActivity(new Intent(ResultPoqomchi.this, ActivityMain.class));
            }
        });
    }
}
