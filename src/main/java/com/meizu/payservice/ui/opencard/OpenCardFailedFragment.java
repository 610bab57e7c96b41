/*
 * Failed-open page whose refund and reopen buttons forward clicks to the hosting activity through
 * OpenCardFailedHost. The host is bound in onAttach and cleared in onDetach. The refund button is
 * hidden when the host reports a card fee of 0 or less.
 */
package com.meizu.payservice.ui.opencard;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meizu.payservice.R;

public class OpenCardFailedFragment extends Fragment {
	
	   /**
	    * Contract the hosting activity must implement; onAttach throws if it does not.
	    * OpenCardActivity implements it.
	    */
	   public interface OpenCardFailedHost {
			void showNfcDialog();
			void onReopen();
			int getCardFee();
	   }

	   /**
	    * Used only as the log tag. It has the same value as the fragment tag OpenCardActivity uses
	    * to find this fragment.
	    */
	   private static final String TAG = "open_card_failed";
	   private TextView refundButton;
	   private Button reopenButton;
		
	   private OpenCardFailedHost host;
	   
	   public static OpenCardFailedFragment newInstance() {
			OpenCardFailedFragment fragment = new OpenCardFailedFragment();
			return fragment;
	   }

	   @Override
	   public void onCreate(Bundle savedInstanceState) {
		   super.onCreate(savedInstanceState);
	   }
		
	   
	   @Override
	   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		   View view = inflater.inflate(R.layout.fragment_open_card_failed, container, false);
		   refundButton = (TextView)view.findViewById(R.id.refund_button);
		   refundButton.setOnClickListener(new View.OnClickListener() {
			 	@Override
				public void onClick(View v) {
				host.showNfcDialog();
				}
			});
		   reopenButton = (Button)view.findViewById(R.id.reopen_button);
		   reopenButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				host.onReopen();
			}
		   });

			// host is already set here, because onAttach runs before onCreateView. INVISIBLE keeps
			// the refund button's space, so the layout does not shift.
			int openCardFee = host.getCardFee();
			if ( openCardFee <= 0 ) {
				android.util.Log.w(TAG, "cardFee <= 0, cannot refund ");
				refundButton.setVisibility(View.INVISIBLE);
			}
		   return view;
	   }

	   
	   @Override
	   public void onAttach(Activity activity) {
			super.onAttach(activity);
			try {
				host = (OpenCardFailedHost) activity;
			} catch (ClassCastException e) {
				// Rethrown with a message naming the required interface, so a host that is not
				// compatible fails at attach time.
				throw new ClassCastException(activity.toString() + " must implement OpenCardFailedHost");
			}
	   }
	   
	   @Override
	   public void onDetach() {
	        super.onDetach();
	        // Cleared so the fragment keeps no reference to an activity it has been detached from.
	        host = null;
	   }

}
