package in.dortarix.godel.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;

/** Base of the library's fragments: keeps the activity it was attached to. */
public class GodelFragment extends Fragment {

    private Activity attachedActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        attachedActivity = activity;
    }

    public Activity getAttachedActivity() {
        return attachedActivity;
    }
}
