/*
 * Works out the moon phase for the selected date and shows it both as one of eight localized names
 * and as an angle handed to a custom view. updateMoonPhase turns the date into a day count, sums
 * the Earth longitude series, turns that into the sun's longitude, takes the moon's longitude from
 * LunarCalculator, and uses the angle between them as the phase. A date can arrive through
 * onDateChanged before the views exist. It is then only stored in date, and onCreateView applies
 * it once the views are found.
 */
package app.maya.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import net.melvirio.maya.R;
import net.melvirio.maya.controller.views.MoonPhaseView;

import app.astro.moon.JulianCalendar;
import app.astro.moon.LunarNotReadyException;
import app.astro.moon.LunarCalculator;
import astro.VsopTerm;
import common.SeriesTable;
import util.CalendarMath;
import binding.DayBinder;
import model.MayaDate;

/**
 * A fragment showing moon phase.
 * 
 */
public class MoonPhaseFragment extends Fragment implements DayBinder {
	
	
	public MayaDate date = null;
	public TextView phaseText = null;
	public MoonPhaseView moonPhaseView = null;
	/**
	 * Filled in onCreateView in phase order, starting at new moon; the bands in updateMoonPhase
	 * index it 0 to 7.
	 */
	public final String[] phaseNames = new String[8];
	
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public MoonPhaseFragment() {
        // Mandatory empty constructor
    }
	
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    	View rootView = inflater.inflate(R.layout.moon_phase, container, false);
		phaseNames[0] = getResources().getString(R.string.strNewMoon);
		phaseNames[1] = getResources().getString(R.string.strWaxingCrescentMoon);
		phaseNames[2] = getResources().getString(R.string.strFirstQuarterMoon);
		phaseNames[3] = getResources().getString(R.string.strWaxingGibbousMoon);
		phaseNames[4] = getResources().getString(R.string.strFullMoon);
		phaseNames[5] = getResources().getString(R.string.strWaningGibbousMoon);
		phaseNames[6] = getResources().getString(R.string.strLastQuarterMoon);
		phaseNames[7] = getResources().getString(R.string.strWaningCrescentMoon);
    	this.phaseText = rootView.findViewById(R.id.textMoonPhase);
		this.moonPhaseView = rootView.findViewById(R.id.moonPhaseView);
		// Replays a date that was delivered before the view hierarchy existed.
		if(this.date != null) {
			this.updateMoonPhase(date);
		}
    	return  rootView;
    }

  
    public final void updateMoonPhase(MayaDate theDate) {
    	// Stored before the guard so that an early call is not lost; theDate must be non-null
    	// because its fields are read below.
    	this.date = theDate;
		if (!this.isAdded()
			|| this.moonPhaseView == null) {
			return;
		}
		final int day = this.date.getDay();
		final int month = this.date.getMonth() + 1; // in Java January is month 0
		final int year = this.date.getYear();
		
		// calc phase of moon
		// begin julian day of the start of the year
		JulianCalendar julianCal = new JulianCalendar(year);
		// Day count up to the start of the year, with leap days added. For negative years,
		// subtracting 3, 99 and 399 makes Java's truncating division round down, e.g. year -1
		// gives (-4)/4 = -1.
		final int yearDays = 365 * year;
		if (year >= 0) {
			julianCal.julianDay = yearDays + year / 4 - year / 100 + year / 400;
		} else {
			julianCal.julianDay = yearDays + (year - 3) / 4 - (year - 99) / 100 + (year - 399) / 400;
		}
		final int [] daysByMonth = julianCal.daysInMonth;
		// The leap-day count above already includes this year's own February 29, so one day is
		// taken back, and February is set to 29 in julianCal's array for the month sum.
		if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) {
			daysByMonth[1] = 29; // February
			julianCal.julianDay--;
		}
		julianCal.julianDay += 1721061;
		for (int i = 0; i < 13; i++) {
			int monthDays = daysByMonth[i];
		}
		long julianDay = julianCal.julianDay;
		// Adds the lengths of the earlier months, e.g. month 3 adds January and February.
		for (int i = 0; i < month - 1; i++) {
			julianDay += daysByMonth[i];
		}
		// END 
		// julian centuries and millennia since J2000.0
		final double centuries = (julianDay + (day - 1) - 2451545.0) / 36525.0;
		final double millennia = centuries / 10.0;

		// heliocentric longitude of the earth from the VSOP series
		final SeriesTable[] series = CalendarMath.earthLongitudeSeries;
		// power runs through millennia^0 to millennia^5, so series i is weighted by t^i before it
		// is added.
		double power = 1.0;
		double earthLongitude = 0.0;
		int i = 0;
		int j = 0;
		try {
			for (i = 0; i < 6; i++) {
				VsopTerm[] terms = (VsopTerm[]) series[i].data;
				double sum = 0.0;
				for (j = 0; j < series[i].count; j++) {
					VsopTerm term = terms[j];
					sum += term.amplitude * Math.cos(term.phase + term.frequency * millennia);
				}
				earthLongitude += sum * power;
				power *= millennia;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			System.err.println("Vsop.calcLE(): Array out of bounds\n  i=" + i + ", j=" + j + ", p=3, type=1");
		}
		// Scales the summed series down; the next line treats the result as radians and reduces it
		// into [0, 2π).
		earthLongitude *= 1e-08;
		double earthAngle = earthLongitude - Math.floor(earthLongitude / (2 * Math.PI)) * (2 * Math.PI);
		// the sun is seen opposite of the earth
		final double sunLongitude = (earthAngle < 0.0 ? earthAngle + 2 * Math.PI : earthAngle) + Math.PI;

		LunarCalculator moonPosition = new LunarCalculator(centuries);
		// Stays -1.0 if the calculator throws LunarNotReadyException.
		double moonLongitude = -1.0;
		try {
			moonLongitude = moonPosition.getLongitude();
		} catch (LunarNotReadyException e) {
			// keep the default longitude
		}
		// Angle of the moon ahead of the sun, normalized into [0, 360) degrees. Example: with sun
		// 1.0 rad and moon 2.0 rad, elongation is 2π+1, which normalizes to 1.0 rad, about 57.3°,
		// a waxing crescent.
		double elongation = 2 * Math.PI - (sunLongitude - moonLongitude);
		double normalized = elongation - Math.floor(elongation / (2 * Math.PI)) * (2 * Math.PI);
		double moonPhaseDegree = (normalized < 0.0 ? normalized + 2 * Math.PI : normalized) / (2 * Math.PI)
				* 29.530588861 / 29.530588861 * 360.0; // phase  0° is new moon

        String phase;
        // The principal phases get 14° windows, such as 353°–7° for new moon, and the phases
        // between them get 76° bands. The bounds mix open and closed ends so that exactly one
        // branch matches any angle, e.g. 83 is crescent and 83.5 is first quarter.
        if (moonPhaseDegree > 353 || moonPhaseDegree < 7) {
        	phase = phaseNames[0];
        	this.phaseText.setText(phase);
        }
        if (moonPhaseDegree >=7 && moonPhaseDegree <= 83) {
        	phase = phaseNames[1];
        	this.phaseText.setText(phase);
        }
        if (moonPhaseDegree > 83 && moonPhaseDegree < 97) {
        	phase = phaseNames[2];
        	this.phaseText.setText(phase);
        }
        if (moonPhaseDegree >= 97 && moonPhaseDegree <= 173) {
        	phase = phaseNames[3];
        	this.phaseText.setText(phase); 
        }
        if (moonPhaseDegree > 173 && moonPhaseDegree < 187) {
        	phase = phaseNames[4];
        	this.phaseText.setText(phase);
        }
        if (moonPhaseDegree >= 187 && moonPhaseDegree <= 263) {
        	phase = phaseNames[5];
        	this.phaseText.setText(phase);
        }
        if (moonPhaseDegree > 263 && moonPhaseDegree < 277) {
        	phase = phaseNames[6];
        	this.phaseText.setText(phase);
        }
        if (moonPhaseDegree >= 277 && moonPhaseDegree <= 353) {
        	phase = phaseNames[7];
        	this.phaseText.setText(phase);
        }
        // invalidate makes the view redraw with the new angle.
        this.moonPhaseView.moonPhaseAngle = moonPhaseDegree;
		this.moonPhaseView.invalidate(); // refresh if needed
	}
    

	@Override
	public final void onDateChanged(Object date) {
		// Any argument that is not a MayaDate throws ClassCastException.
		updateMoonPhase((MayaDate)date);
	}

}
