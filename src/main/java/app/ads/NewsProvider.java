package app.ads;

import androidx.fragment.app.Fragment;

/**
 * The news and short-video pages the app places in its tabs and result screens.
 */
public interface NewsProvider {

    Fragment getNewsFragment();

    Fragment getNewsPageFragment();

    Fragment getCleanResultFragment();

    Fragment getKsFragment();
}
