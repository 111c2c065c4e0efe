/*
 * One class serves several unrelated callback interfaces, and the kind given to the constructor
 * picks the behaviour inside most of them: event dispatch, a context-based string lookup and
 * window-inset padding. Those methods switch on the same immutable kind, and any value a method
 * does not test falls to its default branch. The database read and key translation ignore kind.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.database.collection.ImmutableSortedMap;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import events.EventHandler;
import events.EventPayload;
import events.EventSink;

import storage.DatabaseFunction;

import java.util.ArrayList;

public final class InsetsHandler implements OnApplyWindowInsetsListener, com.google.android.material.textfield.z_2,
        LibraryVersionComponent.VersionExtractor, ImmutableSortedMap.Builder.KeyTranslator, EventHandler, DatabaseFunction {
    public final int kind;

    public InsetsHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void dispatch(EventSink sink, EventPayload payload) {
        switch (this.kind) {
            case 10:
                sink.onStart(payload);
                break;
            case 11:
                sink.onEnd(payload);
                break;
            case 12:
                sink.onCancel(payload);
                break;
            case 13:
                sink.onPause();
                break;
            default:
                sink.onResume();
                break;
        }
    }

    @Override
    public final Object apply(Object object) {
        // The caller must pass an open SQLiteDatabase. The join with events keeps only transport
        // contexts that have at least one event, and DISTINCT collapses repeats, so a context with
        // three events yields one row. With no events the result is an empty list.
        SQLiteDatabase db = (SQLiteDatabase) object;
        String query = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id";
        Cursor cursor = db.rawQuery(query, new String[0]);

        try {
            ArrayList list = new ArrayList();
            while (cursor.moveToNext()) {
                androidx.appcompat.app.p0_2 builder = p1.j_2.a();
                builder.r(cursor.getString(1));
                builder.d = z1.a_2.b(cursor.getInt(2));
                String extras = cursor.getString(3);
                // Extras are stored as Base64 text and decoded with default flags; a null column
                // stays null instead of becoming an empty array.
                byte[] bytes = extras == null ? null : Base64.decode(extras, 0);
                builder.c = bytes;
                list.add(builder.c());
            }
            return list;
        } finally {
            // Closing in finally releases the cursor even when building a row throws.
            cursor.close();
        }
    }

    @Override
    public String extract(Object context) {
        Context ctx = (Context) context;
        int i = this.kind;
        if (i != 5) {
            if (i != 6) {
                if (i != 7) {
                    return FirebaseCommonRegistrar.a(ctx);
                }
                return FirebaseCommonRegistrar.d(ctx);
            }
            return FirebaseCommonRegistrar.b(ctx);
        }
        return FirebaseCommonRegistrar.c(ctx);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Kind 1 pads only the top, with the status bar, and the bottom, with the navigation bar
        // capped at 70 pixels: a 126-pixel bar gives 70 and a 48-pixel bar gives 48. Every other
        // kind pads all four sides with the system bars.
        switch (this.kind) {
            case 0:
                Insets sys1 = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(sys1.left, sys1.top, sys1.right, sys1.bottom);
                break;
            case 1:
                Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                Insets navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                view.setPadding(0, statusBars.top, 0, Math.min(navBars.bottom, 70));
                break;
            case 2:
                Insets sys3 = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(sys3.left, sys3.top, sys3.right, sys3.bottom);
                break;
            default:
                Insets sys4 = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(sys4.left, sys4.top, sys4.right, sys4.bottom);
                break;
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    @Override
    public Object translate(Object obj) {
        return ImmutableSortedMap.Builder.a(obj);
    }
}
