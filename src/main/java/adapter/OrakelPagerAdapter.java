/*
 * Feeds the activity's ViewPager2. addFragment appends page classes and getItemCount reports how
 * many there are. createFragment builds the class at a position by reflection and hands it the
 * adapter's current date before returning it, and getTabIcon maps the same positions to icons.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import binding.DayBinder;
import model.MayaDate;
import net.melvirio.maya.OrakelActivity;
import net.melvirio.maya.R;

/**
 * The pages of OrakelActivity, in the order they are added; each new page gets the current date.
 */
public final class OrakelPagerAdapter extends FragmentStateAdapter {
    public static final int[] tabIcons = {R.drawable.tab_home, R.drawable.tab_oracle, R.drawable.tab_wavespell,
            R.drawable.tab_tzolkin, R.drawable.tab_thirteenmoon, R.drawable.tab_psi, R.drawable.tab_moonphase,
            R.drawable.tab_help};

    /**
     * Read only when a page is created, so the adapter passes a new value only to pages it creates
     * afterward.
     */
    public MayaDate date;
    public final FragmentManager fragmentManager;
    public final ArrayList<Class<? extends Fragment>> pages = new ArrayList<>();

    public OrakelPagerAdapter(OrakelActivity activity, MayaDate date) {
        super(activity);
        this.date = date;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    /**
     * The tabs show icons only, so the title is not shown.
     */
    public void addFragment(Class<? extends Fragment> page, String title) {
        pages.add(page);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public Fragment createFragment(int position) {
        try {
            // The class needs a public no-argument constructor and must implement DayBinder; a
            // reflective failure is rethrown as IllegalStateException, and a class that is no
            // DayBinder fails the cast with ClassCastException.
            Fragment fragment = pages.get(position).newInstance();
            ((DayBinder) fragment).onDateChanged(date);
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getTabIcon(int position) {
        // There are eight icons, so a position above 7 throws ArrayIndexOutOfBoundsException.
        return tabIcons[position];
    }
}
