// Stand-in for FragmentTransactionExtended (com.desarrollodroide.libraryfragmenttransactionextended): only the members this app calls.
package com.desarrollodroide.libraryfragmenttransactionextended;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;

/**
 * 切换 fragment: the transition puts the second fragment in the container in place of the first
 * (no animation here), and commit() puts the step on the back stack and commits it.
 */
public class FragmentTransactionExtended {

    private final FragmentTransaction mFragmentTransaction;
    private final Fragment mSecondFragment;
    private final int mContainerID;

    public FragmentTransactionExtended(Context context, FragmentTransaction fragmentTransaction,
            Fragment firstFragment, Fragment secondFragment, int containerID) {
        this.mFragmentTransaction = fragmentTransaction;
        this.mSecondFragment = secondFragment;
        this.mContainerID = containerID;
    }

    public void addTransition(int transitionType) {
        mFragmentTransaction.replace(mContainerID, mSecondFragment);
    }

    public void commit() {
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.commit();
    }
}
