/*
 * Supplies a ViewPager2 with one CleanChatDetailGroupFragment page for each sort option held in
 * the activity-scoped CleanerDetailViewModel. The constructor fixes the chat type and id and
 * fetches that shared view model. getItemCount reads the option count from the view model, and
 * createFragment builds each page from the same type and id plus the sort option value at that
 * position.
 */
package chip.cpu.sys.adapter;

import app.ads.CleanerDetailViewModel;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.interfaces.fragment.chat.CleanChatDetailGroupFragment;

import com.lib.common.utils.LogUtils;

public class CleanChatPagerAdapter extends FragmentStateAdapter {
    private int chatType;
    private int chatId;
    private CleanerDetailViewModel groupViewModel;

    public CleanChatPagerAdapter(@NonNull FragmentActivity activity, int chatType, int chatId) {
        super(activity);
        this.chatType = chatType;
        this.chatId = chatId;
        // Scoped to the activity, so this is the same CleanerDetailViewModel instance that other
        // components get from this activity, including CleanDetailGroupAdapter.
        groupViewModel = ViewModelProviders.of(activity).get(CleanerDetailViewModel.class);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Each page differs only by the sort option value looked up at its position; the chat type
        // and id are the same for every page.
        CleanChatDetailGroupFragment fragment = CleanChatDetailGroupFragment.newInstance(chatType, chatId, groupViewModel.getSortOptionValue(position));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        // The page count tracks the view model's option count, so createFragment receives
        // positions 0 through this count minus one.
        return groupViewModel.getSortOptionCount();
    }
}
