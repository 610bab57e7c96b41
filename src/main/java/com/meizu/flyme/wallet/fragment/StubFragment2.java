/*
 * Shows a fixed placeholder screen: onCreateView inflates the stub layout without attaching it to
 * the container and returns that view as the fragment's root.
 */
package com.meizu.flyme.wallet.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.flyme.wallet.R;

public class StubFragment2 extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_stub, container, false);
		return root;
	}
}
