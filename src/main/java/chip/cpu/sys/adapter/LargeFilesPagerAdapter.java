/*
 * Supplies ViewPager2 pages for large-file groups; the page count and each page's group type both
 * come from one DeepCleanViewModel, so pages and count stay consistent with that model.
 */
package chip.cpu.sys.adapter;

import app.ads.DeepCleanViewModel;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import chip.cpu.sys.interfaces.fragment.deepclean.LargeFilesDetailGroupFragment;

public class LargeFilesPagerAdapter extends FragmentStateAdapter {

    private DeepCleanViewModel dataModel;

    public LargeFilesPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
        // Scoping the model to the activity gives this adapter the same instance that other
        // components of that activity obtain.
        dataModel = new ViewModelProvider(activity).get(DeepCleanViewModel.class);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return LargeFilesDetailGroupFragment.newInstance(dataModel.getGroupType(position));
    }

    @Override
    public int getItemCount() {
        return dataModel.getGroupCount();
    }
}
