/*
 * Hosts the app's screens in frame_content: on first creation it shows FragmentNewTranslate, and
 * the options menu either swaps in a new FragmentNewTranslate or FragmentIdiomas or starts one of
 * the two game activities. Because each swap uses replace, only one fragment sits in frame_content
 * at a time.
 */
package ben.roberto.rbs.traductordeidiomasguatemala;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ben.roberto.rbs.traductordeidiomasguatemala.data.Tools;
import ben.roberto.rbs.traductordeidiomasguatemala.fragment.FragmentIdiomas;
import ben.roberto.rbs.traductordeidiomasguatemala.fragment.FragmentNewTranslate;

/**
 * Launcher screen: holds the translate and download fragments in frame_content and opens the games
 * from its menu.
 */
public class ActivityMain extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Tools.systemBarLollipop(this);

        // Skipped on recreation, because the fragment manager restores the fragment already in
        // frame_content, and adding another would replace it with a fresh instance.
        if (savedInstanceState == null) {
            mostrar_fragment(new FragmentNewTranslate());
        }
    }

    private void mostrar_fragment(Fragment fragment) {
        // replace drops the current fragment and no back stack entry is added, so Back leaves the
        // activity instead of returning to the previous fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_traducir) {
            mostrar_fragment(new FragmentNewTranslate());
        } else if (id == R.id.action_descargar) {
            mostrar_fragment(new FragmentIdiomas());
        } else if (id == R.id.action_juego_popti) {
            startActivity(new Intent(this, JuegoPopti.class));
        } else if (id == R.id.action_juego_poqomchi) {
            startActivity(new Intent(this, JuegoPoqomchi.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
