/*
 * Defines the on-device SQLite schema for the dictionary. It has two tables: idiomas for language
 * pairs and palabras for word entries. Both are created when the helper first opens a database
 * file, and both are rebuilt, discarding all rows, when a higher version number is passed in.
 */
package ben.roberto.rbs.traductordeidiomasguatemala.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Db extends SQLiteOpenHelper
{
 String create_idiomas = "Create Table idiomas(" +
         "id_idioma_disponible integer," +
         "   id_idioma_origen integer," +
         "   id_idioma_destino integer," +
         "   nombre_idioma_origen TEXT," +
         "   nombre_idioma_destino TEXT);";
    /**
     * Column order matters elsewhere: inserts fill these eleven columns by position and readers
     * fetch them by index, so favorito must stay at index 6. Neither table declares a key, so
     * repeated ids are stored as separate rows.
     */
    String create_palabras = "Create Table palabras(" +
            "id_palabra integer," +
            "   id_idioma_disponible integer," +
            "   texto_origen TEXT," +
            "   texto_destino TEXT," +
            "   definicion_origen TEXT, " +
            "definicion_destino TEXT,"+
            "favorito integer,"+
            "audio_origen TEXT,"+
            "audio_destino TEXT,"+
            "titulo_origen TEXT,"+
            "titulo_destino TEXT);";

    public Db(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
    {
        super(context, name, factory, version);
    }

    @Override public void onCreate(SQLiteDatabase db)
    {
        db.execSQL(create_idiomas);
        db.execSQL(create_palabras);
    }

    /**
     * Both tables are dropped and created again.
     */
    @Override public void onUpgrade(SQLiteDatabase db, int oldversion, int newversion)
    {
        db.execSQL("DROP TABLE IF EXISTS idiomas");
        db.execSQL("DROP TABLE IF EXISTS palabras");
        db.execSQL(create_idiomas);
        db.execSQL(create_palabras);
    }
}
