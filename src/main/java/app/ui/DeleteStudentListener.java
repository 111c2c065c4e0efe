/*
 * Handles a click on a student row's delete button. It deletes the matching database row by roll,
 * class name and section, removes the record from the adapter's items at the captured position and
 * from the activity's student list, notifies the RecyclerView, and shows a toast.
 */
package app.ui;

import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.Toast;

import app.model.StudentRecord;

public final class DeleteStudentListener implements View.OnClickListener {
    public final StudentAdapter adapterHolder;
    public final StudentRecord student;
    public final int position;

    public DeleteStudentListener(StudentAdapter helper, StudentRecord student, int i) {
        this.adapterHolder = helper;
        this.student = student;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        StudentAdapter helper = this.adapterHolder;
        SQLiteOpenHelper dbHelper = helper.callback;
        Object[] args = new Object[3];
        StudentRecord student = this.student;
        args[0] = student.roll;
        args[1] = student.className;
        args[2] = student.section;
        dbHelper.getWritableDatabase()
                .execSQL("DELETE FROM students WHERE roll=? AND class_name=? AND section=?", args);
        // position is fixed when the listener is built; removing it shifts the later rows down, so
        // the range change from position onward makes those rows rebind.
        helper.items.remove(position);
        helper.activity.students.remove(student);
        androidx.recyclerview.widget.RecyclerView.Adapter recyclerAdapter = helper;
        recyclerAdapter.notifyItemRemoved(position);
        recyclerAdapter.notifyItemRangeChanged(position, helper.items.size());
        Toast.makeText(helper.activity, "Student Deleted", Toast.LENGTH_SHORT).show();
    }
}
