package app.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * RecyclerView row holder with four text views and a delete button; the constructor leaves them
 * all null for the caller to assign.
 */
public final class StudentViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public TextView primaryText;
    public TextView secondaryText;
    public TextView tertiaryText;
    public TextView quaternaryText;
    public ImageButton deleteButton;

    public StudentViewHolder(View v) {
        super(v);
    }
}
