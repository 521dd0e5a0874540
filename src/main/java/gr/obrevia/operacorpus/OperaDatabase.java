/*
 * Opens an SQLite database that SQLiteAssetHelper copies from the app's bundled assets, and
 * answers read-only queries about composers and their works. Two methods return open cursors
 * already moved to their first row, for list adapters that need the _id alias. The third reads
 * everything about one composer into a Composer object and closes its own cursors. The caller must
 * close each returned cursor. Column order in these queries is part of the contract, because
 * adapters read columns by index.
 */
package gr.obrevia.operacorpus;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class OperaDatabase extends SQLiteAssetHelper {
    private static final String DATABASE_NAME = "opera.db";
    private static final int DATABASE_VERSION = 1;

    public OperaDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Wraps the text in wildcards, so "verdi" becomes "%verdi%", and upper() on both sides makes
     * the match case-insensitive. The same pattern is bound to both placeholders. Because the
     * query joins composer to work, a composer with no works never appears. A composer is matched
     * by its own name or by any of its works' names, and distinct collapses several matching works
     * into one row.
     */
    public Cursor searchComposers(String searchText){
        SQLiteDatabase db = getReadableDatabase();
        String pattern = "%" + searchText + "%";
        Cursor c = db.rawQuery("select distinct composer.composer_id as _id, composer.composer_id, composer.name, composer.life, composer.url " +
                "from composer, work where " +
                "   composer.composer_id = work.composer_id " +
                "  and (" +
                "      upper(composer.name) like upper(?) " +
                "       or " +
                "      upper(work.name) like upper(?) "+
                "   )"+
                "order by composer.name asc",
                new String[]{pattern, pattern});
        c.moveToFirst();
        return c;
    }

    /**
     * Returns one row per work of the composer, joined with the composer's name and URL.
     * WorkAdapter reads by index, so column 2 is the composer name, 3 the work name and 5 the work
     * URL.
     */
    public Cursor getComposerWorksCursor(int composerId) {
        //TODO use CursorWrapper instead
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select " +
                        "   work.work_id as _id, work.composer_id, " +
                        "   composer.name as composername," +
                        " work.name as workname, " +
                        "   composer.url as composerurl, work.url as workurl " +
                        " from work, composer where " +
                        "   work.composer_id = composer.composer_id " +
                        "  and work.composer_id = "+composerId,
                null);

        c.moveToFirst();
        return c;
    }

    /**
     * Runs two queries: one for the composer's fields and one for its works, sorted by name. If no
     * composer row matches, the first loop never runs and the returned Composer keeps its default
     * values.
     */
    public Composer getComposerById(int id) {
        Composer composer = new Composer();
        SQLiteDatabase db = getReadableDatabase();

        Cursor c = db.rawQuery("select composer_id, name, life, url from composer where composer_id = " + id, null);
        try{
            while (c.moveToNext()) {
                composer.setId(c.getInt(0));
                composer.setName(c.getString(1));
                composer.setLife(c.getString(2));
                composer.setUrl(c.getString(3));
                composer.setWorks(new ArrayList<Work>());
            }
        }
        finally {
            c.close();
        }
        // Works are appended to the list that the first loop created.
        c = db.rawQuery("select work_id, name, url from work where composer_id ="+id+" order by name asc", null);
        try{
            while (c.moveToNext()) {
                composer.addWork(new Work(c.getInt(0),c.getString(1),c.getString(2)));
            }
        }
        finally {
            c.close();
        }
        return composer;
    }
}
