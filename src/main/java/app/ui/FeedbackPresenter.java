package app.ui;

import android.content.Context;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.velrorix.entrylpcd.DashboardActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * A holder the app builds in several shapes: a layout and its WebView (first, second); the
 * dashboard's "Version" reference (second); a one-shot listener that runs onCancelled (first) or
 * onData (second) for kind 8; the login recorder for kind 5; the feedback result (view, dialog).
 */
public final class FeedbackPresenter implements ValueEventListener {
    public Object first, second, view, dialog, host;
    public int kind;

    public FeedbackPresenter(Object first, Object second, int kind, boolean flag) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    public FeedbackPresenter(DashboardActivity activity) {
        this.host = activity;
        this.second = FirebaseDatabase.getInstance().getReference("Version");
    }

    public FeedbackPresenter(Context context, int kind) {
        this.host = context;
        this.kind = kind;
    }

    public FeedbackPresenter(int kind, Object view, Object dialog) {
        this.kind = kind;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        ((Runnable) second).run();
    }

    @Override
    public void onCancelled(DatabaseError error) {
        ((Runnable) first).run();
    }

    /** Writes the login time and method into the user's record. */
    public void recordLogin(String uid, String email, String method) {
        Map<String, Object> map = new HashMap<>();
        map.put("LastLogin", System.currentTimeMillis());
        map.put("LoginMethod", method);
        map.put("Email", email);
        FirebaseDatabase.getInstance().getReference("UserLPCD").child(uid).updateChildren(map);
    }

    /** Trims the text and strips the characters that could form markup. */
    public static String sanitize(String text) {
        return text == null ? "" : text.replaceAll("[<>\"'&]", "").trim();
    }
}
