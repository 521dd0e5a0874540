/*
 * Binds rows of the works cursor to list items that show the work name and two buttons. Each
 * button opens WebActivity with a URL extra: one for a YouTube search and one for a Wikipedia
 * page. Columns are read by position from the works query.
 */
package gr.obrevia.operacorpus;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

public class WorkAdapter extends CursorAdapter {
    public WorkAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, 0);
    }

    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.work_list_item, parent, false);
    }

    public void bindView(View view, final Context context, final Cursor cursor) {
        // keep position to have a final reference for anonymous class
        final int position = cursor.getPosition();
        TextView tvWorkName = view.findViewById(R.id.tvWorkName);
        tvWorkName.setText(cursor.getString(3));
        ImageButton btnWorkYoutube = view.findViewById(R.id.btnWorkYoutube);
        btnWorkYoutube.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The adapter shares this cursor and moves it while binding other rows, so the
                // click must return to the row it was bound for before reading.
                cursor.moveToPosition(position);
                Intent intent = new Intent(context, WebActivity.class);
                // The search text is the composer name and the work name joined by a space. For
                // example, "Verdi" and "Aida" become search_query=Verdi%20Aida.
                intent.putExtra("url","https://www.youtube.com/results?search_query="+Uri.encode(cursor.getString(2)+" "+cursor.getString(3)));
                context.startActivity(intent);
            }
        });
        // Column 5 holds the work's Wikipedia path, which is appended to the host. Null means the
        // work has no page.
        if(cursor.getString(5)!=null) {
            ImageButton btnWorkWikipedia = view.findViewById(R.id.btnWorkWikipedia);
            btnWorkWikipedia.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    cursor.moveToPosition(position);
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", "https://en.wikipedia.org" + cursor.getString(5));
                    context.startActivity(intent);
                }
            });
        } else {
            // Item views are recycled, so clearing the listener stops a reused view from opening a
            // page for the row it showed before.
            view.findViewById(R.id.btnWorkWikipedia).setOnClickListener(null);
        }
    }
}
