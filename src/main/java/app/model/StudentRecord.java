package app.model;

/** One student of a class and section; id is the row id in the students table (0 when not read from it). */
public class StudentRecord {
    public int id;
    public final int roll;
    public final String name;
    public final String className;
    public final String section;

    public StudentRecord(int roll, String name, String className, String section) {
        this.roll = roll;
        this.name = name;
        this.className = className;
        this.section = section;
    }
}
