/*
 * Bundles a task number with two arguments so a task can be created now and run later. run() casts
 * target and payload to the types its case expects and then does that task. The tasks are
 * unrelated: a toast, typing mark records through the keyboard's input connection, running a
 * runnable and then notifying a delegate, showing a dialog with a timed dismissal, adding a
 * lifecycle observer, forwarding token results, showing the trial-expired dialog, and finishing a
 * scheduled job. A target or payload of the wrong type for the chosen number throws
 * ClassCastException only when run() executes.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.internal.InternalTokenResult;
import com.velrorix.entrylpcd.loginpanel.GoogleSignIN;
import dialog.DialogHolder;
import dialog.DialogTask;
import model.MarkRecord;
import observer.ActivityObserver;

import java.util.ArrayList;

// Runs one of several deferred tasks; taskId selects which one, target and payload are its arguments.
public final class ActionRunnable implements Runnable {

    /**
     * Values 0 to 9 other than 3 and 6 each have a case; any other value takes the job-finish branch.
     */
    public final int taskId;

    /**
     * Object the chosen task acts on, such as the controller, activity, listener or job service;
     * each case casts it to the type it needs.
     */
    public final Object target;

    /**
     * Argument for the task, depending on the case: the message, record list, runnable, dialog,
     * dispatcher, token result, support target or job parameters.
     */
    public final Object payload;

    /**
     * Stores the three values as given; nothing here ties taskId to the argument types, so a
     * mismatch only shows up when run() executes.
     */
    public ActionRunnable(int taskId, Object target, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                DashboardBridge toastPoster = (DashboardBridge) this.target;
                String message = (String) this.payload;
                // The bridge's activity is the toast's context, and the payload string is its
                // text.
                Toast.makeText(toastPoster.activity, message, Toast.LENGTH_SHORT).show();
                return;
            }
            case 1: {
                // Types each record's marks into the focused fields, tabbing between them
                EntryPanelController controller = (EntryPanelController) this.target;
                ArrayList arrayList = (ArrayList) this.payload;
                // size is the total used to count down the remaining records, index walks the
                // list, and processed counts the records actually started. Example: with 5
                // records, after the first one starts, processed is 1 and the popup is told that 4
                // remain.
                int size = arrayList.size();
                int count = arrayList.size();
                int processed = 0;
                int index = 0;
                loop1:
                while (index < count) {
                    Object item = arrayList.get(index);
                    index++;
                    MarkRecord markRecord = (MarkRecord) item;
                    // isUpdating acts as the stop flag in this loop: it is checked before each
                    // record, every failure below sets it to true, and a true value ends the run.
                    if (controller.isUpdating) {
                        break;
                    }
                    processed++;
                    int remaining = size - processed;
                    String progress = "Roll: " + markRecord.rollNo + " - " + markRecord.name;
                    // The loop blocks in sleep and wait, so it has to run off the main thread;
                    // progress text for the popup is therefore posted to the main looper.
                    if (controller.entryRunningPopup != null) {
                        new Handler(Looper.getMainLooper()).post(new DispatchTask(controller, progress, remaining));
                    }
                    // A record starts only while the cursor is still in an input field; otherwise
                    // the run stops with a status message.
                    if (!controller.isCursorInInput()) {
                        controller.showStatus("⛔ Stopped — Cursor left table or page changed!");
                        controller.isUpdating = true;
                        break;
                    }
                    // Nothing is typed for an absent record. A prompt posted to the main thread
                    // decides what happens next: after the wait, a false isUpdating moves on to
                    // the next record, and a true one ends the run.
                    if (markRecord.absent) {
                        String prompt = "Roll: " + markRecord.rollNo + " - " + markRecord.name;
                        new Handler(Looper.getMainLooper()).post(new ShowStudentRunnable(controller, prompt, 0));
                        // Wait until the prompt on the main thread releases the controller
                        synchronized (controller) {
                            try {
                                controller.wait();
                            } catch (Exception ignored) {
                            }
                        }
                        if (!controller.isUpdating) {
                            continue;
                        }
                    } else {
                        String marks = markRecord.marks;
                        // A null or whitespace-only marks string ends the whole run with an error
                        // below; the record is not skipped.
                        if (marks != null && !marks.trim().isEmpty()) {
                            // Marks are separated by '|', one per field, blank fields included
                            // (each still takes its Tab). A blank marks string stops the whole run below.
                            for (String mark : markRecord.marks.split("\\|", -1)) {
                                if (controller.isUpdating) {
                                    break loop1;
                                }
                                // The connection is fetched again for each mark because focus
                                // moves after every Tab. A null connection ends the run.
                                InputConnection currentInputConnection = controller.keyboardService.getCurrentInputConnection();
                                if (currentInputConnection == null) {
                                    controller.isUpdating = true;
                                    break loop1;
                                }
                                // commitText with 1 leaves the cursor after the inserted mark. A
                                // key down and key up of key code 61 (Tab) then move focus to the
                                // next field.
                                currentInputConnection.commitText(mark, 1);
                                currentInputConnection.sendKeyEvent(new KeyEvent(0, 61));
                                currentInputConnection.sendKeyEvent(new KeyEvent(1, 61));
                                try {
                                    // The 300 ms pause per field gives the focus change time to
                                    // happen before the cursor check; a record with 4 marks takes
                                    // at least 1.2 s.
                                    Thread.sleep(300L);
                                } catch (Exception ignored) {
                                }
                                if (!controller.isCursorInInput()) {
                                    controller.showStatus("⚠ Entry stopped — No valid input field detected.");
                                    controller.isUpdating = true;
                                    break loop1;
                                }
                            }
                            // All marks were typed, so the loop goes on to the next record. The
                            // break below is reached only after an empty-marks error or an absent
                            // record that ended the run.
                            continue;
                        }
                        controller.showStatus("⚠ Error: Empty marks found!");
                        controller.isUpdating = true;
                    }
                    break;
                }
                // Posted however the loop ended, whether it finished the list or stopped early, so
                // the completion step always follows a run.
                new Handler(Looper.getMainLooper()).post(new EntryCompletionRunnable(controller, 1));
                return;
            }
            case 2: {
                // Run the task, then always notify the delegate
                androidx.appcompat.app.p_2 delegate = (androidx.appcompat.app.p_2) this.target;
                Runnable runnable = (Runnable) this.payload;
                // getClass() only forces a NullPointerException here, before the task runs, when
                // the delegate is null.
                delegate.getClass();
                try {
                    // If runnable throws, the finally block still calls delegate.a() and the
                    // exception then propagates to the caller.
                    runnable.run();
                    return;
                } finally {
                    delegate.a();
                }
            }
            case 4: {
                // Show the dialog if the activity is still alive and schedule its dismissal after 30 s
                Activity activity = (Activity) this.target;
                AlertDialog alertDialog = (AlertDialog) this.payload;
                // Nothing is shown or scheduled when the activity is finishing or destroyed.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    try {
                        // If show() throws, the pending dismissal is cancelled and
                        // DialogHolder.dialogRef is cleared under the class lock, and no new
                        // dismissal is scheduled.
                        alertDialog.show();
                    } catch (Exception ignored) {
                        DialogHolder.cancelDismiss();
                        synchronized (DialogHolder.class) {
                            if (DialogHolder.dialogRef != null) {
                                DialogHolder.dialogRef.clear();
                            }
                            return;
                        }
                    }
                    // The earlier pending dismissal is cancelled first, so only the task stored in
                    // DialogHolder.dismissTask stays pending; it runs 30000 ms later on
                    // DialogHolder.handler.
                    DialogHolder.cancelDismiss();
                    DialogTask dismissTask = new DialogTask(activity, 0);
                    DialogHolder.dismissTask = dismissTask;
                    DialogHolder.handler.postDelayed(dismissTask, 30000L);
                }
                return;
            }
            case 5: {
                ComponentActivity lifecycleActivity = (ComponentActivity) this.target;
                OnBackPressedDispatcher backDispatcher = (OnBackPressedDispatcher) this.payload;
                lifecycleActivity.getLifecycle().addObserver(new ActivityObserver(1, backDispatcher, lifecycleActivity));
                return;
            }
            case 7:
                // Cases 7 and 8 pass the listener and the token result to static helpers of the
                // App Check and auth token providers.
                AndroidAppCheckTokenProvider.f((TokenProvider.TokenChangeListener) this.target, (AppCheckTokenResult) this.payload);
                return;
            case 8:
                AndroidAuthTokenProvider.c((TokenProvider.TokenChangeListener) this.target, (InternalTokenResult) this.payload);
                return;
            case 9: {
                // Trial expired: non-cancelable dialog with support and exit buttons
                GoogleSignIN googleSignIN = (GoogleSignIN) this.target;
                String supportTarget = (String) this.payload;
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(googleSignIN);
                builder.setTitle("\u26d4 Trial Expired");
                builder.setMessage("Your trial period has ended.\nPlease contact support to continue.");
                // Because the dialog is not cancelable, Back and outside touches cannot close it;
                // only the support and exit buttons can.
                builder.setCancelable(false);
                // The support target from payload goes to the positive button's listener together
                // with the activity.
                builder.setPositiveButton("\ud83d\udce9 WhatsApp Support", new ActionDialogClickListener(supportTarget, 1, googleSignIN));
                builder.setNegativeButton("Exit", new DialogClickListener(googleSignIN, 3));
                builder.show();
                return;
            }
            default: {
                // Taken by 3, 6 and every value outside 0 to 9. jobFinished with false tells the
                // job scheduler that the job is done and needs no reschedule.
                JobService jobService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.payload;
                jobService.jobFinished(jobParameters, false);
                return;
            }
        }
    }
}
