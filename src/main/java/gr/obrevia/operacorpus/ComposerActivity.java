/*
 * Shows one composer's works: reads the id from the launching intent, titles the screen with that
 * composer's name and fills a ListView built in code from the database's works cursor.
 */
package gr.obrevia.operacorpus;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

public class ComposerActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 when the intent has no composerId extra.
        int composerId = getIntent().getIntExtra("composerId", 0);
        OperaDatabase db = new OperaDatabase(this);
        setTitle(db.getComposerById(composerId).getName());
        ListView lvWorks = new ListView(this);
        lvWorks.setAdapter(new WorkAdapter(this, db.getComposerWorksCursor(composerId), 0));
        setContentView(lvWorks);
    }
}
