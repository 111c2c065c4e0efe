/*
 * Immutable row of the entries table: the sheet key (class, section, subject, term, category), the
 * student's roll and name, the marks text, an absent flag and a status string.
 */
package model;

/** One student's saved entry on one sheet; marks holds the fields joined with "|". */
public class MarkRecord {
    public final int rollNo;
    public final String name, className, section, subject, term, category, marks, status;
    /**
     * EntryRepository stores this as 1 or 0.
     */
    public final boolean absent;

    public MarkRecord(int rollNo, String name, String className, String section, String subject, String term,
                      String category, String marks, boolean absent, String status) {
        this.rollNo = rollNo;
        this.name = name;
        this.className = className;
        this.section = section;
        this.subject = subject;
        this.term = term;
        this.category = category;
        this.marks = marks;
        this.absent = absent;
        this.status = status;
    }
}
