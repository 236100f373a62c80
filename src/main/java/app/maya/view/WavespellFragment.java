/*
 * Shows the thirteen consecutive days of the wavespell that holds the selected date as glyph
 * images, with the date's own day highlighted and the wavespell's name shown below them.
 * onCreateView binds the thirteen image views and builds the drawable and text helpers.
 * updateGlyphs then computes the day numbers and fills the views. As in the moon fragment, a date
 * that arrives early is stored and applied once the views exist. glyphFactory serves as the marker
 * that the views are ready.
 */
package app.maya.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import net.melvirio.maya.R;

import calendar.MayaCalendar;
import model.MayaDate;
import binding.DayBinder;
import lookup.GlyphDrawables;
import lookup.ResourceText;
import common.GlyphClickListener;
import util.CalendarMath;

/**
 * A fragment showing the 13 glyphs of the wavespell that contains the date.
 */
public class WavespellFragment extends Fragment implements DayBinder {
	public final ImageView[] glyphViews = new ImageView[13];
	public TextView nameText = null;
	public MayaDate date = null;
	/**
	 * Day numbers of the shown wavespell, first day first; replaced as a whole on each update.
	 */
	public int[] glyphIndices = new int[13];
	public GlyphDrawables glyphFactory;
	public ResourceText resourceFactory;
	public ResourceText nameFactory;
	

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public WavespellFragment() {
    	
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View rootView = inflater.inflate(R.layout.wavespell, container, false);
    	glyphViews[0] = rootView.findViewById(R.id.glyphImage1);
    	glyphViews[1] = rootView.findViewById(R.id.glyphImage2);
    	glyphViews[2] = rootView.findViewById(R.id.glyphImage3);
    	glyphViews[3] = rootView.findViewById(R.id.glyphImage4);
    	glyphViews[4] = rootView.findViewById(R.id.glyphImage5);
    	glyphViews[5] = rootView.findViewById(R.id.glyphImage6);
    	glyphViews[6] = rootView.findViewById(R.id.glyphImage7);
    	glyphViews[7] = rootView.findViewById(R.id.glyphImage8);
    	glyphViews[8] = rootView.findViewById(R.id.glyphImage9);
    	glyphViews[9] = rootView.findViewById(R.id.glyphImage10);
    	glyphViews[10] = rootView.findViewById(R.id.glyphImage11);
    	glyphViews[11] = rootView.findViewById(R.id.glyphImage12);
    	glyphViews[12] = rootView.findViewById(R.id.glyphImage13);
    	nameText = rootView.findViewById(R.id.wavespellName);
		glyphFactory = new GlyphDrawables(this.getActivity(), 0);
		resourceFactory = new ResourceText(this.getActivity(), 0);
		nameFactory = new ResourceText(this.getActivity(), 2);
		if(this.date != null){
			updateGlyphs(this.date);
		}
    	return  rootView;
    }

  
    public final void updateGlyphs(MayaDate theDate) {
    	this.date = theDate;
		// Before onCreateView has run, only the date is kept.
		if (!this.isAdded() || this.glyphFactory == null) {
			return;
		}
		
		
    	// calculate the day number for the date
    	int day = date.getDay();
    	int month = date.getMonth();
    	int year = date.getYear();
    	int dayOffset = date.getOffset();
    	int dayNumber = MayaCalendar.getKin(year, month, dayOffset, day);
    	// integer division: index of the wavespell the day falls in
    	int wavespell = Math.round((dayNumber - 1) / 13);
    	int startday = 13 * wavespell + 1;
    	
		int tempIndex[] = new int[13];
    	for(int i=0; i<13; i++){
    		tempIndex[i] = startday + i;
    	}
    	
		this.glyphIndices = tempIndex;
		
    	// we also need to know which day the index is
    	int selected = CalendarMath.getTone(dayNumber);
		// One listener instance is shared by all thirteen views.
		GlyphClickListener gcl = new GlyphClickListener(3, this);
    	
    	for(int i=0; i < this.glyphIndices.length; i++){
    		// When getActivity() returns null the glyphs keep their old images, but the name is still
    		// updated.
    		if (this.getActivity() != null) {
				glyphViews[i].setImageDrawable(this.glyphFactory.getDrawable(
						CalendarMath.getGlyph(this.glyphIndices[i])
				));
				glyphViews[i].setContentDescription(
						this.getActivity().getApplicationContext()
								.getResources()
								.getString(R.string.dcGlyph)
								+ " "
								+ (i+1) );
				// do more prettyness stuff
				if(i == selected){
					// highlight box
					glyphViews[i].setPadding(3,3,3,3);
					glyphViews[i].setBackgroundColor(this.getActivity().getApplicationContext().getResources().getInteger(R.color.transparant_bg_selected));
				}
				else{
					glyphViews[i].setPadding(0,0,0,0);
					glyphViews[i].setBackgroundColor(this.getActivity().getApplicationContext().getResources().getInteger(R.color.transparant_bg_not_selected));
				}
				// set click listener
				glyphViews[i].setOnClickListener(gcl);
			}
    	}
    	// Update wavespell name
    	this.nameText.setText(this.nameFactory.getString("wavespell",
    			CalendarMath.getGlyph(this.glyphIndices[0])));
	}
    

	@Override
	public final void onDateChanged(Object date) {
		updateGlyphs((MayaDate)date);
	}
}
