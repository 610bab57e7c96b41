/*
 * Shows a permission consent page with refuse and accept buttons, and reports the choice to the
 * hosting context. onAttach requires the host to implement PermissionListener and throws
 * otherwise. Accept first records every permission as allowed through PermissionUtils and then
 * calls onAuthorized, while refuse only calls onRefused. onDetach clears the listener reference,
 * and each click handler checks it for null.
 */
package com.meizu.flyme.wallet.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.utils.PermissionUtils;

/**
 * 权限授权页
 */
public class PermissionFragment extends Fragment {

    private PermissionListener permissionListener;

    public static PermissionFragment newInstance() {
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        // Holds no arguments; onCreate only checks getArguments() for null and reads nothing from it.
        fragment.setArguments(args);
        return fragment;
    }

    public PermissionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_permission, container, false);
        initButtons(view);
        return view;
    }

    /**
     * Called from onCreateView on the newly inflated view, before the view is returned, so both
     * buttons are wired before the page is shown.
     */
    public void initButtons(View view) {
        TextView refuseButton = (TextView) view.findViewById(R.id.home_permission_refuse);
        Button acceptButton = (Button) view.findViewById(R.id.home_permission_accept);
        refuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permissionListener != null) {
                    permissionListener.onRefused();
                }
            }
        });
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The allowed state is written before onAuthorized runs, so the host's handler can
                // already read it.
                PermissionUtils.setAllPermissionAllowed(getContext());
                if (permissionListener != null) {
                    permissionListener.onAuthorized();
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PermissionListener) {
            permissionListener = (PermissionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnPermissionAuthorizedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference here keeps the fragment from holding its host after detaching.
        permissionListener = null;
    }

    /**
     * Implemented by the hosting context. onAuthorized follows the accept button and onRefused the
     * refuse button.
     */
    public interface PermissionListener {
        void onAuthorized();
        void onRefused();
    }
}
