/*
 * Wraps the reads and writes on the dictionary database, which the constructor opens once as
 * writable and each method then reuses. Language pairs are inserted and listed through idiomas.
 * Words are inserted, searched by prefix within one language pair, flagged as favourites and
 * listed by that flag through palabras. Inserts and the favourite update report success as a
 * boolean and swallow SQL errors, while most queries let failures propagate; the search method
 * catches them instead.
 */
package ben.roberto.rbs.traductordeidiomasguatemala.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import ben.roberto.rbs.traductordeidiomasguatemala.model.Idiomas;
import ben.roberto.rbs.traductordeidiomasguatemala.model.Palabras;

import java.util.ArrayList;

public class Querys
{
    Context ctx;
    Db dbHelper;
    SQLiteDatabase db;

    public Querys(Context context)
    {
        ctx = context;
        // With the version fixed at 1, the helper creates both tables through Db.onCreate on first
        // open, and getWritableDatabase opens the file here so every method can use db directly.
        dbHelper = new Db(ctx, "BD_DICCIONARIO", null, 1);
        db = dbHelper.getWritableDatabase();
    }

    /**
     * Shared result holder: get_idiomas resets it on each call and returns the same list object it
     * stores.
     */
    ArrayList<Idiomas> arrayidiomas = null;
    public boolean search_idioma(String id_idioma_disponible)
    {
        boolean registrado = false;

        // The id is concatenated into the SQL text rather than bound, so it must read as a valid
        // SQL value; a query error is not caught here.
        String selectQuery = "SELECT id_idioma_disponible FROM idiomas where id_idioma_disponible = " + id_idioma_disponible;
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst())
        {
            // Any matching row sets the flag; the loop only walks the rest of the cursor.
            do {
                registrado = true;
            } while (cursor.moveToNext());
        }

        if (cursor != null)
        {
            cursor.close();
        }

        return registrado;
    }

    public int search_favorito(String id_palabra)
    {
        int favorito = 0;

        String selectQuery = "SELECT favorito FROM palabras where id_palabra = " + id_palabra;
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst())
        {
            do {
                // When several rows share the id, the last row visited wins: rows with favorito 1
                // then 0 yield 0. No match leaves the default 0.
                favorito = cursor.getInt(0);
            } while (cursor.moveToNext());
        }

        if (cursor != null)
        {
            cursor.close();
        }

        return favorito;
    }

    public boolean update_favorito(String id_palabra, int favorito)
    {
        boolean actualizada = false;

        if (db != null) {
            try {
                // Success only means execSQL did not throw, so an id that matches no row still
                // returns true.
                String query = "update palabras set favorito = " + favorito + " where id_palabra = " + id_palabra;
                db.execSQL(query);
                actualizada = true;
            } catch (SQLException e) {

            }
        }

        return actualizada;
    }

    public boolean add_palabra(Palabras palabra)
    {
        boolean insertada = false;

        if (db != null) {
            try
            {
                // The seventh slot is the literal 0, so new words start as non-favourites. The ten
                // bound values fill the other columns in schema order, with audio and titulo after
                // favorito.
                String query = "insert into  palabras values(?,?,?,?,?,?,0,?,?,?,?)";
                // String.valueOf turns a null field into the text "null", so a missing definition
                // or audio path is stored as that word, not as SQL NULL.
                db.execSQL(query, new Object[]{
                        palabra.id_palabra,
                        palabra.id_idioma_disponible,
                        String.valueOf(palabra.texto_origen),
                        String.valueOf(palabra.texto_destino),
                        String.valueOf(palabra.definicion_origen),
                        String.valueOf(palabra.definicion_destino),
                        String.valueOf(palabra.audio_origen),
                        String.valueOf(palabra.audio_destino),
                        String.valueOf(palabra.titulo_origen),
                        String.valueOf(palabra.titulo_destino)});
                insertada = true;
            } catch (SQLException e) {

            }
        }

        return insertada;
    }

    public boolean create_idioma(Idiomas idioma)
    {
        boolean insertada = false;

        if (db != null) {
            try
            {
                // Values go in by position: id_idioma_disponible, origin id, destination id, then
                // the two names. A SQLException makes the method return false.
                String query = "insert into  idiomas values(?,?,?,?,?)";
                db.execSQL(query, new Object[]{
                        idioma.id_idioma_disponible,
                        idioma.id_idioma_origen,
                        idioma.id_idioma_destino,
                        String.valueOf(idioma.nombre_idioma_origen),
                        String.valueOf(idioma.nombre_idioma_destino)});
                insertada = true;
            } catch (SQLException e) {

            }
        }

        return insertada;
    }

    /**
     * Returns null, not an empty list, when the table has no rows. The cursor is closed here.
     */
    public ArrayList<Idiomas> get_idiomas()
    {
        arrayidiomas = null;
        String selectQuery = "SELECT * FROM idiomas ";
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst())
        {
            arrayidiomas = new ArrayList<>();

            do {
                Idiomas idiomas = new Idiomas();

                // Columns are read by index in schema order, and integer ids are turned back into
                // Strings to match the model fields.
                idiomas.id_idioma_disponible = Integer.toString(cursor.getInt(0));
                idiomas.id_idioma_origen = Integer.toString(cursor.getInt(1));
                idiomas.id_idioma_destino = Integer.toString(cursor.getInt(2));
                idiomas.nombre_idioma_origen = cursor.getString(3);
                idiomas.nombre_idioma_destino = cursor.getString(4);
                arrayidiomas.add(idiomas);
            } while (cursor.moveToNext());
        }

        if (cursor != null)
        {
            cursor.close();
        }

        return arrayidiomas;
    }

    ArrayList<Palabras> arraypalabras = null;

    public ArrayList<Palabras> get_favoritos()
    {
        // As in get_idiomas, the result stays null when no row matches.
        arraypalabras = null;
        // Only rows with favorito exactly 1 are listed; any other nonzero value is left out.
        String selectQuery = "SELECT * FROM palabras where favorito = 1 ";
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst())
        {
            arraypalabras = new ArrayList<>();

            do
            {
                Palabras palabras = new Palabras();

                // Only the first seven columns are copied, so the audio and titulo fields of these
                // entries stay at their defaults.
                palabras.id_palabra = Integer.toString(cursor.getInt(0));
                palabras.id_idioma_disponible = Integer.toString(cursor.getInt(1));
                palabras.texto_origen = cursor.getString(2);
                palabras.texto_destino = cursor.getString(3);
                palabras.definicion_origen = cursor.getString(4);
                palabras.definicion_destino = cursor.getString(5);
                palabras.favorito = cursor.getInt(6);
                arraypalabras.add(palabras);

            } while (cursor.moveToNext());
        }

        if (cursor != null)
        {
            cursor.close();
        }

        return arraypalabras;
    }

    public ArrayList<Palabras> buscar_palabras(String busqueda, boolean hasLimit, int idioma, String id_idioma_disponible)
    {
        System.out.println("id_idioma_disponible seleccionado "+id_idioma_disponible);
        Cursor cursor = null;
        // This method starts from an empty list, so callers get an empty list, not null, when
        // nothing matches or a query fails.
        arraypalabras = new ArrayList<>();

        try
        {
            // The trailing % makes this a prefix match: busqueda "ca" matches "casa" but not
            // "boca". The pair id is bound as the second parameter.
            String[] args = new String[]{busqueda + "%", id_idioma_disponible};

            // hasLimit caps the result at 30 rows. idioma picks the searched column: 0 for
            // texto_origen, 1 for texto_destino.
            if (hasLimit)
            {
                if (idioma == 0)
                {
                    cursor = db.rawQuery("SELECT * FROM palabras WHERE texto_origen LIKE ? and id_idioma_disponible = ? LIMIT 30", args);
                }

                if (idioma == 1)
                {
                    cursor = db.rawQuery("SELECT * FROM palabras WHERE texto_destino LIKE ? and id_idioma_disponible = ? LIMIT 30", args);
                }
            } else {
                if (idioma == 0)
                {
                    cursor = db.rawQuery("SELECT * FROM palabras WHERE texto_origen LIKE ? and id_idioma_disponible = ?", args);
                }

                if (idioma == 1)
                {
                    cursor = db.rawQuery("SELECT * FROM palabras WHERE texto_destino LIKE ? and id_idioma_disponible = ?", args);
                }
            }

            // Any idioma other than 0 or 1 leaves cursor null, so this line throws; the catch
            // below logs it and the empty list is returned.
            cursor.moveToFirst();

            if (!cursor.isAfterLast())
            {
                do {
                    Palabras palabra = new Palabras();
                    palabra.id_palabra = Integer.toString(cursor.getInt(0));
                    palabra.id_idioma_disponible = Integer.toString(cursor.getInt(1));

                    // For idioma 1 the text and definition columns are swapped so the searched
                    // side always lands in the origen fields. Audio and titulo keep their stored
                    // order in both branches.
                    if (idioma == 0)
                    {
                        palabra.texto_origen = cursor.getString(2);
                        palabra.texto_destino = cursor.getString(3);
                        palabra.definicion_origen = cursor.getString(4);
                        palabra.definicion_destino = cursor.getString(5);
                        palabra.audio_origen = cursor.getString(7);
                        palabra.audio_destino = cursor.getString(8);
                        palabra.titulo_origen = cursor.getString(9);
                        palabra.titulo_destino = cursor.getString(10);
                    } else {
                        palabra.texto_origen = cursor.getString(3);
                        palabra.texto_destino = cursor.getString(2);
                        palabra.definicion_origen = cursor.getString(5);
                        palabra.definicion_destino = cursor.getString(4);
                        palabra.audio_origen = cursor.getString(7);
                        palabra.audio_destino = cursor.getString(8);
                        palabra.titulo_origen = cursor.getString(9);
                        palabra.titulo_destino = cursor.getString(10);
                    }

                    palabra.favorito = cursor.getInt(6);
                    arraypalabras.add(palabra);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            // An error during iteration keeps the rows already added, so a partial list can be
            // returned.
            ex.printStackTrace();
            Log.e("DB ERROR", ex.toString());
        }

        if (cursor != null)
        {
            cursor.close();
        }

        return arraypalabras;
    }
}
