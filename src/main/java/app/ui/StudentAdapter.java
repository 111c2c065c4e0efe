/*
 * Shows student records in a RecyclerView, one inflated item_student row per record. No
 * constructor sets the fields, so the caller assigns activity, items and callback, and items must
 * be set before the list asks for its count. onCreateViewHolder looks up each row's views once per
 * holder. onBindViewHolder fills those views and attaches a delete listener.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velrorix.entrylpcd.R;
import com.velrorix.entrylpcd.StudentListActivity;

import data.EntryRepository;

import app.model.StudentRecord;

import java.util.ArrayList;

public final class StudentAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public StudentListActivity activity;
    public ArrayList items;
    public EntryRepository callback;

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        StudentViewHolder holderObj = (StudentViewHolder) holder;
        StudentRecord item = (StudentRecord) this.items.get(position);

        holderObj.primaryText.setText(item.name);
        // The class prefix is dropped for display, so "Class 7" shows as "7".
        holderObj.secondaryText.setText(item.className.replace("Class ", ""));
        holderObj.tertiaryText.setText(item.section);
        holderObj.quaternaryText.setText(String.valueOf(item.roll));

        // A new listener is made on each bind and receives this adapter, the record and the
        // position it was bound at.
        holderObj.deleteButton.setOnClickListener(new DeleteStudentListener(this, item, position));
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student, parent, false);
        StudentViewHolder holder = new StudentViewHolder(view);
        holder.primaryText = (TextView) view.findViewById(R.id.textStudentName);
        holder.secondaryText = (TextView) view.findViewById(R.id.textClassValue);
        holder.tertiaryText = (TextView) view.findViewById(R.id.textSectionValue);
        holder.quaternaryText = (TextView) view.findViewById(R.id.textRollValue);
        holder.deleteButton = (ImageButton) view.findViewById(R.id.btnDelete);
        return holder;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
