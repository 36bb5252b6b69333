// Stand-in for the B4A ProgressBar wrapper.
package anywheresoftware.b4a.objects;

public class ProgressBarWrapper extends ViewWrapper<android.widget.ProgressBar> {
    public void setProgress(int progress) {
        getObject().setProgress(progress);
    }

    public int getProgress() {
        return getObject().getProgress();
    }
}
