/*
 * Robolectric tests that run the real OperaDatabase on the application context, first through its
 * query methods and then by driving the screens. Each hop between screens captures the intent that
 * the previous activity started and builds the named activity from it.
 */
package gr.obrevia.operacorpus;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OperaCorpusTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final OperaDatabase db = new OperaDatabase(app);

    private List<String> names(String searchText) {
        List<String> names = new ArrayList<>();
        // The loop never calls moveToFirst, so it expects the cursor to be on its first row
        // already, or past the last when nothing matches.
        for (Cursor c = db.searchComposers(searchText); !c.isAfterLast(); c.moveToNext()) {
            names.add(c.getString(c.getColumnIndex("name")));
        }
        return names;
    }

    @Test
    public void searchComposers() {
        // Lowercase input finding Mozart expects the search to ignore case.
        assertEquals(asList("Wolfgang Amadeus Mozart"), names("mozart"));
        assertEquals(asList("Giacomo Puccini", "Giuseppe Verdi"), names("LA "));
        assertEquals(asList(), names("gluck"));
    }

    @Test
    public void getComposerById() {
        // Verdi's works are stored from Rigoletto on
        assertEquals("Aida", db.getComposerById(1).getWorks().get(0).getName());
        // An unknown id is expected to still give a Composer, whose works list is null rather than
        // empty.
        assertNull(db.getComposerById(99).getWorks());
    }

    private ViewGroup start(Class<? extends Activity> activity, Intent intent) {
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume; callers take the content
        // frame's first child as the view passed to setContentView.
        return Robolectric.buildActivity(activity, intent).setup().get().findViewById(android.R.id.content);
    }

    // launches the app, types the text and presses Search
    private ListView search(String text) {
        ViewGroup main = start(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        main.<EditText>findViewById(R.id.etSearch).setText(text);
        main.findViewById(R.id.btnSearch).performClick();
        // Runs queued main-looper work so the list has laid out its rows before the caller reads
        // child views.
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.lvComposers);
    }

    private ListView works(String text) {
        ListView list = search(text);
        // Passing row 0's item id mirrors a real tap, so MainActivity gets that row's _id as the
        // composer id.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        return (ListView) start(ComposerActivity.class, shadowOf(app).getNextStartedActivity()).getChildAt(0);
    }

    private static String text(ListView list, int row, int id) {
        return list.getChildAt(row).<TextView>findViewById(id).getText().toString();
    }

    @Test
    public void searchListsComposers() {
        // Bizet's name lacks "carmen", so this expects matches beyond composer names.
        ListView list = search("carmen");
        assertEquals("Georges Bizet", text(list, 0, android.R.id.text1));
        assertEquals("1838-1875", text(list, 0, android.R.id.text2));
    }

    @Test
    public void tappingComposerShowsItsWorks() {
        ListView works = works("carmen");
        assertEquals("Georges Bizet", ((Activity) works.getContext()).getTitle());
        assertEquals(3, works.getChildCount());
        assertEquals("Carmen", text(works, 0, R.id.tvWorkName));
    }

    // the URL that a button of a row of Bizet's works opens, in a reused row view
    private String press(int row, int button) {
        ListView works = works("bizet");
        // Building row `row` with row 0's view as convertView means the button must be rebound to
        // that row's work.
        works.getAdapter().getView(row, works.getChildAt(0), works).findViewById(button).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Null means the click started no activity, which the last assertion expects for Bizet's
        // third work.
        return intent == null ? null : shadowOf((WebView) start(WebActivity.class, intent).getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void youtubeButton() {
        // Composer and work names are joined by a space, encoded as %20.
        assertEquals("https://www.youtube.com/results?search_query=Georges%20Bizet%20Carmen", press(0, R.id.btnWorkYoutube));
    }

    @Test
    public void wikipediaButton() {
        assertEquals("https://en.wikipedia.org/wiki/Carmen", press(0, R.id.btnWorkWikipedia));
        assertNull(press(2, R.id.btnWorkWikipedia));
    }
}
