package app.maya.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import net.melvirio.maya.R;

import binding.DayBinder;
import model.MayaDate;

/**
 * A fragment showing the help page.
 */
public class HelpFragment extends Fragment implements DayBinder{
	
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public HelpFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	return inflater.inflate(R.layout.help, container, false);
    }

	/**
	 * The date is unused here. A non-MayaDate argument still throws ClassCastException from the
	 * cast.
	 */
	@Override
	public final void onDateChanged(Object date) {
		// nothing to do here.
		MayaDate theDate = (MayaDate) date;
	}
}
