package feedback;

/** A feedback message as saved under Feedback/uid/time. */
public class FeedbackEntry {
    public String name, email, message, date;

    public FeedbackEntry(String name, String email, String message, String date) {
        this.name = name;
        this.email = email;
        this.message = message;
        this.date = date;
    }
}
