/*
 * Start screen whose composer list is refilled from the database on each search; tapping a row
 * opens ComposerActivity for that row's id.
 */
package gr.obrevia.operacorpus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

public class MainActivity extends Activity implements AdapterView.OnItemClickListener {
    private OperaDatabase db;
    private SimpleCursorAdapter adapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        db = new OperaDatabase(this);
        // The null cursor keeps the list empty until the first search; each row puts the name
        // column in text1 and the life column in text2.
        adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, null,
                new String[]{"name", "life"}, new int[]{android.R.id.text1, android.R.id.text2}, 0);
        ListView lvComposers = findViewById(R.id.lvComposers);
        lvComposers.setAdapter(adapter);
        lvComposers.setOnItemClickListener(this);
    }

    public void search(View view) {
        // changeCursor swaps in the new result and closes the previous cursor; the View parameter
        // lets a button use this as its click handler, as the test does through btnSearch.
        adapter.changeCursor(db.searchComposers(((EditText) findViewById(R.id.etSearch)).getText().toString()));
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A cursor adapter reports each row's _id as id, narrowed here to the int extra that
        // ComposerActivity reads.
        startActivity(new Intent(this, ComposerActivity.class).putExtra("composerId", (int) id));
    }
}
