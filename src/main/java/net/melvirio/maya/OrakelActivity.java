/*
 * Main screen that shows one shared MayaDate across eight tabbed pages and lets the user move that
 * date, open dialogs, change language and share a screenshot. attachBaseContext runs first and
 * wraps the base context in the language saved in preferences, so every resource lookup afterwards
 * uses that locale. onCreate restores the date from saved state or intent extras, or falls back to
 * the current time, then builds the adapter and tabs. Every later date change mutates the calendar
 * of the shared date and then calls updateDateViews, which refreshes the action bar title and
 * pushes the date to each attached page that implements DayBinder.
 */
package net.melvirio.maya;

import adapter.OrakelPagerAdapter;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import binding.DayBinder;
import callbacks.MainActivityCallback;
import callbacks.OrakelHost;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.dialog.ChromaticsDialogFragment;
import app.dialog.DatePickerDialogFragment;
import app.dialog.HarmonicsDialogFragment;
import app.dialog.HolonDialogFragment;
import app.dialog.LanguageDialogFragment;
import app.dialog.MeridiemPeriod;
import app.dialog.WhatsNewDialogFragment;

import app.maya.view.DayGlyphFragment;
import app.maya.view.HelpFragment;
import app.maya.view.MoonFragment;
import app.maya.view.MoonPhaseFragment;
import app.maya.view.OracleFragment;
import app.maya.view.ToneGlyphFragment;
import app.maya.view.TzolkinFragment;
import app.maya.view.WavespellFragment;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import language.LanguageItem;

import model.MayaDate;

import share.Screenshot;

public class OrakelActivity extends AppCompatActivity implements MainActivityCallback, OrakelHost {
    /**
     * Shared mutable date for the whole screen; menu actions change its calendar in place, so any
     * holder of this reference sees the change before updateDateViews announces it.
     */
    public MayaDate date;
    public ViewPager2 pager;
    /**
     * Stays null until onCreate builds it, and updateDateViews dereferences it without a check, so
     * updateDateViews must not run before onCreate has reached that point.
     */
    public OrakelPagerAdapter pagerAdapter = null;

    @Override
    public final void attachBaseContext(Context newBase) {
        // Reassigned below to the locale-specific configuration context, and that context, not the
        // one passed in, is what the superclass receives.
        Context context = newBase;

        checkLanguage:
        {
            String language = "";
            try {
                // Reads the same preferences file and key that hold the chosen language; if the
                // key is missing or the read throws, language keeps its initial value and
                // LanguageItem.forCode decides the locale from that.
                SharedPreferences preferences = context.getSharedPreferences("OrakelActivity", Context.MODE_PRIVATE);
                if (preferences.contains("language"))
                    language = preferences.getString("language", "");
            } catch (Exception e) {
                String message = e.getMessage();
                StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
                // Frame 0 of a fresh Throwable is attachBaseContext itself, so index 1 is its
                // caller; the log line names that caller, not the place where the preference read
                // failed.
                StackTraceElement callingMethod = stackTraceElements[1];
                String className = callingMethod.getClassName();
                String method = callingMethod.getMethodName();
                String fileName = callingMethod.getFileName();
                int line = callingMethod.getLineNumber();

                Log.e("Dreamspell", "Following error occurred: " + message + "\n" +
                        "at " + className + "." + method + "(" + fileName + ":" + line + ")");
            }

            Locale currentLanguage = LanguageItem.forCode(language);
            // Setting the JVM default as well as the configuration makes Locale-dependent
            // formatting with no explicit locale follow the chosen language too.
            Locale.setDefault(currentLanguage);

            Configuration configuration = context.getResources().getConfiguration();

            int sdkVersion = Build.VERSION.SDK_INT;
            configuration.setLocale(currentLanguage);

            // LocaleList and setLocales exist only from API 24; below that, the setLocale call
            // above is the only locale change applied.
            if (sdkVersion >= Build.VERSION_CODES.N) {
                LocaleList localList = new LocaleList(currentLanguage);
                LocaleList.setDefault(localList);
                configuration.setLocales(localList);
            }

            // createConfigurationContext returns a new context and leaves the original untouched,
            // so the result has to be captured and passed on.
            context = context.createConfigurationContext(configuration);
        }

        super.attachBaseContext(new ContextWrapper(context));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orakel);
        // Stays -1 unless the intent supplies a page; a negative value skips setCurrentItem below,
        // so a restored or fresh start keeps the pager's own position.
        int viewPager = -1;

        // Restore the activity with the same date as set by the user;
        // - if not possible set to the current datetime.
        retrieveDate:
        {
            if (savedInstanceState == null) {
                Bundle extras = getIntent().getExtras();

                boolean containsDate =
                        getIntent().hasExtra("mYear") && getIntent().hasExtra("mMonth") && getIntent().hasExtra("mDay") &&
                                getIntent().hasExtra("mHour") && getIntent().hasExtra("mMinute") && getIntent().hasExtra("mSecond");
                // The page index is required along with all six date fields: an intent carrying a
                // full date but no mViewPager falls to the else branch and opens on the current
                // time.
                containsDate &= getIntent().hasExtra("mViewPager");

                if (extras != null && containsDate) {
                    date = new MayaDate(extras.getInt("mYear"), extras.getInt("mMonth"), extras.getInt("mDay"),
                            extras.getInt("mHour"), extras.getInt("mMinute"), extras.getInt("mSecond"));
                    viewPager = extras.getInt("mViewPager");
                } else {
                    date = new MayaDate();
                }
            } else {
                // Reads the six keys written in onSaveInstanceState; the names must stay identical
                // in both methods or getInt returns its default of 0 for the missing ones.
                date = new MayaDate(savedInstanceState.getInt("mYear"), savedInstanceState.getInt("mMonth"), savedInstanceState.getInt("mDay"),
                        savedInstanceState.getInt("mHour"), savedInstanceState.getInt("mMinute"), savedInstanceState.getInt("mSecond"));
            }
        }

        // Page order is set by the order of addFragment calls below: Home at position 0 through
        // Help at position 7, and a page index in the intent refers to this order.
        pagerAdapter = new OrakelPagerAdapter(this, date);
        pagerAdapter.addFragment(DayGlyphFragment.class, getResources().getString(R.string.strHome));
        pagerAdapter.addFragment(OracleFragment.class, getResources().getString(R.string.strOracle));
        pagerAdapter.addFragment(WavespellFragment.class, getResources().getString(R.string.strWavespell));
        pagerAdapter.addFragment(TzolkinFragment.class, getResources().getString(R.string.strTzolkin));
        pagerAdapter.addFragment(MoonFragment.class, getResources().getString(R.string.strThirteenmoon));
        pagerAdapter.addFragment(ToneGlyphFragment.class, getResources().getString(R.string.strPsi));
        pagerAdapter.addFragment(MoonPhaseFragment.class, getResources().getString(R.string.strMoonphase));
        pagerAdapter.addFragment(HelpFragment.class, getResources().getString(R.string.strHelp));

        pager = findViewById(R.id.pager);
        // With eight pages the limit is 7, so ViewPager2 keeps up to seven pages on each side of
        // the current one and none of them is released once created; updateDateViews can then
        // reach every page already built.
        pager.setOffscreenPageLimit(pagerAdapter.getItemCount() - 1);
        pager.setAdapter(pagerAdapter);

        if (viewPager >= 0) {
            pager.setCurrentItem(viewPager);
        }

        TabLayout tabLayout = findViewById(R.id.tabs);

        new TabLayoutMediator(
                tabLayout, pager, new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        // Tabs show only the adapter's icon for each position; the titles passed
                        // to addFragment are not used here.
                        tab.setIcon(pagerAdapter.getTabIcon(position));
                    }
                }).attach();

        // Sets the title and informs the pages of the initial date, the same step each later date
        // change ends with.
        updateDateViews();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only the six date fields are saved, matching what onCreate reads back.
        outState.putInt("mYear", date.getYear());
        outState.putInt("mMonth", date.getMonth());
        outState.putInt("mDay", date.getDay());
        outState.putInt("mHour", date.getHour());
        outState.putInt("mMinute", date.getMinute());
        outState.putInt("mSecond", date.getSecond());

        super.onSaveInstanceState(outState);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.previousDay) {
            // Go back one day and reset to the start of that day
            date.calendar.add(Calendar.DAY_OF_YEAR, -1);
            // Clearing hour through millisecond after moving the day puts the time at midnight;
            // for example 14:30 on the 10th becomes 00:00:00.000 on the 9th.
            date.calendar.set(Calendar.HOUR_OF_DAY, 0);
            date.calendar.set(Calendar.MINUTE, 0);
            date.calendar.set(Calendar.SECOND, 0);
            date.calendar.set(Calendar.MILLISECOND, 0);
            updateDateViews();
            return true;
        } else if (id == R.id.selectToday) {
            // Replaces the calendar with the current instant, so unlike the day steps the time of
            // day is kept rather than reset to midnight.
            date.calendar = Calendar.getInstance();
            updateDateViews();
            return true;
        } else if (id == R.id.nextDay) {
            // Go forward one day and reset to the start of that day
            date.calendar.add(Calendar.DAY_OF_YEAR, 1);
            date.calendar.set(Calendar.HOUR_OF_DAY, 0);
            date.calendar.set(Calendar.MINUTE, 0);
            date.calendar.set(Calendar.SECOND, 0);
            date.calendar.set(Calendar.MILLISECOND, 0);
            updateDateViews();
            return true;
        } else if (id == R.id.pickDate) {
            DialogFragment dialogFragment = new DatePickerDialogFragment();

            Bundle bundle = new Bundle();
            bundle.putInt("year", date.getYear());
            bundle.putInt("month", date.getMonth());
            bundle.putInt("day", date.getDay());
            // The dialog gets the half of the day of the current time as a MeridiemPeriod, taken
            // from the calendar's AM_PM field, next to the year, month and day.
            bundle.putSerializable("AM_PM", date.calendar.get(Calendar.AM_PM) == Calendar.AM ? MeridiemPeriod.AM : MeridiemPeriod.PM);

            dialogFragment.setArguments(bundle);
            dialogFragment.show(getSupportFragmentManager(), "fragment_date_picker");
            return true;
        } else if (id == R.id.harmonics) {
            DialogFragment dialogFragment = new HarmonicsDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "");

            return true;
        } else if (id == R.id.chromatics) {
            DialogFragment dialogFragment = new ChromaticsDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "");

            return true;
        } else if (id == R.id.holon) {
            DialogFragment dialogFragment = new HolonDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "");

            return true;
        } else if (id == R.id.shareImage) {
            ArrayList<String> permissions = new ArrayList<>();

            // Collects only the storage and media permissions not yet granted; on an API 31
            // device, for example, this checks ACCESS_MEDIA_LOCATION and READ_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                String p = Manifest.permission.ACCESS_MEDIA_LOCATION;
                if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(p);
                }
            } else {
                String p = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(p);
                }
            }

            if (Build.VERSION.SDK_INT >= 33) {
                String p = Manifest.permission.READ_MEDIA_IMAGES;
                if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(p);
                }
            } else {
                String p = Manifest.permission.READ_EXTERNAL_STORAGE;
                if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(p);
                }
            }

            // When nothing is missing the screenshot is shared at once; if createUri returns null,
            // nothing is shared and no message is shown.
            if (permissions.isEmpty()) {
                Screenshot screenshot = new Screenshot(3, this);
                Uri imageUri = screenshot.createUri();
                if (imageUri != null) {
                    screenshot.shareImage(imageUri);
                }
            } else {
                int size = permissions.size();
                String[] requestPermission = new String[size];
                permissions.toArray(requestPermission);
                // The result is handled in onRequestPermissionsResult
                ActivityCompat.requestPermissions(this, requestPermission, 123);
            }

            // Returns true on both branches, since the share happens later in the permission
            // callback when a request was needed.
            return true;
        } else if (id == R.id.selectLanguage) {
            DialogFragment dialogFragment = new LanguageDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "");

            return true;
        } else if (id == R.id.whatsNew) {
            DialogFragment dialogFragment = new WhatsNewDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "");

            return true;
        }

        // Unhandled item ids go to the superclass, which handles items such as home navigation.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 123) {
            // An empty result array, as when the request is interrupted, does nothing: neither the
            // share nor the message runs.
            if (grantResults.length > 0) {
                // Despite its name, this flag stays true only when no result is PERMISSION_DENIED,
                // and true leads to the share.
                boolean denyFound = true;
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        denyFound = false;
                        break;
                    }
                }

                if (denyFound) {
                    // Same share steps as in onOptionsItemSelected, run here once every requested
                    // permission has been granted.
                    Screenshot screenshot = new Screenshot(3, this);
                    Uri imageUri = screenshot.createUri();
                    if (imageUri != null) {
                        screenshot.shareImage(imageUri);
                    }
                } else {
                    // If any permission was denied, the user sees a closable message instead of
                    // the share.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setMessage(R.string.strShareScreenshotPermissionsRequired);
                    dialog.setPositiveButton(getString(R.string.btClose), null);
                    dialog.setCancelable(true);
                    dialog.create().show();
                }
            }
        }
    }

    public final void updateDateViews() {
        // Uses the locale from the configuration set up in attachBaseContext, so the title follows
        // the language chosen in the app rather than the device default.
        Locale currentLocale = getResources().getConfiguration().locale;

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Long date style gives a written-out month name in the current language; only the
            // date part of the calendar appears, not its time.
            DateFormat cal = DateFormat.getDateInstance(DateFormat.LONG, currentLocale);
            String title = cal.format(date.calendar.getTime());
            actionBar.setTitle(title);
        }

        // Hand the new date to the adapter and to every attached page that listens for it
        pagerAdapter.date = date;
        // Only pages that are added and implement DayBinder are notified; pages not created yet
        // pick up the date from the adapter field set just above.
        for (Fragment fragment : pagerAdapter.fragmentManager.getFragments()) {
            if (fragment instanceof DayBinder && fragment.isAdded()) {
                ((DayBinder) fragment).onDateChanged(date);
            }
        }
    }
}
