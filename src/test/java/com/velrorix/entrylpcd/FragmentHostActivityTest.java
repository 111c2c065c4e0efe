/*
 * Runs the real navigation host activity under Robolectric and checks that each fragment's button
 * moves along the navigation graph, forward from the first fragment and back from the second.
 * Before each look at the screen, shown() settles any pending work, then reads which fragment the
 * host is displaying.
 */
package com.velrorix.entrylpcd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 25: in their host, the first fragment's button opens the second and the second's goes back. */
@RunWith(RobolectricTestRunner.class)
public class FragmentHostActivityTest {

    /**
     * Runs queued main-thread work and pending fragment transactions first, because a click's
     * navigation is not applied at once. The result is the nav host's primary child fragment,
     * which is the destination now on screen.
     */
    static Fragment shown(FragmentHostActivity host) {
        TestUsers.idle();
        host.getSupportFragmentManager().executePendingTransactions();
        NavHostFragment nav = (NavHostFragment) host.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return nav.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void buttonsNavigateBetweenTheFragments() {
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class).setup().get();
        FirstFragment first = (FirstFragment) shown(host);
        // The first fragment's button is reached through its view binding. The second fragment's
        // button is found by id on its view.
        first.binding.buttonFirst.performClick();
        Fragment second = shown(host);
        assertTrue(second instanceof SecondFragment);
        assertEquals(R.id.SecondFragment, NavHostFragment.findNavController(second).getCurrentDestination().getId());
        second.requireView().findViewById(R.id.button_second).performClick();
        Fragment back = shown(host);
        assertTrue(back instanceof FirstFragment);
        assertEquals(R.id.FirstFragment, NavHostFragment.findNavController(back).getCurrentDestination().getId());
    }
}
