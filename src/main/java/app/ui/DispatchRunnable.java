/*
 * Carries a task number and one target so a task can be created now and run later; run() casts
 * target to the type its case expects. The tasks are repeat-delete for the keyboard, routing from
 * the splash screen, loading an emoji font and reporting the result to a callback, lifecycle pause
 * and stop dispatch, running a pending runnable once, reading the Version node, starting Google
 * sign-in, stepping spring animations once per frame and re-posting itself, and queuing a task. A
 * target of the wrong type for the number throws ClassCastException.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.view.Choreographer;

import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.os.TraceCompat;
import androidx.core.provider.FontsContractCompat;

import animation.FrameCallbackScheduler;
import animation.Spring;
import animation.SpringAnimator;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.velrorix.entrylpcd.DashboardActivity;
import com.velrorix.entrylpcd.MyKeyboardService;
import com.velrorix.entrylpcd.SplashActivity;
import com.velrorix.entrylpcd.loginpanel.GoogleSignIN;
import component.ComponentTask;
import component.PendingRunnable;
import dialog.DialogHolder;
import executor.SerialQueue;
import frame.FrameCallbackAdapter;
import holder.ValueHolder;
import menu.MenuHtml;
import physics.MotionState;
import signin.GoogleAuthHelper;
import signin.SignInAction;
import signin.SignInListener;
import work.TaskExecutor;

import java.nio.ByteBuffer;
import java.util.ArrayList;

// Runs one of several deferred tasks; taskId selects which one and target holds its object.
public final class DispatchRunnable implements Runnable {

    /**
     * Chooses the branch in run(). Values 0 to 13 other than 6, 9 and 12 each have a case, and any
     * other value takes the default branch.
     */
    public final int taskId;

    /**
     * The single argument of the chosen task; each case casts it to its own type.
     */
    public final Object target;

    /**
     * Takes target first and taskId second, the reverse of ActionRunnable's order.
     */
    public DispatchRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                // Wait, then keep deleting one character every 50 ms while deleting is active
                MyKeyboardService myKeyboardService = (MyKeyboardService) this.target;
                try {
                    // Blocks the running thread: 300 ms first, then 50 ms per deleted character.
                    // Example: if isDeleting stays true for 1 s, about (1000 - 300) / 50 = 14
                    // characters are deleted.
                    Thread.sleep(300L);
                } catch (Exception ignored) {
                }
                // isDeleting is read again on each pass, so clearing it elsewhere stops the loop
                // within about 50 ms.
                while (myKeyboardService.isDeleting) {
                    // deleteSurroundingText(1, 0) removes one character before the cursor and none
                    // after it.
                    myKeyboardService.getCurrentInputConnection().deleteSurroundingText(1, 0);
                    try {
                        Thread.sleep(50L);
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
            case 1: {
                // Signed-in user goes to the dashboard, everyone else to the sign-in screen
                SplashActivity splash = (SplashActivity) this.target;
                splash.getClass();
                FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
                if (currentUser != null) {
                    try {
                        // A failure to record the automatic login is swallowed, so the user still
                        // reaches the dashboard.
                        new FeedbackPresenter(splash, 5).recordLogin(currentUser.getUid(), currentUser.getEmail(), "AutoLogin");
                    } catch (Exception ignored) {
                    }
                    Intent intent = new Intent(splash, (Class<?>) DashboardActivity.class);
                    intent.putExtra("userName", currentUser.getDisplayName());
                    intent.putExtra("userEmail", currentUser.getEmail());
                    // A user without a photo gets an empty string, so the extra is never missing.
                    intent.putExtra("userPhoto", currentUser.getPhotoUrl() != null ? currentUser.getPhotoUrl().toString() : "");
                    splash.startActivity(intent);
                    // finish() removes the splash screen from the back stack on both paths, so
                    // Back does not return to it.
                    splash.finish();
                } else {
                    splash.startActivity(new Intent(splash, (Class<?>) GoogleSignIN.class));
                    splash.finish();
                }
                return;
            }
            case 2: {
                androidx.emoji2.text.v_2 loader = (androidx.emoji2.text.v_2) this.target;
                // Returns early when loader.h is null while holding the lock on loader.d; the same
                // lock guards every later read of loader.h.
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    FontsContractCompat.FontInfo fontInfo = loader.c();
                    int resultCode = fontInfo.getResultCode();
                    if (resultCode == 2) {
                        synchronized (loader.d) {
                        }
                    }
                    // Any result code other than 0 throws here, and the catch below sends it to
                    // onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.y_2 metadataRepo;
                    try {
                        // The two trace sections are nested and each ends in a finally, so begin
                        // and end calls stay paired even when building the typeface or reading the
                        // metadata throws.
                        TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        androidx.emoji2.text.u_2 config = loader.c;
                        Context context = loader.a;
                        config.getClass();
                        Typeface typeface = FontsContractCompat.buildTypeface(context, null, new FontsContractCompat.FontInfo[]{fontInfo});
                        ByteBuffer buffer = TypefaceCompatUtil.mmap(loader.a, null, fontInfo.getUri());
                        // Both the typeface and the memory-mapped font file are required; if
                        // either is missing, the load fails.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            TraceCompat.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new androidx.emoji2.text.y_2(typeface, MenuHtml.readMetadata(buffer));
                        } finally {
                            TraceCompat.endSection();
                        }
                    } finally {
                        TraceCompat.endSection();
                    }
                    synchronized (loader.d) {
                        // loader.h is read again under the lock; if it is null by now, nobody is
                        // notified.
                        MenuHtml callback = loader.h;
                        if (callback != null) {
                            callback.onLoaded(metadataRepo);
                        }
                    }
                    // loader.b() runs after both the success path and the failure path.
                    loader.b();
                } catch (Throwable throwable) {
                    synchronized (loader.d) {
                        MenuHtml callback = loader.h;
                        if (callback != null) {
                            callback.onFailed(throwable);
                        }
                    }
                    loader.b();
                }
                return;
            }
            case 3: {
                androidx.lifecycle.f0_2 tracker = (androidx.lifecycle.f0_2) this.target;
                androidx.lifecycle.LifecycleRegistry registry = tracker.f;
                // ON_PAUSE is sent when tracker.b is 0, and that step sets tracker.c. ON_STOP
                // needs both tracker.a at 0 and tracker.c set, so the pause check always runs
                // before the stop check.
                if (tracker.b == 0) {
                    tracker.c = true;
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                }
                if (tracker.a == 0 && tracker.c) {
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                    tracker.d = true;
                }
                return;
            }
            case 4: {
                // Run the pending runnable once, then clear it
                PendingRunnable holder = (PendingRunnable) this.target;
                Runnable runnable = holder.runnable;
                if (runnable != null) {
                    // If run() throws, holder.runnable is not cleared.
                    runnable.run();
                    holder.runnable = null;
                }
                return;
            }
            case 5:
                ComponentTask.execute((ComponentTask) this.target);
                return;
            case 7:
                ((com.google.android.material.textfield.c_2) this.target).s(true);
                return;
            case 8: {
                com.google.android.material.textfield.j_2 endIconDelegate = (com.google.android.material.textfield.j_2) this.target;
                boolean isPopupShowing = endIconDelegate.h.isPopupShowing();
                endIconDelegate.s(isPopupShowing);
                endIconDelegate.m = isPopupShowing;
                return;
            }
            case 10: {
                // Read the "Version" node
                GoogleSignIN googleSignIN = (GoogleSignIN) this.target;
                // One read of the Version node. Success and failure both go to SignInListener with
                // the activity, and the numbers 2 and 3 tell them apart.
                FirebaseDatabase.getInstance().getReference("Version").get()
                        .addOnSuccessListener(new SignInListener(googleSignIN, 2))
                        .addOnFailureListener(new SignInListener(googleSignIN, 3));
                return;
            }
            case 11: {
                GoogleSignIN signInActivity = ((SignInAction) this.target).activity;
                // The progress dialog appears before the sign-in screen starts. The result comes
                // back to that activity under request code 9001, which its result handler has to
                // match.
                DialogHolder.showProgress(signInActivity);
                GoogleAuthHelper authHelper = signInActivity.authHelper;
                Intent signInIntent = authHelper.client.getSignInIntent();
                authHelper.activity.startActivityForResult(signInIntent, 9001);
                return;
            }
            case 13: {
                // Frame callback: advances every running animation by one frame
                FrameCallbackScheduler frameCallbackScheduler = (FrameCallbackScheduler) ((FrameCallbackScheduler) this.target).host.value;
                long uptimeMillis = SystemClock.uptimeMillis();
                ArrayList animations = frameCallbackScheduler.animations;
                // uptimeMillis becomes each animator's frame time; frameTime is only compared with
                // delayed start times.
                long frameTime = SystemClock.uptimeMillis();
                for (int index = 0; index < animations.size(); index++) {
                    SpringAnimator animator = (SpringAnimator) animations.get(index);
                    if (animator != null) {
                        SimpleArrayMap delayedStarts = frameCallbackScheduler.delayedStarts;
                        Long startTime = (Long) delayedStarts.get(animator);
                        // A delayed animator is skipped while its start time is at or after this
                        // frame. On the first frame past that time, the entry is removed and
                        // stepping begins.
                        if (startTime != null) {
                            if (startTime >= frameTime) {
                                continue;
                            }
                            delayedStarts.remove(animator);
                        }
                        long lastTime = animator.lastFrameTime;
                        // On an animator's first frame, only the time is recorded and the current
                        // value applied, because stepping needs a previous time to measure elapsed
                        // time.
                        if (lastTime == 0L) {
                            animator.lastFrameTime = uptimeMillis;
                            animator.applyValue(animator.value);
                        } else {
                            animator.lastFrameTime = uptimeMillis;
                            float durationScale = SpringAnimator.getScheduler().durationScale;
                            // Elapsed time is divided by the duration scale. Example: 16 ms at
                            // scale 0.5 gives 32 ms. A scale of 0 uses Integer.MAX_VALUE ms
                            // instead of dividing by zero.
                            long deltaTime = durationScale == 0.0F ? 2147483647L : (long) ((uptimeMillis - lastTime) / durationScale);
                            boolean finished;
                            // An end request snaps the value to the final position, applying any
                            // pending target first, and finishes the animator this frame.
                            if (animator.endRequested) {
                                float pendingPosition = animator.pendingPosition;
                                // Float.MAX_VALUE in pendingPosition means that no new target is
                                // waiting.
                                if (pendingPosition != Float.MAX_VALUE) {
                                    animator.spring.finalPosition = pendingPosition;
                                    animator.pendingPosition = Float.MAX_VALUE;
                                }
                                animator.value = (float) animator.spring.finalPosition;
                                animator.velocity = 0.0F;
                                animator.endRequested = false;
                                finished = true;
                            } else {
                                // With a new target pending, the frame is split. Half the time
                                // moves toward the old target, then the target is swapped and the
                                // other half runs from that state. Example: deltaTime 33 gives two
                                // steps of 16 ms because of integer division.
                                if (animator.pendingPosition != Float.MAX_VALUE) {
                                    Spring spring = animator.spring;
                                    double value = animator.value;
                                    double velocity = animator.velocity;
                                    long halfTime = deltaTime / 2L;
                                    MotionState state = spring.update(value, velocity, halfTime);
                                    Spring nextSpring = animator.spring;
                                    nextSpring.finalPosition = animator.pendingPosition;
                                    animator.pendingPosition = Float.MAX_VALUE;
                                    MotionState nextState = nextSpring.update(state.value, state.velocity, halfTime);
                                    animator.value = nextState.value;
                                    animator.velocity = nextState.velocity;
                                } else {
                                    MotionState state = animator.spring.update(animator.value, animator.velocity, deltaTime);
                                    animator.value = state.value;
                                    animator.velocity = state.velocity;
                                }
                                // The value is clamped to the finite float range before the rest
                                // test.
                                float clampedValue = animator.value = Math.min(animator.value = Math.max(animator.value, -3.4028235E38F), Float.MAX_VALUE);
                                float currentVelocity = animator.velocity;
                                Spring spring = animator.spring;
                                spring.getClass();
                                // The animator finishes only when speed is below velocityThreshold
                                // and distance to finalPosition is below valueThreshold; then the
                                // value snaps to the target and velocity to 0.
                                if (!(Math.abs(currentVelocity) < spring.velocityThreshold) || !(Math.abs(clampedValue - (float) spring.finalPosition) < spring.valueThreshold)) {
                                    finished = false;
                                } else {
                                    animator.value = (float) animator.spring.finalPosition;
                                    animator.velocity = 0.0F;
                                    finished = true;
                                }
                            }
                            // The value is clamped again and applied on every stepped frame,
                            // whether the animator finished or not.
                            animator.applyValue(animator.value = Math.max(animator.value = Math.min(animator.value, Float.MAX_VALUE), -3.4028235E38F));
                            if (finished) {
                                ArrayList endListeners = animator.endListeners;
                                animator.running = false;
                                FrameCallbackScheduler owner = SpringAnimator.getScheduler();
                                owner.delayedStarts.remove(animator);
                                ArrayList ownerAnimations = owner.animations;
                                int indexOf = ownerAnimations.indexOf(animator);
                                if (indexOf >= 0) {
                                    // The slot is set to null instead of removed, so the indexes
                                    // of the running loop stay valid; hasRemovals lets the
                                    // compaction after the loop drop the nulls.
                                    ownerAnimations.set(indexOf, null);
                                    owner.hasRemovals = true;
                                }
                                // lastFrameTime goes back to 0, so a restarted animator takes the
                                // first-frame path again.
                                animator.lastFrameTime = 0L;
                                for (int listenerIndex = 0; listenerIndex < endListeners.size(); listenerIndex++) {
                                    if (endListeners.get(listenerIndex) != null) {
                                        endListeners.get(listenerIndex).getClass();
                                        throw new ClassCastException();
                                    }
                                }
                                // Null end listeners are removed back to front, so each removal
                                // leaves the entries not yet checked in place.
                                for (int listenerIndex = endListeners.size() - 1; listenerIndex >= 0; listenerIndex--) {
                                    if (endListeners.get(listenerIndex) == null) {
                                        endListeners.remove(listenerIndex);
                                    }
                                }
                            }
                        }
                    }
                }
                if (frameCallbackScheduler.hasRemovals) {
                    // Compacts the list back to front for the same reason, once every animator has
                    // stepped.
                    for (int size = animations.size() - 1; size >= 0; size--) {
                        if (animations.get(size) == null) {
                            animations.remove(size);
                        }
                    }
                    // When no animations are left on API 33 or later, the duration-scale listener
                    // is unregistered and its holder cleared.
                    if (animations.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        ValueHolder feedbackPresenter = frameCallbackScheduler.scaleListenerHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener((ValueAnimator.DurationScaleChangeListener) feedbackPresenter.value);
                        feedbackPresenter.value = null;
                    }
                    frameCallbackScheduler.hasRemovals = false;
                }
                // The next frame callback is posted only while animations remain, so the per-frame
                // chain stops once all have finished.
                if (animations.size() > 0) {
                    ValueHolder choreographerHolder = frameCallbackScheduler.choreographerHolder;
                    DispatchRunnable frameRunnable = frameCallbackScheduler.frameRunnable;
                    ((Choreographer) choreographerHolder.value).postFrameCallback(new FrameCallbackAdapter(frameRunnable));
                }
                return;
            }
            default: {
                // Taken by 6, 9, 12 and any value outside 0 to 13. It wraps repo in a QueuedTask
                // and enqueues it on repo.d, which must be a SerialQueue.
                androidx.emoji2.text.y_2 repo = (androidx.emoji2.text.y_2) this.target;
                TaskExecutor taskExecutor = (TaskExecutor) repo.d;
                QueuedTask queuedTask = new QueuedTask(repo, 16);
                ((SerialQueue) taskExecutor).enqueue(queuedTask);
                return;
            }
        }
    }
}
