/*
 * Shows a menu with leaderboard, tutorial, contact, rate and settings buttons and passes each tap
 * to the host ResultActivity's matching method. The layout is inflated in onCreateView and the
 * buttons are found in onViewCreated, so they exist only after both have run.
 */
package ro.lanbelia.android.chinesepoker.view.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ro.lanbelia.android.chinesepoker.R;

public class ResultMenuFragment extends Fragment {
    private View leaderboard, tutorial, contact, rate, settings;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.result_menu_fragment, container, false);
	}

	/**
	 * The cast works only while the fragment is attached to a ResultActivity; getActivity returns
	 * null once it is detached.
	 */
	private ResultActivity getResultActivity() {
		return (ResultActivity)getActivity();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        leaderboard = view.findViewById(R.id.leaderboard);
        tutorial = view.findViewById(R.id.tutorial);
        contact = view.findViewById(R.id.contact);
        rate = view.findViewById(R.id.rate);
        settings = view.findViewById(R.id.settings);
        leaderboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the drawer entry: the 25-hand leaderboard without the submit flag.
                getResultActivity().openHiScores(false, 25);
            }
        });
        tutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getResultActivity().openTutorial();
            }
        });          
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getResultActivity().sendEmail();
            }
        });      
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getResultActivity().openMarket(false);
            }
        });                       
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getResultActivity().openSettings();
            }
        });          
	}
	
}
