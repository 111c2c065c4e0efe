/*
 * Static one-line wrappers over Android framework calls: reading color components, creating and
 * enqueuing JobScheduler work items, getting the sRGB color space, setting an activity's launch
 * display and writing a configuration's color mode.
 */
package app.platform;

public abstract class ApiHelper {

    /**
     * For RGB color models the component order is red, green, blue, so red reads index 0, green
     * reads 1 and blue reads 2.
     */
    public static float getRed(android.graphics.Color color) {
        return color.getComponent(0);
    }

    public static float getBlue(android.graphics.Color color) {
        return color.getComponent(2);
    }

    public static float getGreen(android.graphics.Color color) {
        return color.getComponent(1);
    }

    public static android.app.job.JobWorkItem newJobWorkItem(android.content.Intent intent) {
        return new android.app.job.JobWorkItem(intent);
    }

    public static android.graphics.ColorSpace getSrgbColorSpace() {
        return android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.SRGB);
    }

    public static void setLaunchDisplay(android.app.ActivityOptions activityOptions, int i) {
        activityOptions.setLaunchDisplayId(i);
    }

    public static void enqueueWork(android.app.job.JobScheduler jobScheduler, android.app.job.JobInfo jobInfo, android.app.job.JobWorkItem jobWorkItem) {
        jobScheduler.enqueue(jobInfo, jobWorkItem);
    }

    public static void setColorMode(android.content.res.Configuration configuration, int i) {
        // Writes the public field directly, so the value replaces any color mode bits the
        // configuration already held.
        configuration.colorMode = i;
    }
}
